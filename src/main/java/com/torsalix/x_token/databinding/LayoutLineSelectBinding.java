/*
 * Connects an inflated layout_line_select tree to typed fields: three LinearLayout groups, each
 * with two TextViews. No data is bound. The static table gives mapBindings nine id-to-slot entries
 * for a ten-slot array, and the constructor casts each slot into its field. Only the root's tag is
 * then cleared, and one rebind is queued. Its single flag bit is cleared by executeBindings
 * without touching any view, so the holder handles text, visibility and clicks itself.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.R;

/**
 * Binds the layout_line_select layout (processed form: root tagged "layout/layout_line_select_0").
 * Inflated by LineSelectView, which looks its views up by id.
 */
public class LayoutLineSelectBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both start null, and only the id table is filled below. The includes stay null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views are found by id, so unlike the tag-matched layouts here, none of the nine child
        // views has its tag cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in layout order. Each group puts its container first, then its two text views:
        // market 1–3, usd 4–6, btc 7–9.
        sViewsWithIds.put(R.id.ll_line_select_market, 1);
        sViewsWithIds.put(R.id.tv_line_select_line_market, 2);
        sViewsWithIds.put(R.id.tv_line_select_type_market, 3);
        // Slots must stay distinct and below 10, the array size used in the constructor.
        sViewsWithIds.put(R.id.ll_line_select_usd, 4);
        sViewsWithIds.put(R.id.tv_line_select_line_usd, 5);
        sViewsWithIds.put(R.id.tv_line_select_type_usd, 6);
        // The btc group takes the last three slots, 7 to 9.
        sViewsWithIds.put(R.id.ll_line_select_btc, 7);
        sViewsWithIds.put(R.id.tv_line_select_line_btc, 8);
        // Adding an id here needs a new slot and a larger array size in the constructor.
        sViewsWithIds.put(R.id.tv_line_select_type_btc, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llLineSelectBtc;
    @NonNull
    public final android.widget.LinearLayout llLineSelectMarket;
    @NonNull
    public final android.widget.LinearLayout llLineSelectUsd;
    @NonNull
    public final android.widget.TextView tvLineSelectLineBtc;
    @NonNull
    public final android.widget.TextView tvLineSelectLineMarket;
    @NonNull
    public final android.widget.TextView tvLineSelectLineUsd;
    @NonNull
    public final android.widget.TextView tvLineSelectTypeBtc;
    @NonNull
    public final android.widget.TextView tvLineSelectTypeMarket;
    @NonNull
    public final android.widget.TextView tvLineSelectTypeUsd;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutLineSelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 10 covers the root in slot 0 plus the nine ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // A view of another type under ll_line_select_btc would throw ClassCastException at this
        // cast.
        this.llLineSelectBtc = (android.widget.LinearLayout) bindings[7];
        this.llLineSelectMarket = (android.widget.LinearLayout) bindings[1];
        this.llLineSelectUsd = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's layout tag is cleared, which makes a later bind on this view throw.
        this.mboundView0.setTag(null);
        this.tvLineSelectLineBtc = (android.widget.TextView) bindings[8];
        this.tvLineSelectLineMarket = (android.widget.TextView) bindings[2];
        this.tvLineSelectLineUsd = (android.widget.TextView) bindings[5];
        this.tvLineSelectTypeBtc = (android.widget.TextView) bindings[9];
        this.tvLineSelectTypeMarket = (android.widget.TextView) bindings[3];
        this.tvLineSelectTypeUsd = (android.widget.TextView) bindings[6];
        // The nine child views keep whatever tags the layout gives them.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x1 is the single flag bit. This trims the all-ones
                // initial value set by the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The class has no variables, so every id is reported as set and the value is
            // discarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, and no field change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear share the lock with invalidateAll. Nothing is bound, so the pass only
            // ends the pending state.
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
    public static LayoutLineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies LayoutParams, and attachToRoot decides whether the tree is added to
        // it.
        return DataBindingUtil.<LayoutLineSelectBinding>inflate(inflater, R.layout.layout_line_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutLineSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind. Without a parent, the root's
        // layout_ attributes give no LayoutParams.
        return bind(inflater.inflate(R.layout.layout_line_select, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutLineSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLineSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag but "layout/layout_line_select_0", including the null left by an earlier bind,
        // throws RuntimeException.
        if (!"layout/layout_line_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLineSelectBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
