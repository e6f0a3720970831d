/*
 * Binds the views of the activity_market_cap_detail layout to typed fields and puts one optional
 * click listener on three of them. The constructor sorts the view tree into a 22-slot array using
 * sViewsWithIds, fills each field from its slot, and then calls invalidateAll so that the first
 * binding pass runs. Both setClick and invalidateAll set bits in mDirtyFlags under the object lock
 * and ask for a rebind. executeBindings reads those bits, wraps the current listener in a reused
 * OnClickListenerImpl, and sets the wrapper, or null, on ivBack, llPairDetail and tvUnitChange.
 * The static bind and inflate helpers create the binding, and bind first checks the root's layout
 * tag.
 */
package com.torsalix.x_token.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMarketCapDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 to 3 have no id
     * entry here; the constructor reads them by index and clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.torsalix.x_token.R.id.appbar, 4);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_unit, 5);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_more_indicators_2, 6);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_cap_root, 7);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_cap, 8);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_cap_change_vol, 9);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_cap_change_percent, 10);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_percent_1m, 11);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_percent_6m, 12);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_percent_3m, 13);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_percent_1y, 14);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_percent_btc, 15);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_coin_count, 16);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_market_count, 17);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_highest_cap, 18);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_highest_time, 19);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_vol_24, 20);
        // kv at 21 is the highest slot, which is why the constructor asks mapBindings for 22
        // slots.
        sViewsWithIds.put(com.torsalix.x_token.R.id.kv, 21);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout appbar;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.chart.kline.KLineView kv;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.PriceLinearLayout llCapRoot;
    @NonNull
    public final android.widget.LinearLayout llMoreIndicators2;
    @NonNull
    public final android.widget.LinearLayout llPairDetail;
    /**
     * The layout's root view in slot 0, kept private because only the tag clearing below uses it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final me.grantland.widget.AutofitTextView tvCap;
    @NonNull
    public final android.widget.TextView tvCapChangePercent;
    @NonNull
    public final android.widget.TextView tvCapChangeVol;
    @NonNull
    public final android.widget.TextView tvCoinCount;
    @NonNull
    public final android.widget.TextView tvHighestCap;
    @NonNull
    public final android.widget.TextView tvHighestTime;
    @NonNull
    public final android.widget.TextView tvMarketCount;
    @NonNull
    public final me.grantland.widget.AutofitTextView tvPercent1m;
    @NonNull
    public final me.grantland.widget.AutofitTextView tvPercent1y;
    @NonNull
    public final me.grantland.widget.AutofitTextView tvPercent3m;
    @NonNull
    public final me.grantland.widget.AutofitTextView tvPercent6m;
    @NonNull
    public final android.widget.TextView tvPercentBtc;
    @NonNull
    public final android.widget.TextView tvUnit;
    @NonNull
    public final android.widget.TextView tvUnitChange;
    @NonNull
    public final android.widget.TextView tvVol24;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    // dirty flags: bit 0 = click, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super means this binding observes no fields, which matches onFieldChange
     * always returning false.
     */
    public ActivityMarketCapDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be one more than the largest slot index; lowering it below 22 would leave
        // kv without a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.appbar = (android.widget.FrameLayout) bindings[4];
        this.ivBack = (android.widget.ImageView) bindings[1];
        // Clears the tag that marked this view for the mapping pass. The same is done for
        // llPairDetail, mboundView0 and tvUnitChange, the other index-only slots.
        this.ivBack.setTag(null);
        this.kv = (com.torsalix.x_token.ui.widgt.chart.kline.KLineView) bindings[21];
        this.llCapRoot = (com.torsalix.x_token.ui.widgt.PriceLinearLayout) bindings[7];
        this.llMoreIndicators2 = (android.widget.LinearLayout) bindings[6];
        this.llPairDetail = (android.widget.LinearLayout) bindings[3];
        this.llPairDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCap = (me.grantland.widget.AutofitTextView) bindings[8];
        this.tvCapChangePercent = (android.widget.TextView) bindings[10];
        this.tvCapChangeVol = (android.widget.TextView) bindings[9];
        this.tvCoinCount = (android.widget.TextView) bindings[16];
        this.tvHighestCap = (android.widget.TextView) bindings[18];
        this.tvHighestTime = (android.widget.TextView) bindings[19];
        this.tvMarketCount = (android.widget.TextView) bindings[17];
        this.tvPercent1m = (me.grantland.widget.AutofitTextView) bindings[11];
        this.tvPercent1y = (me.grantland.widget.AutofitTextView) bindings[14];
        this.tvPercent3m = (me.grantland.widget.AutofitTextView) bindings[13];
        this.tvPercent6m = (me.grantland.widget.AutofitTextView) bindings[12];
        this.tvPercentBtc = (android.widget.TextView) bindings[15];
        this.tvUnit = (android.widget.TextView) bindings[5];
        this.tvUnitChange = (android.widget.TextView) bindings[2];
        this.tvUnitChange.setTag(null);
        this.tvVol24 = (android.widget.TextView) bindings[20];
        // Stores this binding on the root view so that the view can later be traced back to it.
        setRootTag(root);
        // Sets bit 1 so the first executeBindings applies listeners even if setClick is never
        // called; with mClick still null, all three views get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 1 already makes executeBindings handle
                // every variable, so any pending bit 0 is redundant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not yet consumed. The field
            // starts at -1, so this is true from construction onward.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the only variable id this layout accepts. Any other id returns false and leaves the
        // state unchanged.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener outside the lock and then marks bit 0 inside it. Example: a listener set
     * on a fresh binding turns flags 0x2 into 0x3, and one rebind applies it to all three views.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that property 1 changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Returns false because no observable fields are registered, so no field change can dirty this
     * binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and zeroes them while holding the lock. A setClick call
        // made during the rest of this pass then sets a fresh bit and triggers another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickJavaLangObjectNullClick = mClick;
        android.view.View.OnClickListener clickOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers bit 0 (click changed) and bit 1 (invalidate all), so either one re-reads the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves the local null, so the views below get their click handlers
            // removed.
            if (clickJavaLangObjectNullClick != null) {
                // read Click::onClick
                clickOnClickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(clickJavaLangObjectNullClick));
            }
        }
        // The same mask as above, so the views are updated exactly when the listener was re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llPairDetail.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvUnitChange.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that onClick forwards to, replaced on each binding pass instead of
         * allocating a new wrapper.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value so that callers set no wrapper; otherwise a click would
         * reach onClick with nothing to forward to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the wrapped listener.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ActivityMarketCapDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMarketCapDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent, attaching it only if
        // attachToRoot is true, and returns this binding type.
        return android.databinding.DataBindingUtil.<ActivityMarketCapDetailBinding>inflate(inflater, com.torsalix.x_token.R.layout.activity_market_cap_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMarketCapDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMarketCapDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.activity_market_cap_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMarketCapDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMarketCapDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. A null or different tag throws a
        // RuntimeException that includes the actual tag.
        if (!"layout/activity_market_cap_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMarketCapDetailBinding(bindingComponent, view);
    }
}
