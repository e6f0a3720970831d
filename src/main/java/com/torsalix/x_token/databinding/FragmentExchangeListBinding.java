/*
 * Wraps an exchange's list page so callers can reach the sort icons, the refresh layout, the list
 * and tvPrice, and routes the click variable to both header containers, llPrice and llPercent.
 * setClick records the listener, sets dirty bit 0x1 and requests a rebind. executeBindings wraps
 * the listener in one reused OnClickListenerImpl and installs that same object on both headers, so
 * the listener can tell them apart only by the view it receives. The constructor's invalidateAll
 * sets bit 0x2, which makes the first pass apply the same step.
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
 * Binds the fragment_exchange_list layout (processed form: root tagged "layout/fragment_exchange_list_0").
 * Pair list of one exchange (ExchangeListFragment) with its sortable column header.
 */
public class FragmentExchangeListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.iv_sorting_price, 4);
        sViewsWithIds.put(R.id.iv_sorting_cap, 5);
        sViewsWithIds.put(R.id.srl_market, 6);
        // llPrice and llPercent are not in this table; they fill slots 1 and 2, the root fills
        // slot 0, and the five id-mapped views fill slots 3 to 7.
        sViewsWithIds.put(R.id.rv, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivSortingCap;
    @NonNull
    public final android.widget.ImageView ivSortingPrice;
    @NonNull
    public final android.widget.LinearLayout llPercent;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.support.v7.widget.RecyclerView rv;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlMarket;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public FragmentExchangeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots in all; each cast below must agree with the view type at its slot, or it
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivSortingCap = (android.widget.ImageView) bindings[5];
        this.ivSortingPrice = (android.widget.ImageView) bindings[4];
        this.llPercent = (android.widget.LinearLayout) bindings[2];
        // The two header containers and the root had tags in the processed layout; each is cleared
        // once resolved.
        this.llPercent.setTag(null);
        this.llPrice = (android.widget.LinearLayout) bindings[1];
        this.llPrice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv = (android.support.v7.widget.RecyclerView) bindings[7];
        this.srlMarket = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.tvPrice = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x2 alone, so the next pass binds both header
                // listeners again.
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
        if (BR.click == variableId) {
            // Only BR.click is taken; a value that is not a View.OnClickListener throws
            // ClassCastException in the cast.
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: with flags at 0 after a pass, this leaves 0x1; 0x1 & 0x3 is 1, so the next
            // pass installs the listener on both headers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings false during the pass, while a
            // concurrent setClick can still mark 0x1 for another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener click = mClick;

        // Either dirty bit, click 0x1 or full refresh 0x2, leads to the listener step.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null click leaves the local null, so both headers lose any earlier listener.
                if (click != null) {
                    // read click::onClick
                    clickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.llPercent.setOnClickListener(clickAndroidViewViewOnClickListener);
            // Gets the same listener object as llPercent on the line above.
            this.llPrice.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Stores the new target and returns this wrapper, or null for a null target, so a wrapper
         * that would call into null is never handed to a view.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view, llPrice or llPercent, to the stored listener.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_exchange_list through DataBindingUtil, attaching it to root only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentExchangeListBinding>inflate(inflater, R.layout.fragment_exchange_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_exchange_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentExchangeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExchangeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root already bound (its tag cleared in the
        // constructor), throws here.
        if (!"layout/fragment_exchange_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExchangeListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
