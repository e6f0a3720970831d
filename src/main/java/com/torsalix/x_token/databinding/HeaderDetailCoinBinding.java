/*
 * Binds the coin-detail header layout's 18 views to typed fields and attaches one click listener
 * to the data-detail row only. The constructor maps the tree into slots, clears the tags of the
 * root and that row, then invalidates so the first rebind runs executeBindings. setClick or
 * setVariable with id 1 stores the listener and sets dirty bit 0x1. executeBindings clears the
 * flags and, when bit 0x1 or 0x2 is set, attaches a reused OnClickListenerImpl wrapper, or null.
 * The static inflate and bind overloads all end in the constructor after a tag check.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;
import com.torsalix.x_token.ui.widgt.MyTabLayout;
import com.torsalix.x_token.ui.widgt.PriceLinearLayout;
import com.torsalix.x_token.ui.widgt.chart.kline.KLineView;

public class HeaderDetailCoinBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 2 to 17; slots 0 and 1 hold the root and the data-detail row,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_share_content, 2);
        sViewsWithIds.put(R.id.ll_more_indicators_1, 3);
        sViewsWithIds.put(R.id.tv_price_unit, 4);
        sViewsWithIds.put(R.id.tv_flag, 5);
        sViewsWithIds.put(R.id.ll_more_indicators_2, 6);
        sViewsWithIds.put(R.id.ll_new_price_root, 7);
        sViewsWithIds.put(R.id.tv_newest_price, 8);
        sViewsWithIds.put(R.id.tv_newest_change, 9);
        sViewsWithIds.put(R.id.tv_price_high, 10);
        sViewsWithIds.put(R.id.tv_price_low, 11);
        sViewsWithIds.put(R.id.tv_vol, 12);
        sViewsWithIds.put(R.id.tv_vol_money, 13);
        sViewsWithIds.put(R.id.tv_cap, 14);
        sViewsWithIds.put(R.id.tv_huan, 15);
        sViewsWithIds.put(R.id.kline, 16);
        sViewsWithIds.put(R.id.tb, 17);
    }

    public final KLineView kline;
    public final LinearLayout llDataDetail;
    public final LinearLayout llHeader;
    public final LinearLayout llMoreIndicators1;
    public final LinearLayout llMoreIndicators2;
    public final PriceLinearLayout llNewPriceRoot;
    public final LinearLayout llShareContent;
    public final MyTabLayout tb;
    public final AutofitFontTextView tvCap;
    public final TextView tvFlag;
    public final AutofitFontTextView tvHuan;
    public final AutofitFontTextView tvNewestChange;
    public final AutofitFontTextView tvNewestPrice;
    public final AutofitFontTextView tvPriceHigh;
    public final FontTextView tvPriceLow;
    public final FontTextView tvPriceUnit;
    public final AutofitFontTextView tvVol;
    public final FontTextView tvVolMoney;
    /**
     * Listener from setClick; applied to the row only inside executeBindings.
     */
    private android.view.View.OnClickListener mClick;
    /**
     * Wrapper created on the first non-null bind and reused afterwards.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the click variable changed and bit 0x2 means a full invalidate; -1 sets every
     * bit until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public HeaderDetailCoinBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // 18 slots cover the highest index read below, which is 17.
        Object[] bindings = mapBindings(component, root, 18, sIncludes, sViewsWithIds);
        this.kline = ((KLineView) bindings[16]);
        this.llDataDetail = ((LinearLayout) bindings[1]);
        // Only slots 0 and 1 have their tag cleared; the id-only views are left as found.
        this.llDataDetail.setTag(null);
        this.llHeader = ((LinearLayout) bindings[0]);
        this.llHeader.setTag(null);
        this.llMoreIndicators1 = ((LinearLayout) bindings[3]);
        this.llMoreIndicators2 = ((LinearLayout) bindings[6]);
        this.llNewPriceRoot = ((PriceLinearLayout) bindings[7]);
        this.llShareContent = ((LinearLayout) bindings[2]);
        this.tb = ((MyTabLayout) bindings[17]);
        this.tvCap = ((AutofitFontTextView) bindings[14]);
        this.tvFlag = ((TextView) bindings[5]);
        this.tvHuan = ((AutofitFontTextView) bindings[15]);
        this.tvNewestChange = ((AutofitFontTextView) bindings[9]);
        this.tvNewestPrice = ((AutofitFontTextView) bindings[8]);
        this.tvPriceHigh = ((AutofitFontTextView) bindings[10]);
        this.tvPriceLow = ((FontTextView) bindings[11]);
        this.tvPriceUnit = ((FontTextView) bindings[4]);
        this.tvVol = ((AutofitFontTextView) bindings[12]);
        this.tvVolMoney = ((FontTextView) bindings[13]);
        // Links this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        // Ensures the first executeBindings runs, giving the row a listener pass even before
        // setClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which executeBindings treats like a click
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any dirty bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 1 returns false without side effects.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Records the listener and bit 0x1, notifies property 1 and schedules a rebind; the row is
     * updated later.
     */
    public void setClick(android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never requests a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them atomically, so a concurrent setClick is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;

        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener1 = null;

        // Example: with flags 0x2 from invalidateAll and no listener set, Click is null, so null
        // is applied and the wrapper is never created.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read click.onClick(android.view.View)
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Non-null Click makes setValue return the wrapper itself.
                clickOnClickAndroidViewViewOnClickListener1 = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
            clickAndroidViewViewOnClickListener = clickOnClickAndroidViewViewOnClickListener1;
        }
        // Only llDataDetail receives the listener in this layout.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llDataDetail.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }

    public static HeaderDetailCoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderDetailCoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and creates this binding.
        return DataBindingUtil.<HeaderDetailCoinBinding>inflate(inflater, R.layout.header_detail_coin, root, attachToRoot, bindingComponent);
    }

    public static HeaderDetailCoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderDetailCoinBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation routed through bind for the tag check.
        return bind(inflater.inflate(R.layout.header_detail_coin, null, false), bindingComponent);
    }

    public static HeaderDetailCoinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderDetailCoinBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout by throwing a RuntimeException that includes
        // the tag it found.
        if (!"layout/header_detail_coin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderDetailCoinBinding(bindingComponent, view);
    }
    /**
     * Delegates clicks to whichever listener setValue last stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null listener yields null, so the row's listener is removed instead of wrapped.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
