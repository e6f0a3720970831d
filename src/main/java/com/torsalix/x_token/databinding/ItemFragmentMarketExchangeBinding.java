/*
 * Exposes the PriceFrameLayout root of item_fragment_market_exchange as the public field
 * pflExchange. Callers can reach that widget's own methods without casting getRoot. Construction
 * maps the single-view tree, clears its layout tag, attaches the binding and requests one rebind.
 * Every later step is bookkeeping of one dirty bit, as the layout feeds nothing into the view.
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

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;

/**
 * Binding for item_fragment_market_exchange: an exchange market row that no screen inflates; its
 * root is the PriceFrameLayout that MarketAdapter.renderChange looks up as pfl_exchange.
 */
public class ItemFragmentMarketExchangeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final PriceFrameLayout pflExchange;

    public ItemFragmentMarketExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot only: bindings[0] is the root, so pflExchange and getRoot refer to the same
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the layout's root element is not a PriceFrameLayout.
        this.pflExchange = (PriceFrameLayout) bindings[0];
        // Removes the layout tag before setRootTag runs, so the root afterwards carries only this
        // binding.
        this.pflExchange.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Reset to exactly 0x1 rather than OR-ed in, since one bit stands for the whole
            // layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock so a flag set by invalidateAll on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId although no field receives the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields passed to super, this callback has nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them together ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFragmentMarketExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentMarketExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate looks up this class for the layout, so the generic type must
        // match the layout's binding.
        return DataBindingUtil.<ItemFragmentMarketExchangeBinding>inflate(inflater, R.layout.item_fragment_market_exchange, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragmentMarketExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentMarketExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the row gets no parent layout params until it is
        // added somewhere.
        return bind(inflater.inflate(R.layout.item_fragment_market_exchange, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFragmentMarketExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentMarketExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes. A view inflated from any other layout is
        // rejected with a RuntimeException.
        if (!"layout/item_fragment_market_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFragmentMarketExchangeBinding(bindingComponent, view);
    }
}
