/*
 * Binds the add-position layout: it looks up eighteen views once, keeps most of them as final
 * fields, and routes one optional click listener to seven of them. setClick and invalidateAll only
 * mark dirty bits and request a rebind. executeBindings later reads and clears those bits under
 * the object lock and then installs or removes the listener. Instances come from the inflate or
 * bind factories, which check the root view's layout tag before constructing.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.framework.ui.widget.UITextView;
import com.torsalix.x_token.R;

public class ActivityAddPositionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 8 to 17; slots 0 to 7 are filled by mapBindings from
     * the layout's tagged views instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_notice, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.et_count, 11);
        sViewsWithIds.put(R.id.tv_count, 12);
        sViewsWithIds.put(R.id.et_single_price, 13);
        sViewsWithIds.put(R.id.et_total_price, 14);
        sViewsWithIds.put(R.id.rg, 15);
        sViewsWithIds.put(R.id.rb_exchange, 16);
        sViewsWithIds.put(R.id.rb_wwallet, 17);
    }

    @NonNull
    public final CommonItem ciSelectExchange;
    @NonNull
    public final CommonItem ciWalletAddress;
    @NonNull
    public final EditText etBuyTime;
    @NonNull
    public final EditText etCount;
    @NonNull
    public final EditText etSinglePrice;
    @NonNull
    public final EditText etTotalPrice;
    @NonNull
    public final ImageView ivBack;
    /**
     * Private, so callers reach the root view only through getRoot().
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioButton rbExchange;
    @NonNull
    public final RadioButton rbWwallet;
    @NonNull
    public final RadioGroup rg;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final UITextView tvSave;
    @NonNull
    public final TextView tvSinglePrice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Bit 0x1 means the click variable changed and bit 0x2 means a full rebind. Starting at -1L
     * sets every bit, so the binding is dirty from the start, before invalidateAll narrows the
     * value to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * One wrapper is reused across rebinds; each pass swaps its delegate instead of allocating a
     * new listener.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ActivityAddPositionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the slot count, one for each index 0 to 17 read below.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        ciSelectExchange = (CommonItem) bindings[6];
        // The tag used for lookup is cleared once the view is held in a field; views found through
        // the id table (slots 8 to 17) skip this step.
        ciSelectExchange.setTag(null);
        ciWalletAddress = (CommonItem) bindings[7];
        ciWalletAddress.setTag(null);
        etBuyTime = (EditText) bindings[5];
        etBuyTime.setTag(null);
        etCount = (EditText) bindings[11];
        etSinglePrice = (EditText) bindings[13];
        etTotalPrice = (EditText) bindings[14];
        ivBack = (ImageView) bindings[1];
        ivBack.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        rbExchange = (RadioButton) bindings[16];
        rbWwallet = (RadioButton) bindings[17];
        rg = (RadioGroup) bindings[15];
        tvCount = (TextView) bindings[12];
        tvNotice = (TextView) bindings[9];
        tvPrice = (TextView) bindings[10];
        tvSave = (UITextView) bindings[2];
        tvSave.setTag(null);
        tvSinglePrice = (TextView) bindings[3];
        tvSinglePrice.setTag(null);
        tvTitle = (TextView) bindings[8];
        tvTotalPrice = (TextView) bindings[4];
        tvTotalPrice.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, so listeners are attached, or explicitly set to
        // null, even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped. That is harmless, because 0x2
            // alone already passes the 0x3 mask in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, for example right after construction or after
            // setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click listener; any other id changes nothing and returns false.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then requests a rebind so executeBindings picks up the
        // new listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags together under the lock means a setClick arriving during
        // this pass sets a fresh bit and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // The wrapper is filled only when a listener exists. With flags 0x2 and click null, the
        // local stays null and all seven views below get setOnClickListener(null).
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {
            if (mClickOnClickAndroidViewViewOnClickListener == null) {
                mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        // Either bit, 0x1 or 0x2, triggers the update; with flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ciSelectExchange.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ciWalletAddress.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.etBuyTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvSave.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvSinglePrice.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvTotalPrice.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The delegate that every bound view forwards its clicks to.
         */
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate, so views receive no listener rather than a wrapper
            // with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Passes the actual clicked view, so one delegate serves all seven views.
            this.value.onClick(view); 
        }
    }

    public static ActivityAddPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only if asked, and returns this
        // binding.
        return (ActivityAddPositionBinding)DataBindingUtil
            .<ActivityAddPositionBinding>inflate(inflater, R.layout.activity_add_position, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(R.layout.activity_add_position, null, false), bindingComponent);
    }
    public static ActivityAddPositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, such as one from a different
        // layout, fails with a RuntimeException naming the tag it found.
        if (!"layout/activity_add_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddPositionBinding(bindingComponent, view);
    }

}
