/*
 * Binds the search layout: it exposes typed fields for its views and gives one shared click
 * listener to the cancel text and the prompt close icon. The static inflate and bind methods all
 * lead to the constructor, which resolves the views and forces a first full binding. setClick
 * stores the listener, raises dirty bit 1 and requests a rebind. executeBindings then takes and
 * clears the dirty bits under the lock and attaches the wrapped listener to tvCancel and
 * ivClosePrompt.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.UIEditText;
import com.torsalix.framework.ui.widget.UITextView;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivitySearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings-array position of each view located by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final UIEditText etSearch;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final FrameLayout flPrompt;
    @NonNull
    public final FrameLayout flResult;
    @NonNull
    public final LinearLayout flType;
    @NonNull
    public final ImageView ivClosePrompt;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final RecyclerView rvResult;
    @NonNull
    public final UITextView tvCancel;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final FontTextView tvTypeName;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * A single cached wrapper, created on the first binding pass with a non-null listener.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Starts at all ones and becomes 2 once the constructor runs invalidateAll. Bit 1 means the
     * listener changed, bit 2 means full invalidation, and 0 means there is nothing to bind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten views (positions 3 to 12) come from this id table; only positions 0 to 2 are tagged,
        // so most of this layout takes no part in binding.
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.fl_prompt, 4);
        sViewsWithIds.put(R.id.rv_history, 5);
        sViewsWithIds.put(R.id.fl_result, 6);
        sViewsWithIds.put(R.id.tv_no_data, 7);
        sViewsWithIds.put(R.id.rv_result, 8);
        sViewsWithIds.put(R.id.fl_type, 9);
        sViewsWithIds.put(R.id.tv_type_name, 10);
        sViewsWithIds.put(R.id.fl_clear, 11);
        sViewsWithIds.put(R.id.divider_top, 12);
    }

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots, covering indices 0 through 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.dividerTop = (View) bindings[12];
        this.etSearch = (UIEditText) bindings[3];
        this.flClear = (FrameLayout) bindings[11];
        this.flPrompt = (FrameLayout) bindings[4];
        this.flResult = (FrameLayout) bindings[6];
        this.flType = (LinearLayout) bindings[9];
        this.ivClosePrompt = (ImageView) bindings[2];
        // Only the tagged views (the root, tvCancel and ivClosePrompt) get their tag reset after
        // mapping.
        this.ivClosePrompt.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHistory = (RecyclerView) bindings[5];
        this.rvResult = (RecyclerView) bindings[8];
        this.tvCancel = (UITextView) bindings[1];
        this.tvCancel.setTag(null);
        this.tvNoData = (TextView) bindings[7];
        this.tvTypeName = (FontTextView) bindings[10];
        setRootTag(root);
        // Forces the first pass, so the listener state is applied even before setClick is called.
        invalidateAll();
    }

    /**
     * A null listener is accepted and later clears the click handlers on tvCancel and
     * ivClosePrompt.
     */
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 1 with 2, which still triggers the listener branch in
            // executeBindings because 2 & 3 is non-zero.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit remains, that is, until executeBindings has reset the flags to
     * 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 1 maps to setClick, where a value of the wrong type throws ClassCastException; unknown
     * ids return false and change nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener androidViewViewOnClickListener;
        OnClickListenerImpl androidViewViewOnClickListener2;
        // Taking and clearing the flags atomically means a listener set during the pass leaves bit
        // 1 set and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickJavaLangObjectNull = this.mClick;
        androidViewViewOnClickListener = null;
        // Example: setClick with a listener gives flags of 1, and 1 & 3 = 1, so the wrapper is
        // prepared. With a null listener this is skipped and both views receive null.
        if ((dirtyFlags & 3) != 0 && clickJavaLangObjectNull != null) {
            if (this.mClickOnClickAndroidViewViewOnClickListener == null) {
                androidViewViewOnClickListener2 = new OnClickListenerImpl();
                this.mClickOnClickAndroidViewViewOnClickListener = androidViewViewOnClickListener2;
            } else {
                androidViewViewOnClickListener2 = this.mClickOnClickAndroidViewViewOnClickListener;
            }
            // Because the argument is known to be non-null, setValue hands back the wrapper
            // itself.
            androidViewViewOnClickListener = androidViewViewOnClickListener2.setValue(clickJavaLangObjectNull);
        }
        if ((dirtyFlags & 3) != 0) {
            this.ivClosePrompt.setOnClickListener(androidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then requires the layout tag check in bind to
        // pass.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; other views throw.
        if ("layout/activity_search_0".equals(view.getTag())) {
            return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Delegating wrapper: the views keep this one object while setValue swaps the listener it
     * forwards to.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Relies on setValue having stored a non-null listener; executeBindings ensures this
            // before attaching it.
            this.value.onClick(arg0);
        }
    }
}
