/*
 * Binds the activity_detail layout: it collects 24 views of the inflated tree into typed fields
 * and puts one optional click listener on seven of them, which are the three images and the
 * unit-change, option, bell and share texts. setClick or setVariable stores the listener, raises a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under the
 * object's lock and applies the listener. Callers enter through the static inflate and bind
 * methods, and bind refuses a root whose tag does not name this layout.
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
import com.torsalix.x_token.ui.widgt.Font.FontTextView;
import com.torsalix.x_token.ui.widgt.MyTabLayout;

public class ActivityDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives layout ids their slots 8 to 23 in the array that mapBindings fills. Slots 0 to 7 hold
     * the views found through their layout tags, and every slot must stay below the array size of
     * 24 passed in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.share_content, 8);
        sViewsWithIds.put(R.id.ll_share_header, 9);
        sViewsWithIds.put(R.id.ll__share_foot, 10);
        sViewsWithIds.put(R.id.ll_share_tab, 11);
        sViewsWithIds.put(R.id.fl_fund_container, 12);
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.ll_appbar_title, 14);
        sViewsWithIds.put(R.id.tv_appbar_title, 15);
        sViewsWithIds.put(R.id.tv_appbar_title_quote, 16);
        sViewsWithIds.put(R.id.tv_flag, 17);
        sViewsWithIds.put(R.id.tv_appbar_bottom, 18);
        sViewsWithIds.put(R.id.fl_content_root, 19);
        sViewsWithIds.put(R.id.rv_detail, 20);
        sViewsWithIds.put(R.id.ll_top, 21);
        sViewsWithIds.put(R.id.tb_top, 22);
        sViewsWithIds.put(R.id.ll_market_top, 23);
    }

    @NonNull
    public final FrameLayout appbar;
    @NonNull
    public final FrameLayout flContentRoot;
    @NonNull
    public final FrameLayout flFundContainer;
    @NonNull
    public final ImageView ivCoinBack;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPre;
    @NonNull
    public final LinearLayout llAppbarTitle;
    @NonNull
    public final LinearLayout llMarketTop;
    @NonNull
    public final FrameLayout llShareFoot;
    @NonNull
    public final FrameLayout llShareHeader;
    @NonNull
    public final LinearLayout llShareTab;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RecyclerView rvDetail;
    @NonNull
    public final LinearLayout shareContent;
    @NonNull
    public final MyTabLayout tbTop;
    @NonNull
    public final TextView tvAppbarBottom;
    @NonNull
    public final TextView tvAppbarTitle;
    @NonNull
    public final TextView tvAppbarTitleQuote;
    @NonNull
    public final TextView tvBell;
    @NonNull
    public final TextView tvFlag;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final FontTextView tvUnitChange;
    // views
    @NonNull
    private final FrameLayout rootFrame;
    // variables
    private OnClickListenerImpl mClickListener;

    /**
     * Passes 0 as the observed field count because the only bound variable is a plain listener.
     * Each slot is cast to its view type, so moving a view to another slot or type fails here with
     * ClassCastException.
     */
    public ActivityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.appbar = (FrameLayout) bindings[13];
        this.flContentRoot = (FrameLayout) bindings[19];
        this.flFundContainer = (FrameLayout) bindings[12];
        this.ivCoinBack = (ImageView) bindings[1];
        // Views found through their layout tags have that tag cleared once they are captured.
        this.ivCoinBack.setTag(null);
        this.ivNext = (ImageView) bindings[3];
        this.ivNext.setTag(null);
        this.ivPre = (ImageView) bindings[2];
        this.ivPre.setTag(null);
        this.llAppbarTitle = (LinearLayout) bindings[14];
        this.llMarketTop = (LinearLayout) bindings[23];
        this.llShareFoot = (FrameLayout) bindings[10];
        this.llShareHeader = (FrameLayout) bindings[9];
        this.llShareTab = (LinearLayout) bindings[11];
        this.llTop = (LinearLayout) bindings[21];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rvDetail = (RecyclerView) bindings[20];
        this.shareContent = (LinearLayout) bindings[8];
        this.tbTop = (MyTabLayout) bindings[22];
        this.tvAppbarBottom = (TextView) bindings[18];
        this.tvAppbarTitle = (TextView) bindings[15];
        this.tvAppbarTitleQuote = (TextView) bindings[16];
        this.tvBell = (TextView) bindings[6];
        this.tvBell.setTag(null);
        this.tvFlag = (TextView) bindings[17];
        this.tvOption = (TextView) bindings[5];
        this.tvOption.setTag(null);
        this.tvShare = (TextView) bindings[7];
        this.tvShare.setTag(null);
        this.tvUnitChange = (FontTextView) bindings[4];
        this.tvUnitChange.setTag(null);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x2. The first
        // executeBindings then runs with mClick still null and clears the listeners on all seven
        // views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, which drops a pending 0x1. executeBindings masks both bits
     * with 0x3 and treats them alike, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Returns false for any id other than 1, so the caller knows the variable is not in this
     * layout. For id 1, a value that is not a View.OnClickListener throws ClassCastException,
     * while null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the variable id of click
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener before raising bit 0x1, so a rebind that sees the bit also sees the
     * value. requestRebind schedules executeBindings instead of running it here.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock lets a setClick that arrives later raise a
        // fresh bit and get its own rebind. Example: after setClick(l) the flags are 0x1, 0x1 &
        // 0x3 is nonzero, and all seven views get the wrapper. If mClick is null they get null,
        // which removes any earlier listener.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidViewViewOnClickListener__void_ClickOnClickListener = null;
        android.view.View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click.onClick
                if (mClickListener == null) {
                    // The wrapper is made once and reused; setValue repoints it at the newest
                    // listener for every view that holds it.
                    mClickListener = new OnClickListenerImpl();
                }
                androidViewViewOnClickListener__void_ClickOnClickListener = mClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivCoinBack.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.ivNext.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.ivPre.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.tvBell.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.tvOption.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.tvShare.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.tvUnitChange.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    private android.view.View.OnClickListener mClick;

    /**
     * Inflates through DataBindingUtil with the given parent, and attachToRoot decides whether the
     * view is added to that parent, as with LayoutInflater.
     */
    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDetailBinding>inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the inflated root must carry the tag
     * that bind checks.
     */
    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects a view from another layout, or one with no tag, before the constructor casts its
     * children.
     */
    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }

    /**
     * Always false, because the constructor registered no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        /**
         * Returns null for a null value, so the caller installs no listener rather than one that
         * forwards to null. Otherwise it returns this same instance.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null for any wrapper handed out by setValue, since setValue returns
            // null rather than itself when given null.
            this.value.onClick(arg0);
        }
    }
}
