/*
 * Wires the home screen's view tree to typed fields and routes one click listener to five views. A
 * static table maps layout IDs to slots in the array that mapBindings fills from the root, and the
 * constructor copies each slot into a field before marking everything dirty. setClick stores the
 * listener, sets dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the
 * flags under the lock and, if bit 0x1 or 0x2 was set, hands a shared OnClickListenerImpl wrapper,
 * or null, to the five clickable views. The static inflate and bind methods check the root tag
 * before constructing.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.BR;
import com.torsalix.x_token.R;

/**
 * Binds the fragment_home layout (processed form: root tagged "layout/fragment_home_0").
 * Home page (HomeFragment): section tabs and pages, the total market cap bar with its chart, and the
 * off-screen content drawn into the shared picture.
 */
public class FragmentHomeBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts, so mapBindings gets nothing to expand beyond this one tree.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an android:id are listed with the array slot they fill; slots 0 to
        // 5 hold the root and the five views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_content, 6);
        sViewsWithIds.put(R.id.ll_share_header, 7);
        sViewsWithIds.put(R.id.tv_market_vol, 8);
        sViewsWithIds.put(R.id.tv_market_change, 9);
        sViewsWithIds.put(R.id.tv_market_vol_24, 10);
        sViewsWithIds.put(R.id.tv_btc_percent, 11);
        sViewsWithIds.put(R.id.rv_coin, 12);
        sViewsWithIds.put(R.id.ll_share_foot, 13);
        sViewsWithIds.put(R.id.tl_market, 14);
        sViewsWithIds.put(R.id.vp_market, 15);
        sViewsWithIds.put(R.id.tv_vol, 16);
        sViewsWithIds.put(R.id.tv_percent, 17);
        // Slot 18 is the highest index, which is why the constructor asks mapBindings for 19
        // slots.
        sViewsWithIds.put(R.id.kv, 18);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.chart.kline.KLineView kv;
    @NonNull
    public final android.widget.LinearLayout llMarketBottom;
    @NonNull
    public final android.widget.LinearLayout llMarketKvRoot;
    @NonNull
    public final android.widget.LinearLayout llShareFoot;
    @NonNull
    public final android.widget.LinearLayout llShareHeader;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCoin;
    @NonNull
    public final android.widget.LinearLayout shareContent;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout tlMarket;
    @NonNull
    public final android.widget.TextView tvBtcPercent;
    @NonNull
    public final android.widget.TextView tvMarketChange;
    @NonNull
    public final android.widget.TextView tvMarketVol;
    @NonNull
    public final android.widget.TextView tvMarketVol24;
    @NonNull
    public final android.widget.TextView tvPercent;
    @NonNull
    public final android.widget.TextView tvUnitChange;
    @NonNull
    public final android.widget.TextView tvVol;
    @NonNull
    public final android.support.v4.view.ViewPager vpMarket;
    /**
     * Root FrameLayout in slot 0, kept private; it is held only so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 tells the base class there are no observable fields to track, which matches
        // the empty onFieldChange.
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills 19 slots, ID-only views at the indices given in
        // sViewsWithIds and the root and bound views at 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivSearch = (android.widget.ImageView) bindings[1];
        // Only the views in slots 0 to 5 have their tags cleared after lookup, leaving the tag
        // free for other code; ID-only views keep theirs.
        this.ivSearch.setTag(null);
        this.ivSetting = (android.widget.ImageView) bindings[2];
        this.ivSetting.setTag(null);
        this.kv = (com.torsalix.x_token.ui.widgt.chart.kline.KLineView) bindings[18];
        this.llMarketBottom = (android.widget.LinearLayout) bindings[3];
        this.llMarketBottom.setTag(null);
        this.llMarketKvRoot = (android.widget.LinearLayout) bindings[5];
        this.llMarketKvRoot.setTag(null);
        this.llShareFoot = (android.widget.LinearLayout) bindings[13];
        this.llShareHeader = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCoin = (android.support.v7.widget.RecyclerView) bindings[12];
        this.shareContent = (android.widget.LinearLayout) bindings[6];
        this.tlMarket = (com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout) bindings[14];
        this.tvBtcPercent = (android.widget.TextView) bindings[11];
        this.tvMarketChange = (android.widget.TextView) bindings[9];
        this.tvMarketVol = (android.widget.TextView) bindings[8];
        this.tvMarketVol24 = (android.widget.TextView) bindings[10];
        this.tvPercent = (android.widget.TextView) bindings[17];
        this.tvUnitChange = (android.widget.TextView) bindings[4];
        this.tvUnitChange.setTag(null);
        this.tvVol = (android.widget.TextView) bindings[16];
        this.vpMarket = (android.support.v4.view.ViewPager) bindings[15];
        // Stores this binding on the root view; the invalidateAll that follows replaces the
        // all-ones start value of the flags with 0x2 and queues the first bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets only bit 0x2 and drops any other pending bits; because executeBindings masks with 0x3,
     * this alone reapplies the listener, or null if setClick was never called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each setClick or
     * invalidateAll until the next one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.click is accepted; the cast throws ClassCastException if the object is not an
     * OnClickListener, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, and executeBindings reads mClick after
     * clearing the flags. Example: with flags at 0 after a bind, setClick(l) leaves 0x1, which
     * passes the 0x3 mask and reaches the five views.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about the click property before the view update is
        // scheduled.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * No observable objects are registered, so every call falls through the empty switch and
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one synchronized block, so a setClick that lands during a
     * bind sets fresh bits and causes another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when click is null, so the five views below have their listeners removed.
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {

                // The single wrapper is created on first use and reused after that; setValue puts
                // the current listener into it and returns the wrapper itself.
                if (click != null) {
                    // read click::onClick
                    clickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivSearch.setOnClickListener(clickAndroidViewViewOnClickListener);
            // All five views share one wrapper, so a click on any of them reaches the same
            // listener with the clicked view as its argument.
            this.ivSetting.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llMarketBottom.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llMarketKvRoot.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvUnitChange.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Listener that every delegated click is forwarded to; it is replaced in place on each
         * bind.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so callers pass null to setOnClickListener rather than
         * a wrapper with nothing to forward to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged, together with the view that was clicked.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the app-wide default component; the view is attached to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_home and builds this class for it; root
        // supplies layout params even when the view is not attached.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // and binds it.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_home carries this tag; any other view, including one whose tag is
        // null, fails the check and throws with the tag it found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
