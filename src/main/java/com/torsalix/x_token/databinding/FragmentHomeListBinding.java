/*
 * Binds the views of the fragment_home_list layout to typed fields and sends one click listener to
 * the close icon and every sorting column. The constructor resolves views once through mapBindings
 * into a 41-slot array and casts each slot to a public field, then calls invalidateAll so the
 * first rebind runs. setClick or setVariable stores the listener, sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits under the object lock and, if bit 0x1 or
 * 0x2 is set, wraps the listener in a shared OnClickListenerImpl and sets it on 27 views.
 * Instances come from the static inflate and bind helpers, which check the root's layout tag
 * first.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.R;

/**
 * Holds the view references and the single bindable variable, click, while the base class drives
 * the rebind cycle that ends in executeBindings.
 */
public class FragmentHomeListBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and fills every slot from this
     * layout alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to binding slots for views that have an ID but no binding tag, and
        // mapBindings puts each one at its mapped index; for example R.id.rv_coin_market lands in
        // slot 40 and becomes rvCoinMarket.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 28);
        sViewsWithIds.put(R.id.srl_market, 29);
        sViewsWithIds.put(R.id.rh, 30);
        sViewsWithIds.put(R.id.ll_full_screen, 31);
        sViewsWithIds.put(R.id.ll_full_close, 32);
        sViewsWithIds.put(R.id.ohsv, 33);
        sViewsWithIds.put(R.id.ll_container_header, 34);
        sViewsWithIds.put(R.id.tv_price, 35);
        sViewsWithIds.put(R.id.rv_right, 36);
        sViewsWithIds.put(R.id.rv_left, 37);
        sViewsWithIds.put(R.id.fl_recycler_container, 38);
        sViewsWithIds.put(R.id.fl_header_container, 39);
        sViewsWithIds.put(R.id.rv_coin_market, 40);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flHeaderContainer;
    @NonNull
    public final android.widget.LinearLayout flRecyclerContainer;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivSorting1h;
    @NonNull
    public final android.widget.ImageView ivSorting24h;
    @NonNull
    public final android.widget.ImageView ivSorting7d;
    @NonNull
    public final android.widget.ImageView ivSortingDealVol24;
    @NonNull
    public final android.widget.ImageView ivSortingHigh;
    @NonNull
    public final android.widget.ImageView ivSortingInflow;
    @NonNull
    public final android.widget.ImageView ivSortingLow;
    @NonNull
    public final android.widget.ImageView ivSortingMarketCap;
    @NonNull
    public final android.widget.ImageView ivSortingNetInflow;
    @NonNull
    public final android.widget.ImageView ivSortingOutflow;
    @NonNull
    public final android.widget.ImageView ivSortingPrice;
    @NonNull
    public final android.widget.ImageView ivSortingToday;
    @NonNull
    public final android.widget.ImageView ivSortingVol24;
    @NonNull
    public final android.widget.LinearLayout ll1h;
    @NonNull
    public final android.widget.LinearLayout ll24h;
    @NonNull
    public final android.widget.LinearLayout ll7d;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llContainerHeader;
    @NonNull
    public final android.widget.LinearLayout llDealVol24;
    @NonNull
    public final android.widget.LinearLayout llFullClose;
    @NonNull
    public final android.widget.LinearLayout llFullScreen;
    @NonNull
    public final android.widget.LinearLayout llHigh;
    @NonNull
    public final android.widget.LinearLayout llInflow;
    @NonNull
    public final android.widget.LinearLayout llLow;
    @NonNull
    public final android.widget.LinearLayout llMarketCap;
    @NonNull
    public final android.widget.LinearLayout llNetInflow;
    @NonNull
    public final android.widget.LinearLayout llOutflow;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.widget.LinearLayout llToday;
    @NonNull
    public final android.widget.LinearLayout llVol24;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.DoubleRecycler.ObservableHorizontalScrollView ohsv;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.MyRefreshHeader rh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCoinMarket;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.DoubleRecycler.UnFunctionableRecyclerView rvLeft;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.DoubleRecycler.MyRecyclerView rvRight;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlMarket;
    @NonNull
    public final android.widget.TextView tvPrice;
    // variables
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * This is the last listener passed to setClick; while it is null, the next rebind leaves the
     * bound views with no click listener.
     */
    @Nullable
    private android.view.View.OnClickListener mClick;
    /**
     * Created on the first rebind that has a non-null click and reused after that, so a later
     * setClick only swaps its target instead of allocating a new wrapper.
     */
    private OnClickListenerImpl mClickListener;

    public FragmentHomeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 41 slots: slot 0 is the root, slots 1 to 27 are
        // views found by their binding tag, and slots 28 to 40 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.flHeaderContainer = (android.widget.FrameLayout) bindings[39];
        this.flRecyclerContainer = (android.widget.LinearLayout) bindings[38];
        this.ivClose = (android.widget.ImageView) bindings[1];
        // Clears the binding tag that mapBindings read. Only tagged views get this call; ID-only
        // views such as flHeaderContainer keep their tag.
        this.ivClose.setTag(null);
        this.ivSorting1h = (android.widget.ImageView) bindings[23];
        this.ivSorting1h.setTag(null);
        this.ivSorting24h = (android.widget.ImageView) bindings[5];
        this.ivSorting24h.setTag(null);
        this.ivSorting7d = (android.widget.ImageView) bindings[27];
        this.ivSorting7d.setTag(null);
        this.ivSortingDealVol24 = (android.widget.ImageView) bindings[11];
        this.ivSortingDealVol24.setTag(null);
        this.ivSortingHigh = (android.widget.ImageView) bindings[13];
        this.ivSortingHigh.setTag(null);
        this.ivSortingInflow = (android.widget.ImageView) bindings[19];
        this.ivSortingInflow.setTag(null);
        this.ivSortingLow = (android.widget.ImageView) bindings[15];
        this.ivSortingLow.setTag(null);
        this.ivSortingMarketCap = (android.widget.ImageView) bindings[7];
        this.ivSortingMarketCap.setTag(null);
        this.ivSortingNetInflow = (android.widget.ImageView) bindings[17];
        this.ivSortingNetInflow.setTag(null);
        this.ivSortingOutflow = (android.widget.ImageView) bindings[21];
        this.ivSortingOutflow.setTag(null);
        this.ivSortingPrice = (android.widget.ImageView) bindings[3];
        this.ivSortingPrice.setTag(null);
        this.ivSortingToday = (android.widget.ImageView) bindings[25];
        this.ivSortingToday.setTag(null);
        this.ivSortingVol24 = (android.widget.ImageView) bindings[9];
        this.ivSortingVol24.setTag(null);
        this.ll1h = (android.widget.LinearLayout) bindings[22];
        this.ll1h.setTag(null);
        this.ll24h = (android.widget.LinearLayout) bindings[4];
        this.ll24h.setTag(null);
        this.ll7d = (android.widget.LinearLayout) bindings[26];
        this.ll7d.setTag(null);
        this.llContainer = (android.widget.LinearLayout) bindings[28];
        this.llContainerHeader = (android.widget.LinearLayout) bindings[34];
        this.llDealVol24 = (android.widget.LinearLayout) bindings[10];
        this.llDealVol24.setTag(null);
        this.llFullClose = (android.widget.LinearLayout) bindings[32];
        this.llFullScreen = (android.widget.LinearLayout) bindings[31];
        this.llHigh = (android.widget.LinearLayout) bindings[12];
        this.llHigh.setTag(null);
        this.llInflow = (android.widget.LinearLayout) bindings[18];
        this.llInflow.setTag(null);
        this.llLow = (android.widget.LinearLayout) bindings[14];
        this.llLow.setTag(null);
        this.llMarketCap = (android.widget.LinearLayout) bindings[6];
        this.llMarketCap.setTag(null);
        this.llNetInflow = (android.widget.LinearLayout) bindings[16];
        this.llNetInflow.setTag(null);
        this.llOutflow = (android.widget.LinearLayout) bindings[20];
        this.llOutflow.setTag(null);
        this.llPrice = (android.widget.LinearLayout) bindings[2];
        this.llPrice.setTag(null);
        this.llToday = (android.widget.LinearLayout) bindings[24];
        this.llToday.setTag(null);
        this.llVol24 = (android.widget.LinearLayout) bindings[8];
        this.llVol24.setTag(null);
        // The root is in slot 0 and stays private, and executeBindings never touches it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ohsv = (com.torsalix.x_token.ui.widgt.DoubleRecycler.ObservableHorizontalScrollView) bindings[33];
        this.rh = (com.torsalix.x_token.ui.widgt.MyRefreshHeader) bindings[30];
        this.rvCoinMarket = (android.support.v7.widget.RecyclerView) bindings[40];
        this.rvLeft = (com.torsalix.x_token.ui.widgt.DoubleRecycler.UnFunctionableRecyclerView) bindings[37];
        this.rvRight = (com.torsalix.x_token.ui.widgt.DoubleRecycler.MyRecyclerView) bindings[36];
        this.srlMarket = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[29];
        this.tvPrice = (android.widget.TextView) bindings[35];
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Marks the layout dirty so the first rebind pushes the current click value, even if
        // setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the instance lock, so a flag set here cannot be lost during the
        // read-and-clear in executeBindings.
        synchronized(this) {
                // Sets only bit 0x2, the whole-layout flag; executeBindings tests the mask 0x3, so
                // this bit alone is enough to reapply the listener.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes collapse into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is click; any other id returns false, so the caller learns this binding has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if the value is not a View.OnClickListener; a
            // null value passes through and clears the listener.
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // The field is assigned outside the lock, and the rebind reads it later.
        this.mClick = Click;
        synchronized(this) {
            // The OR keeps any whole-layout bit already set; for example flags 0x2 become 0x3,
            // which is still one pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered observers that property 1, click, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setClick that arrives during
            // the pass sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every view gets the same listener even if setClick runs in the
        // middle of the pass.
        android.view.View.OnClickListener click = mClick;
        // This stays null when click is null, and then every setOnClickListener call below removes
        // the handler.
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxClick1 = null;

        // Runs on flag 0x1 (click changed) or 0x2 (full invalidate); for example flags 0x1 & 0x3 =
        // 0x1, so the wrapper is built.
        if ((dirtyFlags & 0x3L) != 0) {
                // setValue returns the wrapper itself for a non-null listener, so all views share
                // one wrapper whose target can be swapped.
                if (click != null) {
                    // read click::onClick
                    androidxDatabindingViewDataBindingSafeUnboxClick1 = (((null == mClickListener) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click));
                }
        }
        // The same 0x3 test guards these writes, so a null listener is also pushed to the views
        // and detaches their clicks.
        if ((dirtyFlags & 0x3L) != 0) {
            // All 27 views get the same wrapper: the close icon, the 13 ivSorting icons and the 13
            // ll views. The handler can tell them apart only by the View passed to onClick.
            this.ivClose.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSorting1h.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSorting24h.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSorting7d.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingDealVol24.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingHigh.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingInflow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingLow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingMarketCap.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingNetInflow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingOutflow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingPrice.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingToday.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ivSortingVol24.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ll1h.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ll24h.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.ll7d.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llDealVol24.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llHigh.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llInflow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llLow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llMarketCap.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llNetInflow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llOutflow.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llPrice.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llToday.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llVol24.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
        }
    }

    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_home_list under the given parent, attaching it only when
        // attachToRoot is true, and returns the binding built for the root.
        return DataBindingUtil.<FragmentHomeListBinding>inflate(inflater, R.layout.fragment_home_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes have no container to build
        // LayoutParams from, then goes through the tag-checked bind.
        return bind(inflater.inflate(R.layout.fragment_home_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_home_list_0, so a view from another layout
        // is rejected before any slot cast runs.
        if (!"layout/fragment_home_list_0".equals(view.getTag())) {
            // Fails at once with the actual tag in the message, instead of a ClassCastException
            // later in the constructor.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeListBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to a target that can be swapped, so views keep one listener instance across
     * setClick changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets callers pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the current target at click time, so a later setValue retargets every view
            // that already holds this wrapper.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
