/*
 * Gives typed access to the views of one market list row: a price frame with a coin logo, rank,
 * symbol and quote, a name, and a price block with price, a value in tv_cpg and a value in tv_cap.
 * A static table assigns each child id a fixed slot in the array that mapBindings fills. The
 * constructor casts every slot to its declared widget type, with the root, found by its layout
 * tag, in slot 0. Callers obtain instances from inflate or from bind after its tag check.
 * invalidateAll, hasPendingBindings and executeBindings share a dirty flag under the instance
 * lock.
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

public class ItemMarketBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child view id to slot index, covering 1 to 11; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once during class initialization, before any binding is built.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsalix.x_token.R.id.pfl_market, 1);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_top, 2);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_coin_logo, 3);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_rank, 4);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_symbol, 5);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_quote, 6);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_name, 7);
        sViewsWithIds.put(com.torsalix.x_token.R.id.bg_price, 8);
        // For example, R.id.tv_price gets 9, so that view is read from bindings[9] and cast to
        // PriceTextView.
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_price, 9);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_cpg, 10);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_cap, 11);
    }
    /**
     * -1 sets every bit so the row reads as pending until the constructor's invalidateAll sets
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout bgPrice;
    @NonNull
    public final android.widget.ImageView ivCoinLogo;
    @NonNull
    public final android.widget.LinearLayout llTop;
    /**
     * Private because the root has no id entry and is only reached through slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.PriceFrameLayout pflMarket;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.FontTextView tvCap;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.Font.FontTextView tvCpg;
    @NonNull
    public final me.grantland.widget.AutofitTextView tvName;
    @NonNull
    public final com.torsalix.x_token.ui.widgt.PriceTextView tvPrice;
    @NonNull
    public final android.widget.TextView tvQuote;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvSymbol;

    public ItemMarketBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Size 12 covers the root in slot 0 plus eleven table entries; each table index has to
        // stay below 12.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bgPrice = (android.widget.FrameLayout) bindings[8];
        this.ivCoinLogo = (android.widget.ImageView) bindings[3];
        this.llTop = (android.widget.LinearLayout) bindings[2];
        // Slot 0 is the root, matched by its layout tag, which the next line clears.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 holds the view with id pfl_market, cast to the app's PriceFrameLayout; a view of
        // another type there would fail the cast.
        this.pflMarket = (com.torsalix.x_token.ui.widgt.PriceFrameLayout) bindings[1];
        this.tvCap = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[11];
        this.tvCpg = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[10];
        this.tvName = (me.grantland.widget.AutofitTextView) bindings[7];
        this.tvPrice = (com.torsalix.x_token.ui.widgt.PriceTextView) bindings[9];
        this.tvQuote = (android.widget.TextView) bindings[6];
        this.tvRank = (android.widget.TextView) bindings[4];
        this.tvSymbol = (android.widget.TextView) bindings[5];
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Guarded by the instance lock so this write and the read-and-clear in
                    // executeBindings do not overlap.
                    mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass for later instead of running it immediately.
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
        // The layout has no variables, so true is returned for any id and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flag taken and zeroed together under the lock, so hasPendingBindings becomes false;
            // no view is touched because nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemMarketBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMarketBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, can attach it to the parent, and returns this
        // binding for the root.
        return DataBindingUtil.<ItemMarketBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_market, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMarketBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMarketBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated without a parent, so XML root layout params are ignored; bind then checks the
        // tag before construction.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_market, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMarketBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMarketBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root throws, with the found tag, null included, in
        // the message.
        if (!"layout/item_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMarketBinding(bindingComponent, view);
    }
}
