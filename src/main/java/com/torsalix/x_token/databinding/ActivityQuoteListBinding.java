/*
 * Binds the views of the activity_quote_list layout to typed fields and installs one shared click
 * listener on ten of them: ivBack, ivSearch and the eight LinearLayouts llPrice, llTodayRise,
 * ll24hVolume, llHighest, llLowest, llNetInflow, llInflow and llOutflow. The constructor resolves
 * 36 views with mapBindings and calls invalidateAll, which marks the binding dirty and schedules a
 * rebind. setClick stores the listener, raises its own dirty bit and schedules another rebind.
 * executeBindings then clears the dirty bits under the object lock and, when either bit was set,
 * pushes a single OnClickListenerImpl wrapper, or null when no listener is set, to all ten views.
 * Instances come from the static inflate and bind factories, which check the root view's layout
 * tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.DoubleRecycler.MyRecyclerView;
import com.torsalix.x_token.ui.widgt.DoubleRecycler.ObservableHorizontalScrollView;
import com.torsalix.x_token.ui.widgt.DoubleRecycler.UnFunctionableRecyclerView;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;
import com.torsalix.x_token.ui.widgt.MyRefreshHeader;

public class ActivityQuoteListBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each of the 25 views found by id to slots 11 through 35; slots 0 to
     * 10 hold the root and the ten clickable views, which mapBindings finds by their layout tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.srl, 12);
        sViewsWithIds.put(R.id.rh, 13);
        sViewsWithIds.put(R.id.ohsv, 14);
        sViewsWithIds.put(R.id.tv_price, 15);
        sViewsWithIds.put(R.id.iv_price, 16);
        sViewsWithIds.put(R.id.tv_today_rise, 17);
        sViewsWithIds.put(R.id.iv_today_rise, 18);
        sViewsWithIds.put(R.id.tv_24h_volume, 19);
        sViewsWithIds.put(R.id.iv_24h_volume, 20);
        sViewsWithIds.put(R.id.tv_highest, 21);
        sViewsWithIds.put(R.id.iv_highest, 22);
        sViewsWithIds.put(R.id.tv_lowest, 23);
        sViewsWithIds.put(R.id.iv_lowest, 24);
        sViewsWithIds.put(R.id.tv_net_inflow, 25);
        sViewsWithIds.put(R.id.iv_net_inflow, 26);
        sViewsWithIds.put(R.id.tv_inflow, 27);
        sViewsWithIds.put(R.id.iv_inflow, 28);
        sViewsWithIds.put(R.id.tv_outflow, 29);
        sViewsWithIds.put(R.id.iv_outflow, 30);
        sViewsWithIds.put(R.id.rv_right, 31);
        sViewsWithIds.put(R.id.tv_name, 32);
        sViewsWithIds.put(R.id.view_shadow_header, 33);
        sViewsWithIds.put(R.id.rv_left, 34);
        sViewsWithIds.put(R.id.view_shadow_recycler, 35);
    }
    // views
    @NonNull
    public final ImageView iv24hVolume;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHighest;
    @NonNull
    public final ImageView ivInflow;
    @NonNull
    public final ImageView ivLowest;
    @NonNull
    public final ImageView ivNetInflow;
    @NonNull
    public final ImageView ivOutflow;
    /**
     * The iv* images in slots 16 to 30 receive no listener in executeBindings; clicks are handled
     * on the ll* layouts.
     */
    @NonNull
    public final ImageView ivPrice;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivTodayRise;
    @NonNull
    public final LinearLayout ll24hVolume;
    @NonNull
    public final LinearLayout llHighest;
    @NonNull
    public final LinearLayout llInflow;
    @NonNull
    public final LinearLayout llLowest;
    @NonNull
    public final LinearLayout llNetInflow;
    @NonNull
    public final LinearLayout llOutflow;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llTodayRise;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ObservableHorizontalScrollView ohsv;
    @NonNull
    public final MyRefreshHeader rh;
    @NonNull
    public final UnFunctionableRecyclerView rvLeft;
    @NonNull
    public final MyRecyclerView rvRight;
    @NonNull
    public final SmartRefreshLayout srl;
    @NonNull
    public final TextView tv24hVolume;
    @NonNull
    public final TextView tvHighest;
    @NonNull
    public final TextView tvInflow;
    @NonNull
    public final TextView tvLowest;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNetInflow;
    @NonNull
    public final TextView tvOutflow;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final FontTextView tvTitle;
    @NonNull
    public final TextView tvTodayRise;
    @NonNull
    public final View viewShadowHeader;
    @NonNull
    public final View viewShadowRecycler;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * All bits set at start, so hasPendingBindings is true until the first rebind; bit 0x1 is the
     * click listener and bit 0x2 is a full invalidation, as the flag mapping at the end records.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuoteListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered, which is why onFieldChange has nothing to react to
        // and returns false.
        super(bindingComponent, root, 0);
        // Returns 36 slots; the tagged views take slots 0 to 10 and the rest take the slots given
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.iv24hVolume = (ImageView) bindings[20];
        this.ivBack = (ImageView) bindings[1];
        // Each view found by tag has that tag cleared once its field holds it; the views found by
        // id keep theirs.
        this.ivBack.setTag(null);
        this.ivHighest = (ImageView) bindings[22];
        this.ivInflow = (ImageView) bindings[28];
        this.ivLowest = (ImageView) bindings[24];
        this.ivNetInflow = (ImageView) bindings[26];
        this.ivOutflow = (ImageView) bindings[30];
        this.ivPrice = (ImageView) bindings[16];
        this.ivSearch = (ImageView) bindings[2];
        this.ivSearch.setTag(null);
        this.ivTodayRise = (ImageView) bindings[18];
        this.ll24hVolume = (LinearLayout) bindings[5];
        this.ll24hVolume.setTag(null);
        this.llHighest = (LinearLayout) bindings[6];
        this.llHighest.setTag(null);
        this.llInflow = (LinearLayout) bindings[9];
        this.llInflow.setTag(null);
        this.llLowest = (LinearLayout) bindings[7];
        this.llLowest.setTag(null);
        this.llNetInflow = (LinearLayout) bindings[8];
        this.llNetInflow.setTag(null);
        this.llOutflow = (LinearLayout) bindings[10];
        this.llOutflow.setTag(null);
        this.llPrice = (LinearLayout) bindings[3];
        this.llPrice.setTag(null);
        this.llTodayRise = (LinearLayout) bindings[4];
        this.llTodayRise.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ohsv = (ObservableHorizontalScrollView) bindings[14];
        this.rh = (MyRefreshHeader) bindings[13];
        this.rvLeft = (UnFunctionableRecyclerView) bindings[34];
        this.rvRight = (MyRecyclerView) bindings[31];
        this.srl = (SmartRefreshLayout) bindings[12];
        this.tv24hVolume = (TextView) bindings[19];
        this.tvHighest = (TextView) bindings[21];
        this.tvInflow = (TextView) bindings[27];
        this.tvLowest = (TextView) bindings[23];
        this.tvName = (TextView) bindings[32];
        this.tvNetInflow = (TextView) bindings[25];
        this.tvOutflow = (TextView) bindings[29];
        this.tvPrice = (TextView) bindings[15];
        this.tvTitle = (FontTextView) bindings[11];
        this.tvTodayRise = (TextView) bindings[17];
        this.viewShadowHeader = (View) bindings[33];
        this.viewShadowRecycler = (View) bindings[35];
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
        // Schedules the first pass so the ten click targets start with the current listener, which
        // is null here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone; since executeBindings treats both bits alike,
                // dropping a pending 0x1 here loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id returns false and leaves
        // the binding unchanged.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is raised, so a pass that sees the bit reads the new
     * listener. Calling this after invalidateAll turns flags 0x2 into 0x3, and one pass covers
     * both changes.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers using id 1, the same id setVariable maps to this listener.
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
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setClick racing with this
        // pass leaves its bit for the next pass rather than having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;
        // Left null when mClick is null, which makes the ten setOnClickListener calls below remove
        // any earlier listener.
        android.view.View.OnClickListener clickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Click != null) {
                    // One wrapper per binding, built on the first non-null listener and reused
                    // afterwards.
                    if (mClickOnClickAndroidViewViewOnClickListener == null) {
                        mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue hands back the wrapper itself for a non-null listener, so all ten
                    // views share that one instance.
                    clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view gets the same wrapper, so the listener must tell them apart by the View
            // passed to onClick, for example by its id: a click on llPrice calls the listener's
            // onClick with llPrice.
            this.ivBack.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivSearch.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ll24hVolume.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llHighest.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llInflow.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llLowest.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llNetInflow.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llOutflow.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llPrice.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.llTodayRise.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The current target of forwarded clicks; replacing it redirects clicks on every view
         * already holding this wrapper.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Null in gives null out, so no view is left holding a wrapper that forwards to
            // nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view as is, which is what lets one listener serve all ten
            // targets.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ActivityQuoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the application-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_quote_list and returns this binding for it, attaching
        // to root only when attachToRoot is true.
        return (ActivityQuoteListBinding)DataBindingUtil.inflate(inflater, com.torsalix.x_token.R.layout.activity_quote_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, so this path also goes through the tag check in
        // bind.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.activity_quote_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuoteListBinding bind(@NonNull View view) {
        // Uses the default component when none is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuoteListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, for example a view inflated from
        // activity_quote_global_list, with a RuntimeException naming the tag found.
        if (!"layout/activity_quote_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuoteListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
