/*
 * Exposes the fourteen views of a pair-detail header as typed fields and holds a click listener
 * that no view reads. Thirteen IDs map to slots 1 to 13, and the root LinearLayout in slot 0
 * becomes the public llHeader field. The constructor fills every field from one mapBindings walk,
 * clears only the root's tag and queues a rebind. setClick just stores the listener, and
 * executeBindings only clears the flags. The static inflate and bind methods check the root tag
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

import com.torsalix.x_token.BR;
import com.torsalix.x_token.R;

/**
 * Binds the header_detail_pair layout (processed form: root tagged "layout/header_detail_pair_0").
 * Header of a pair's detail page (DetailActivity): price, change, high, low, volume, K-line chart
 * and the tabs.
 */
public class HeaderDetailPairBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers don't follow field order: tvNewestChange1 is slot 5 and tvNewestChange slot
        // 6, so each cast in the constructor has to use the index given here.
        sViewsWithIds.put(R.id.ll_share_content, 1);
        sViewsWithIds.put(R.id.tv_price_unit, 2);
        sViewsWithIds.put(R.id.ll_new_price_root, 3);
        sViewsWithIds.put(R.id.tv_newest_price, 4);
        sViewsWithIds.put(R.id.tv_newest_change_1, 5);
        sViewsWithIds.put(R.id.tv_newest_change, 6);
        sViewsWithIds.put(R.id.tv_price_high, 7);
        sViewsWithIds.put(R.id.tv_price_low, 8);
        sViewsWithIds.put(R.id.tv_vol, 9);
        sViewsWithIds.put(R.id.tv_vol_money, 10);
        sViewsWithIds.put(R.id.fl_kv_container, 11);
        sViewsWithIds.put(R.id.kline, 12);
        // Slot 13 is the highest index, hence the 14 slots requested in the constructor.
        sViewsWithIds.put(R.id.tb, 13);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flKvContainer;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.chart.kline.KLineView kline;
    /**
     * Root in slot 0, public here, unlike the private root field of the other bindings in this
     * package.
     */
    @NonNull
    public final android.widget.LinearLayout llHeader;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.PriceLinearLayout llNewPriceRoot;
    @NonNull
    public final android.widget.LinearLayout llShareContent;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.MyTabLayout tb;
    /**
     * Several of these text views use the app's own font widget classes; a cast throws
     * ClassCastException if the view at a slot is of another class.
     */
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView tvNewestChange;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView tvNewestChange1;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView tvNewestPrice;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView tvPriceHigh;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.FontTextView tvPriceLow;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.FontTextView tvPriceUnit;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView tvVol;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.FontTextView tvVolMoney;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HeaderDetailPairBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked observables, matching the empty onFieldChange.
        super(bindingComponent, root, 0);
        // One walk of the tree under root fills all 14 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flKvContainer = (android.widget.FrameLayout) bindings[11];
        this.kline = (com.torsalix.x_token.ui.widgt.chart.kline.KLineView) bindings[12];
        this.llHeader = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the thirteen ID-only views keep theirs.
        this.llHeader.setTag(null);
        this.llNewPriceRoot = (com.torsalix.x_token.ui.widgt.PriceLinearLayout) bindings[3];
        this.llShareContent = (android.widget.LinearLayout) bindings[1];
        this.tb = (com.torsalix.x_token.ui.widgt.MyTabLayout) bindings[13];
        this.tvNewestChange = (com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView) bindings[6];
        this.tvNewestChange1 = (com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView) bindings[5];
        this.tvNewestPrice = (com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView) bindings[4];
        this.tvPriceHigh = (com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView) bindings[7];
        this.tvPriceLow = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[8];
        this.tvPriceUnit = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[2];
        this.tvVol = (com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView) bindings[9];
        this.tvVolMoney = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[10];
        // Stores this binding on the root view before invalidateAll queues the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 is the all-bits flag; bit 0x1 belongs to click but nothing here sets it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until the first executeBindings and after each invalidateAll; setClick does not make it
     * true.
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
     * Accepts only BR.click; the cast throws ClassCastException for a non-listener object, and any
     * other id returns false with nothing stored.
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
     * Stores the listener only: no dirty bit is set and no rebind is requested, so no view picks
     * it up from here.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * No observables are registered, so the empty switch always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; no view is updated in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static HeaderDetailPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderDetailPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.header_detail_pair through DataBindingUtil, which attaches to root
        // only when attachToRoot is true.
        return DataBindingUtil.<HeaderDetailPairBinding>inflate(inflater, R.layout.header_detail_pair, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderDetailPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderDetailPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, so no container layout params apply, then checks the tag
        // and binds.
        return bind(inflater.inflate(R.layout.header_detail_pair, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderDetailPairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderDetailPairBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, or with a null tag, throws a RuntimeException naming the
        // tag it found.
        if (!"layout/header_detail_pair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderDetailPairBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
