/*
 * Connects the activity_kline_params layout to typed view fields and carries one bound variable, a
 * click listener shared by the save button, the back image and the default-text view. The
 * constructor maps the tree into six slots, casts them into the fields and requests a first full
 * pass. Setting the listener raises a dirty bit and asks for a rebind. executeBindings takes and
 * clears the bits under the instance lock and hands all three views the same reusable wrapper, or
 * null. The static inflate and bind factories create instances after checking the root view's
 * layout tag.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.UIButton;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityKlineParamsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots for views found by id alone: the app bar title goes to slot 4 and the content
        // frame to slot 5. Neither is touched by executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_appbar, 4);
        sViewsWithIds.put(R.id.content, 5);
    }

    // views
    @NonNull
    public final UIButton btnSave;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ImageView ivBack;
    /**
     * One wrapper serves all three clickable views, and later passes only replace what it forwards
     * to.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Two bits are used: 0x1 after setClick and 0x2 after invalidateAll. The initial -1L leaves
     * all bits set until the constructor's invalidateAll reduces it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FontTextView tvAppbar;
    @NonNull
    public final TextView tvDefault;

    public ActivityKlineParamsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root layout, 1 to 3 are the back image, default text and save
        // button, and 4 and 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSave = (UIButton) bindings[3];
        this.btnSave.setTag(null);
        this.content = (FrameLayout) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppbar = (FontTextView) bindings[4];
        this.tvDefault = (TextView) bindings[2];
        this.tvDefault.setTag(null);
        setRootTag(root);
        // Guarantees one pass right after construction, so the three views get the listener state
        // (null if none was set yet) without waiting for setClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x2 discards a pending 0x1. The same listener update still
            // runs because the pass tests both bits together.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the click variable; any other id is declined with false. Passing an object of
        // another type for id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Taken under the same lock as the read-and-clear in executeBindings, so a change that
            // races with a running pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that variable 1 changed, then schedules the view
        // update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked block means each dirty bit is acted on by exactly
            // one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;

        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {

                // If the listener is null, the wrapper is skipped and the local stays null. For
                // example, after setClick(null) all three views get setOnClickListener(null).
                if (Click != null) {
                    if (mClickOnClickAndroidViewViewOnClickListener == null) {
                        mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three views receive the very same object, so a single handler learns which view
            // was clicked only through the View argument to onClick.
            this.btnSave.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvDefault.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0), so field changes never
        // request a rebind.
        return false;
    }

    @NonNull
    public static ActivityKlineParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKlineParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityKlineParamsBinding) DataBindingUtil.<ActivityKlineParamsBinding>inflate(inflater, R.layout.activity_kline_params, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKlineParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKlineParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds an unattached tree and routes it through bind, so the layout-tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_kline_params, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityKlineParamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKlineParamsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root not tagged for this layout, including an untagged one, and quotes
        // the tag it found.
        if (!"layout/activity_kline_params_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityKlineParamsBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null delegate gives back null instead of the wrapper, so the result can be set as
            // a listener directly to clear clicks.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls the delegate stored by the most recent setValue.
            this.value.onClick(arg0);
        }
    }
}
