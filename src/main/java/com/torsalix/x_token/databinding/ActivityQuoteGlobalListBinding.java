/*
 * Binds the views of the activity_quote_global_list layout to typed fields and routes one nullable
 * click listener onto the back image. The constructor resolves all 19 views with mapBindings, then
 * invalidateAll marks the binding dirty and schedules a rebind. setClick stores the listener,
 * raises its dirty bit and schedules another rebind. executeBindings later drains the dirty bits
 * under the object lock and, if any bit is set, wraps the listener in a reused OnClickListenerImpl
 * and installs it on ivBack, or installs null when no listener is set. Instances come from the
 * static inflate and bind factories, which require the root view to carry this layout's tag.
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
import com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView;
import com.torsalix.x_token.ui.widgt.MyRefreshHeader;

public class ActivityQuoteGlobalListBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view found by id to its slot in the bindings array, covering
     * slots 2 through 18; slot 0 (the root) and slot 1 (ivBack) are not listed because they are
     * found by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.srl, 3);
        sViewsWithIds.put(R.id.rh, 4);
        sViewsWithIds.put(R.id.ohsv, 5);
        sViewsWithIds.put(R.id.tv_new_price, 6);
        sViewsWithIds.put(R.id.tv_24h_gains, 7);
        sViewsWithIds.put(R.id.tv_24h_volume, 8);
        sViewsWithIds.put(R.id.tv_highest, 9);
        sViewsWithIds.put(R.id.tv_lowest, 10);
        sViewsWithIds.put(R.id.tv_net_inflow, 11);
        sViewsWithIds.put(R.id.tv_inflow, 12);
        sViewsWithIds.put(R.id.tv_outflow, 13);
        sViewsWithIds.put(R.id.rv_right, 14);
        sViewsWithIds.put(R.id.tv_name, 15);
        sViewsWithIds.put(R.id.view_shadow_header, 16);
        sViewsWithIds.put(R.id.rv_left, 17);
        sViewsWithIds.put(R.id.view_shadow_recycler, 18);
    }
    // views
    @NonNull
    public final ImageView ivBack;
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
    public final TextView tv24hGains;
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
    public final TextView tvNewPrice;
    @NonNull
    public final TextView tvOutflow;
    @NonNull
    public final AutofitFontTextView tvTitle;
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
     * Starts with every bit set so hasPendingBindings reports true before the first rebind; bit
     * 0x1 marks a changed click listener and bit 0x2 marks a full invalidation, as the flag
     * mapping at the end records.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuoteGlobalListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 19 slots, indexed by layout tag for the root and
        // ivBack and by sViewsWithIds for the rest.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        // Clears the tag that let mapBindings find this view, now that the field holds it.
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ohsv = (ObservableHorizontalScrollView) bindings[5];
        this.rh = (MyRefreshHeader) bindings[4];
        this.rvLeft = (UnFunctionableRecyclerView) bindings[17];
        this.rvRight = (MyRecyclerView) bindings[14];
        this.srl = (SmartRefreshLayout) bindings[3];
        this.tv24hGains = (TextView) bindings[7];
        this.tv24hVolume = (TextView) bindings[8];
        this.tvHighest = (TextView) bindings[9];
        this.tvInflow = (TextView) bindings[12];
        this.tvLowest = (TextView) bindings[10];
        this.tvName = (TextView) bindings[15];
        this.tvNetInflow = (TextView) bindings[11];
        this.tvNewPrice = (TextView) bindings[6];
        this.tvOutflow = (TextView) bindings[13];
        this.tvTitle = (AutofitFontTextView) bindings[2];
        this.viewShadowHeader = (View) bindings[16];
        this.viewShadowRecycler = (View) bindings[18];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first executeBindings pass so the current listener, still null at this point,
        // is applied to ivBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; bit 0x2 on its own is enough, because executeBindings
                // tests the mask 0x3 that covers both bits.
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
        // Only variable id 1 is handled; any other id changes nothing and returns false so the
        // caller can tell the variable does not belong to this layout.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener before raising bit 0x1, so a pass that sees the bit also reads the new
     * value. For example, after invalidateAll the flags are 0x2; a call here makes them 0x3 and
     * one pass handles both.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding with the same id 1 that setVariable accepts.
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
        // Reads and clears the flags in one locked step, so a setClick that arrives while the
        // views below are updated sets a fresh bit and leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;
        // Stays null when mClick is null, so ivBack below ends up with no listener at all.
        android.view.View.OnClickListener clickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Click != null) {
                    // The wrapper is created on the first non-null listener and then reused; later
                    // passes only point it at the current listener.
                    if (mClickOnClickAndroidViewViewOnClickListener == null) {
                        mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either dirty bit, so a plain invalidation also reapplies the listener.
            this.ivBack.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener so that callers install no listener rather than a
         * wrapper that would forward to null.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged, so the listener can see which view was
            // clicked.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ActivityQuoteGlobalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuoteGlobalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding type for it, attaching to
        // root only when attachToRoot is true.
        return (ActivityQuoteGlobalListBinding)DataBindingUtil.inflate(inflater, com.torsalix.x_token.R.layout.activity_quote_global_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuoteGlobalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuoteGlobalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the result is subject to the tag
        // check there.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.activity_quote_global_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuoteGlobalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuoteGlobalListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view inflated from any other layout has a different tag and fails here with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_quote_global_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuoteGlobalListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
