/*
 * Binds the pair-detail layout to typed view fields, among them a kline chart, two tab bars, a
 * recycler list and the price and volume text views. It also routes one optional click listener to
 * nine of those views. The constructor fills the fields from mapBindings and calls invalidateAll,
 * which marks a full rebind as pending; setClick stores the listener and marks its own dirty bit.
 * executeBindings then takes and clears the pending bits under the object lock and hands the same
 * OnClickListenerImpl wrapper, or null, to all nine views. The static bind methods refuse a root
 * whose tag is not this layout's tag.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.AutofitFontTextView;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;
import com.torsalix.x_token.ui.widgt.MyTabLayout;
import com.torsalix.x_token.ui.widgt.chart.kline.KLineView;

import me.grantland.widget.AutofitTextView;

public class ActivityPairDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 35 are located through this id table; slots 0 to 9, the root and the nine
     * clickable views, are absent from it and are filled by mapBindings from view tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_content, 10);
        sViewsWithIds.put(R.id.ll_share_header, 11);
        sViewsWithIds.put(R.id.ll__share_foot, 12);
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.ll_appbar_title, 14);
        sViewsWithIds.put(R.id.tv_appbar_title_base, 15);
        sViewsWithIds.put(R.id.tv_appbar_title_quote, 16);
        sViewsWithIds.put(R.id.fl_content_root, 17);
        sViewsWithIds.put(R.id.ll_header, 18);
        sViewsWithIds.put(R.id.ll_share_content, 19);
        sViewsWithIds.put(R.id.ll_more_indicators_1, 20);
        sViewsWithIds.put(R.id.tv_price_unit, 21);
        sViewsWithIds.put(R.id.ll_more_indicators_2, 22);
        sViewsWithIds.put(R.id.tv_newest_price, 23);
        sViewsWithIds.put(R.id.tv_newest_change, 24);
        sViewsWithIds.put(R.id.tv_newest_change_1, 25);
        sViewsWithIds.put(R.id.tv_price_high, 26);
        sViewsWithIds.put(R.id.tv_price_low, 27);
        sViewsWithIds.put(R.id.tv_vol, 28);
        sViewsWithIds.put(R.id.tv_vol_money, 29);
        sViewsWithIds.put(R.id.kline, 30);
        sViewsWithIds.put(R.id.tb, 31);
        sViewsWithIds.put(R.id.rv_detail, 32);
        sViewsWithIds.put(R.id.ll_top, 33);
        sViewsWithIds.put(R.id.tb_top, 34);
        sViewsWithIds.put(R.id.ll_market_top, 35);
    }
    @NonNull
    public final FrameLayout appbar;
    @NonNull
    public final FrameLayout flContentRoot;
    @NonNull
    public final ImageView ivCoinBack;
    @NonNull
    public final ImageView ivCoinBell;
    @NonNull
    public final ImageView ivCoinFavorite;
    @NonNull
    public final ImageView ivCoinShare;
    @NonNull
    public final KLineView kline;
    @NonNull
    public final LinearLayout llAppbarTitle;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llMarketTop;
    @NonNull
    public final LinearLayout llMoreIndicators1;
    @NonNull
    public final LinearLayout llMoreIndicators2;
    @NonNull
    public final LinearLayout llPairDetail;
    @NonNull
    public final LinearLayout llShareContent;
    @NonNull
    public final FrameLayout llShareFoot;
    @NonNull
    public final FrameLayout llShareHeader;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView rvDetail;
    @NonNull
    public final LinearLayout shareContent;
    @NonNull
    public final MyTabLayout tb;
    @NonNull
    public final MyTabLayout tbTop;
    @NonNull
    public final FontTextView tvAppbarTitleBase;
    @NonNull
    public final FontTextView tvAppbarTitleQuote;
    @NonNull
    public final TextView tvBell;
    @NonNull
    public final FontTextView tvNewestChange;
    @NonNull
    public final FontTextView tvNewestChange1;
    @NonNull
    public final AutofitFontTextView tvNewestPrice;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final AutofitFontTextView tvPriceHigh;
    @NonNull
    public final AutofitTextView tvPriceLow;
    @NonNull
    public final FontTextView tvPriceUnit;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final AutofitTextView tvVol;
    @NonNull
    public final AutofitTextView tvVolMoney;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickHandler;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityPairDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 36 must exceed the largest index used, here 35 for llMarketTop; a view
        // whose cast below does not match its type in the layout throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.appbar = (FrameLayout) bindings[13];
        this.flContentRoot = (FrameLayout) bindings[17];
        // Each view that takes the click listener has its tag cleared right after it is read from
        // its slot; views found through the id table are left with their tags.
        this.ivCoinBack = (ImageView) bindings[1];
        this.ivCoinBack.setTag(null);
        this.ivCoinBell = (ImageView) bindings[2];
        this.ivCoinBell.setTag(null);
        this.ivCoinFavorite = (ImageView) bindings[3];
        this.ivCoinFavorite.setTag(null);
        this.ivCoinShare = (ImageView) bindings[4];
        this.ivCoinShare.setTag(null);
        this.kline = (KLineView) bindings[30];
        this.llAppbarTitle = (LinearLayout) bindings[14];
        this.llHeader = (LinearLayout) bindings[18];
        this.llMarketTop = (LinearLayout) bindings[35];
        this.llMoreIndicators1 = (LinearLayout) bindings[20];
        this.llMoreIndicators2 = (LinearLayout) bindings[22];
        this.llPairDetail = (LinearLayout) bindings[5];
        this.llPairDetail.setTag(null);
        this.llShareContent = (LinearLayout) bindings[19];
        this.llShareFoot = (FrameLayout) bindings[12];
        this.llShareHeader = (FrameLayout) bindings[11];
        this.llTop = (LinearLayout) bindings[33];
        // The root FrameLayout in slot 0 is private; outside code reaches it through the base
        // class's getRoot.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvDetail = (RecyclerView) bindings[32];
        this.shareContent = (LinearLayout) bindings[10];
        this.tb = (MyTabLayout) bindings[31];
        this.tbTop = (MyTabLayout) bindings[34];
        this.tvAppbarTitleBase = (FontTextView) bindings[15];
        this.tvAppbarTitleQuote = (FontTextView) bindings[16];
        this.tvBell = (TextView) bindings[8];
        this.tvBell.setTag(null);
        this.tvNewestChange = (FontTextView) bindings[24];
        this.tvNewestChange1 = (FontTextView) bindings[25];
        this.tvNewestPrice = (AutofitFontTextView) bindings[23];
        this.tvOption = (TextView) bindings[6];
        this.tvOption.setTag(null);
        this.tvPriceHigh = (AutofitFontTextView) bindings[26];
        this.tvPriceLow = (AutofitTextView) bindings[27];
        this.tvPriceUnit = (FontTextView) bindings[21];
        this.tvShare = (TextView) bindings[9];
        this.tvShare.setTag(null);
        this.tvUnit = (TextView) bindings[7];
        this.tvUnit.setTag(null);
        this.tvVol = (AutofitTextView) bindings[28];
        this.tvVolMoney = (AutofitTextView) bindings[29];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Requests the first binding pass, so all nine views get a defined listener state even if
        // setClick is never called.
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a changed click listener and bit 0x2 a full rebind; the field starts at -1
     * with every bit set, and assigning 0x2 here replaces that, which still makes the next pass
     * reapply the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True between any setClick or invalidateAll call and the following executeBindings, which
     * resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this layout declares; any other id returns false, and a value
     * for id 1 that is not a View.OnClickListener throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener is stored before the dirty bit is set under the lock, so a pass that picks up
     * bit 0x1 also reads the new listener; null is accepted and later strips the listener from all
     * nine views.
     */
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that click changed, then
        // requests the rebind that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * The flags are copied and zeroed in one locked step, so a setClick racing with this pass sets
     * a new bit and gets its own pass rather than being lost. For example, flags 0x1 after
     * setClick give 0x1 & 0x3 = 0x1, so the listeners are replaced.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener mClick = this.mClick;
        // One local is shared by all nine views, so they receive the same listener object and the
        // delegate must use the View passed to onClick to tell them apart.
        OnClickListenerImpl clickHandlerOnIvCoinBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no listener the local stays null and every view below loses its listener;
            // otherwise the single wrapper is created once and only its target is swapped on later
            // passes.
            if (mClick != null) {
                if (mClickHandler == null) {
                    mClickHandler = new OnClickListenerImpl();
                }
                clickHandlerOnIvCoinBackAndroidViewViewOnClickListener = mClickHandler.setValue(mClick);
            }
        }
        // Both checks use the same 0x3 mask, so listeners are replaced whenever click changed or a
        // full rebind was requested; with flags 0 the views keep whatever listener they already
        // had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivCoinBack.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.ivCoinBell.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.ivCoinFavorite.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.ivCoinShare.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.llPairDetail.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.tvBell.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.tvOption.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.tvShare.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
            this.tvUnit.setOnClickListener(clickHandlerOnIvCoinBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null for a null target so the result can be handed to setOnClickListener as is,
         * clearing the listener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged, which is how one delegate serves the nine
            // views.
            this.value.onClick(view);
        }
    }

    @NonNull
    public static ActivityPairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPairDetailBinding) DataBindingUtil.<ActivityPairDetailBinding>inflate(inflater, R.layout.activity_pair_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPairDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then routes the view through bind so the tag
     * check applies.
     */
    @NonNull
    public static ActivityPairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pair_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPairDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPairDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_pair_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPairDetailBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
