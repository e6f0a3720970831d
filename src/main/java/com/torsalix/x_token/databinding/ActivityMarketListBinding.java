/*
 * Binds the views of the activity_market_list layout to typed fields and puts one optional click
 * listener on four of them. Construction fills a 23-slot array from the view tree using
 * sViewsWithIds, copies each slot into its field, and calls invalidateAll so that the first pass
 * runs. setClick and invalidateAll record changes as bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings consumes the bits, wraps the listener in a reused
 * OnClickListenerImpl, and sets it, or null, on flClose, flShare, llPercent and llPrice. bind
 * checks the root's layout tag before creating the binding, and the inflate helpers build on
 * DataBindingUtil or on bind.
 */
package com.torsalix.x_token.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMarketListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot index. Slots 0 to 4 are absent because the constructor takes
     * those views by index and clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_appbar, 5);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_close, 6);
        sViewsWithIds.put(com.torsalix.x_token.R.id.appbar_title, 7);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tl_sort, 8);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tb_0, 9);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tb_1, 10);
        sViewsWithIds.put(com.torsalix.x_token.R.id.vp, 11);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_container, 12);
        sViewsWithIds.put(com.torsalix.x_token.R.id.fl_container, 13);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_title, 14);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_name, 15);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_price, 16);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_sorting_price, 17);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_market_cap, 18);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_sorting_cap, 19);
        sViewsWithIds.put(com.torsalix.x_token.R.id.srl_market, 20);
        sViewsWithIds.put(com.torsalix.x_token.R.id.rh, 21);
        // rv at 22 is the largest slot, so mapBindings must be asked for 23 slots.
        sViewsWithIds.put(com.torsalix.x_token.R.id.rv, 22);
    }
    // views
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.FontTextView appbarTitle;
    @NonNull
    public final android.widget.FrameLayout flClose;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.FrameLayout flShare;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivSortingCap;
    @NonNull
    public final android.widget.ImageView ivSortingPrice;
    @NonNull
    public final android.widget.LinearLayout llAppbar;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llPercent;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    /**
     * Slot 0, the root layout, used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.MyRefreshHeader rh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rv;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlMarket;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.XTablayout.XTabItem tb0;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.XTablayout.XTabItem tb1;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout tlSort;
    @NonNull
    public final android.widget.TextView tvMarketCap;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.support.v4.view.ViewPager vp;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    // dirty flags: bit 0 = click, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 observed fields to super, consistent with onFieldChange never reporting a change.
     */
    public ActivityMarketListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 is one more than the highest slot index; a smaller count would drop rv from the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.appbarTitle = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[7];
        this.flClose = (android.widget.FrameLayout) bindings[1];
        // Removes the tag that marked this view for the mapping pass. flShare, llPercent, llPrice
        // and mboundView0 get the same treatment.
        this.flClose.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[13];
        this.flShare = (android.widget.FrameLayout) bindings[2];
        this.flShare.setTag(null);
        this.ivClose = (android.widget.ImageView) bindings[6];
        this.ivSortingCap = (android.widget.ImageView) bindings[19];
        this.ivSortingPrice = (android.widget.ImageView) bindings[17];
        this.llAppbar = (android.widget.LinearLayout) bindings[5];
        this.llContainer = (android.widget.LinearLayout) bindings[12];
        this.llPercent = (android.widget.LinearLayout) bindings[4];
        this.llPercent.setTag(null);
        this.llPrice = (android.widget.LinearLayout) bindings[3];
        this.llPrice.setTag(null);
        this.llTitle = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rh = (com.torsalix.x_token.ui.widgt.MyRefreshHeader) bindings[21];
        this.rv = (android.support.v7.widget.RecyclerView) bindings[22];
        this.srlMarket = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[20];
        this.tb0 = (com.torsalix.x_token.ui.widgt.XTablayout.XTabItem) bindings[9];
        this.tb1 = (com.torsalix.x_token.ui.widgt.XTablayout.XTabItem) bindings[10];
        this.tlSort = (com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout) bindings[8];
        this.tvMarketCap = (android.widget.TextView) bindings[18];
        this.tvName = (android.widget.TextView) bindings[15];
        this.tvPrice = (android.widget.TextView) bindings[16];
        this.vp = (android.support.v4.view.ViewPager) bindings[11];
        // Records this binding on the root view so that the view can be traced back to it.
        setRootTag(root);
        // Marks bit 1 so the first pass sets the four listeners even when setClick has never been
        // called; they stay null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because bit 1 alone already forces every variable
                // to be re-applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 (the click variable) is handled. Other ids give false and change nothing, so
        // the caller can tell the variable was not set.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: on a bound instance with flags 0, setting a listener gives flags 0x1. The rebind
     * that follows puts the wrapper on all four views; calling it again with null clears them.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for property 1, then requests the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * There are no observable fields, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a setClick that runs after this point
        // sets a new bit and schedules its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickJavaLangObjectNullClick = mClick;
        android.view.View.OnClickListener clickOnClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask matches either a click change (bit 0) or a full invalidation (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            // If no listener is set, the local stays null and the views below lose their click
            // handlers.
            if (clickJavaLangObjectNullClick != null) {
                // read Click::onClick
                clickOnClickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(clickJavaLangObjectNullClick));
            }
        }
        // Uses the same mask as the block above, so all four views are updated together, using the
        // value just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.flClose.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.flShare.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llPercent.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llPrice.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The current target for clicks; the wrapper is allocated once and reused across passes.
         */
        private android.view.View.OnClickListener value;
        /**
         * Gives back null instead of the wrapper when the value is null, because onClick would
         * have nothing to call.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the click straight to the stored listener.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ActivityMarketListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMarketListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_market_list under the optional parent and return
        // the typed binding.
        return android.databinding.DataBindingUtil.<ActivityMarketListBinding>inflate(inflater, com.torsalix.x_token.R.layout.activity_market_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMarketListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMarketListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, without a parent, and routes the result through bind for validation.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.activity_market_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMarketListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMarketListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_market_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMarketListBinding(bindingComponent, view);
    }
}
