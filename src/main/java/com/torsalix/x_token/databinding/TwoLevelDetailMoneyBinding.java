/*
 * Binds the two_level_detail_money layout. It provides typed fields for the layout's charts, text
 * views and containers, plus one nullable click listener shared by seven views: three help icons
 * and four finance-type labels. The constructor maps the tree into 32 slots and copies them into
 * final fields, and every static inflate and bind factory leads there. setClick marks a dirty bit
 * and requests a pass. executeBindings later consumes the bits under the same lock and hands one
 * reused delegating wrapper to all seven views.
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

import com.github.mikephil.charting.charts.PieChart;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.chart.FinanceTrendChart;
import com.torsalix.x_token.ui.widgt.chart.FundChart;

import me.grantland.widget.AutofitTextView;

public class TwoLevelDetailMoneyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for slots 8 through 31. Slots 0 to 7 are absent because the root and the
     * seven clickable views are found through their tags. Slot numbers must stay unique and below
     * the 32 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_fund_root, 8);
        sViewsWithIds.put(R.id.ll_finance_trend, 9);
        sViewsWithIds.put(R.id.tv_finance_trend, 10);
        sViewsWithIds.put(R.id.kv_finance, 11);
        sViewsWithIds.put(R.id.ll_finance_type, 12);
        sViewsWithIds.put(R.id.ll_today_root, 13);
        sViewsWithIds.put(R.id.tv_title_today, 14);
        sViewsWithIds.put(R.id.view_today_in, 15);
        sViewsWithIds.put(R.id.view_today_out, 16);
        sViewsWithIds.put(R.id.tv_inflow, 17);
        sViewsWithIds.put(R.id.pie_chart, 18);
        sViewsWithIds.put(R.id.tv_in_big, 19);
        sViewsWithIds.put(R.id.tv_out_big, 20);
        sViewsWithIds.put(R.id.tv_in_middle, 21);
        sViewsWithIds.put(R.id.tv_out_middle, 22);
        sViewsWithIds.put(R.id.tv_in_small, 23);
        sViewsWithIds.put(R.id.tv_out_small, 24);
        sViewsWithIds.put(R.id.fc_1, 25);
        sViewsWithIds.put(R.id.ll_5_root, 26);
        sViewsWithIds.put(R.id.tv_title_5, 27);
        sViewsWithIds.put(R.id.view_five_in, 28);
        sViewsWithIds.put(R.id.view_five_out, 29);
        sViewsWithIds.put(R.id.tv_inflow_5, 30);
        sViewsWithIds.put(R.id.fc_5, 31);
    }
    // views
    @NonNull
    public final FundChart fc1;
    @NonNull
    public final FundChart fc5;
    /**
     * This, the other two help icons and the four tvFinanceType labels are the only views the
     * binding pass touches; each receives the shared listener.
     */
    @NonNull
    public final ImageView ivHelp5day;
    @NonNull
    public final ImageView ivHelpToday;
    @NonNull
    public final ImageView ivHelpTrend;
    @NonNull
    public final FinanceTrendChart kvFinance;
    @NonNull
    public final LinearLayout ll5Root;
    @NonNull
    public final LinearLayout llFinanceTrend;
    @NonNull
    public final LinearLayout llFinanceType;
    @NonNull
    public final LinearLayout llFundRoot;
    @NonNull
    public final LinearLayout llTodayRoot;
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final TextView tvFinanceTrend;
    @NonNull
    public final TextView tvFinanceType;
    @NonNull
    public final TextView tvFinanceType15m;
    @NonNull
    public final TextView tvFinanceType1h;
    @NonNull
    public final TextView tvFinanceType1m;
    @NonNull
    public final AutofitTextView tvInBig;
    @NonNull
    public final AutofitTextView tvInMiddle;
    @NonNull
    public final AutofitTextView tvInSmall;
    @NonNull
    public final TextView tvInflow;
    @NonNull
    public final TextView tvInflow5;
    @NonNull
    public final AutofitTextView tvOutBig;
    @NonNull
    public final AutofitTextView tvOutMiddle;
    @NonNull
    public final AutofitTextView tvOutSmall;
    @NonNull
    public final TextView tvTitle5;
    @NonNull
    public final TextView tvTitleToday;
    @NonNull
    public final View viewFiveIn;
    @NonNull
    public final View viewFiveOut;
    @NonNull
    public final View viewTodayIn;
    @NonNull
    public final View viewTodayOut;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    // Stale state flags for binding expressions.
    private long mDirtyFlags = -1L;

    /**
     * Sets bit 2 alone. Because executeBindings tests mask 3, that is enough to reapply mClick to
     * all seven views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed. The lock pairs with setClick and invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the click variable; a value that is not a View.OnClickListener throws
     * ClassCastException. Every other id returns false and leaves state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setClick((View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and marks bit 1 under the lock. notifyPropertyChanged(1) informs
     * observers of this binding, and requestRebind asks for a pass. Null is accepted and later
     * removes the listener from all seven views.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * May return a value that no pass has applied yet.
     */
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Snapshots and zeroes the flags in one locked step, so a setter running during the pass sets
     * a new bit instead of being lost. Example: invalidateAll followed by setClick(l) before any
     * pass leaves 2 | 1 = 3, and one pass applies l.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 3L) != 0) {
                clickAndroidViewViewOnClickListener = mClick;

            // Reuses a single OnClickListenerImpl, created lazily, as the wrapper for a non-null
            // mClick. A null mClick produces null.
            androidViewViewOnClickListener = (((dirtyFlags & 3L) != 0) && (clickAndroidViewViewOnClickListener != null)) ? (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(clickAndroidViewViewOnClickListener)) : null;
        }
        if ((dirtyFlags & 3L) != 0) {

            // All seven views get the same listener object, so the handler can tell them apart
            // only from the View argument it receives, for example by its id.
            this.ivHelp5day.setOnClickListener(androidViewViewOnClickListener);
            this.ivHelpToday.setOnClickListener(androidViewViewOnClickListener);
            this.ivHelpTrend.setOnClickListener(androidViewViewOnClickListener);
            this.tvFinanceType.setOnClickListener(androidViewViewOnClickListener);
            this.tvFinanceType15m.setOnClickListener(androidViewViewOnClickListener);
            this.tvFinanceType1h.setOnClickListener(androidViewViewOnClickListener);
            this.tvFinanceType1m.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Delegate that receives each click. Only non-null values reach it from executeBindings.
         */
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate lets the result go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Passing 0 to super means no observable fields are tracked. mapBindings fills 32 slots: slot
     * 0 is the FrameLayout root and slots 1 to 7 are the clickable views, whose lookup tags are
     * cleared below.
     */
    public TwoLevelDetailMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.fc1 = (FundChart) bindings[25];
        this.fc5 = (FundChart) bindings[31];
        this.ivHelp5day = (ImageView) bindings[7];
        this.ivHelp5day.setTag(null);
        this.ivHelpToday = (ImageView) bindings[6];
        this.ivHelpToday.setTag(null);
        this.ivHelpTrend = (ImageView) bindings[1];
        this.ivHelpTrend.setTag(null);
        this.kvFinance = (FinanceTrendChart) bindings[11];
        this.ll5Root = (LinearLayout) bindings[26];
        this.llFinanceTrend = (LinearLayout) bindings[9];
        this.llFinanceType = (LinearLayout) bindings[12];
        this.llFundRoot = (LinearLayout) bindings[8];
        this.llTodayRoot = (LinearLayout) bindings[13];
        // Clearing the root's tag means a second direct bind on this same view fails the tag
        // check.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pieChart = (PieChart) bindings[18];
        this.tvFinanceTrend = (TextView) bindings[10];
        this.tvFinanceType = (TextView) bindings[2];
        this.tvFinanceType.setTag(null);
        this.tvFinanceType15m = (TextView) bindings[4];
        this.tvFinanceType15m.setTag(null);
        this.tvFinanceType1h = (TextView) bindings[5];
        this.tvFinanceType1h.setTag(null);
        this.tvFinanceType1m = (TextView) bindings[3];
        this.tvFinanceType1m.setTag(null);
        this.tvInBig = (AutofitTextView) bindings[19];
        this.tvInMiddle = (AutofitTextView) bindings[21];
        this.tvInSmall = (AutofitTextView) bindings[23];
        this.tvInflow = (TextView) bindings[17];
        this.tvInflow5 = (TextView) bindings[30];
        this.tvOutBig = (AutofitTextView) bindings[20];
        this.tvOutMiddle = (AutofitTextView) bindings[22];
        this.tvOutSmall = (AutofitTextView) bindings[24];
        this.tvTitle5 = (TextView) bindings[27];
        this.tvTitleToday = (TextView) bindings[14];
        this.viewFiveIn = (View) bindings[28];
        this.viewFiveOut = (View) bindings[29];
        this.viewTodayIn = (View) bindings[15];
        this.viewTodayOut = (View) bindings[16];
        // setRootTag links the root back to this binding. invalidateAll sets bit 2, so the first
        // pass applies the listener, which stays null until setClick is called.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Nothing is observed, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Holds the typed root; no public field exposes it.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public static TwoLevelDetailMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and builds the binding. The cast holds because the layout id
        // passed is this class's layout.
        return (TwoLevelDetailMoneyBinding)DataBindingUtil.<TwoLevelDetailMoneyBinding>inflate(inflater,
            R.layout.two_level_detail_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TwoLevelDetailMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailMoneyBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the tag check through bind.
        return bind(inflater.inflate(R.layout.two_level_detail_money, null, false), bindingComponent);
    }
    @NonNull
    public static TwoLevelDetailMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailMoneyBinding bind(@NonNull View view,
          @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the tag found when the view is not the root of a freshly
        // inflated two_level_detail_money layout.
        if (!"layout/two_level_detail_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TwoLevelDetailMoneyBinding(bindingComponent, view);
    }

}
