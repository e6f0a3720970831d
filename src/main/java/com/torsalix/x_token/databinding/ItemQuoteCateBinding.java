/*
 * Gives typed access to the views of the item_quote_cate layout: the root llContent, an inner
 * llContainer and five text views, one of them a FontTextView. The constructor fills all seven
 * fields from a single mapBindings pass. Because no variables or expressions are declared, the
 * invalidateAll, requestRebind, executeBindings cycle only toggles a pending flag. Instances come
 * from inflate, which inflates the layout and hands its root to bind, or from bind directly on an
 * inflated root.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ItemQuoteCateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tv_today_inflow, 2);
        sViewsWithIds.put(R.id.tv_24h_volume, 3);
        sViewsWithIds.put(R.id.tv_percent_rise, 4);
        sViewsWithIds.put(R.id.tv_rise_leader, 5);
        sViewsWithIds.put(R.id.tv_rise_fall_count, 6);
    }
    /**
     * Pending bits under the instance lock. They start as -1 and are set to 0x1 when invalidateAll
     * runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tv24hVolume;
    @NonNull
    public final FontTextView tvPercentRise;
    @NonNull
    public final TextView tvRiseFallCount;
    @NonNull
    public final TextView tvRiseLeader;
    @NonNull
    public final TextView tvTodayInflow;

    public ItemQuoteCateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds the root and the six id-mapped views in one walk and returns them in a 7-slot
        // array indexed as above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llContainer = (LinearLayout) bindings[1];
        this.llContent = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so this view cannot be passed to bind again.
        this.llContent.setTag(null);
        this.tv24hVolume = (TextView) bindings[3];
        this.tvPercentRise = (FontTextView) bindings[4];
        this.tvRiseFallCount = (TextView) bindings[6];
        this.tvRiseLeader = (TextView) bindings[5];
        this.tvTodayInflow = (TextView) bindings[2];
        setRootTag(root);
        // Sets the pending bit and requests the first rebind once the root carries this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as set, even though this binding keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passes 0 to the superclass, so this returns
        // false for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemQuoteCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemQuoteCateBinding>inflate(inflater, R.layout.item_quote_cate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuoteCateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent or layout params, and relies on bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_quote_cate, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuoteCateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteCateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's untouched root passes. Any other view, or a root whose tag the
        // constructor already cleared, throws a RuntimeException that includes the tag.
        if (!"layout/item_quote_cate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteCateBinding(bindingComponent, view);
    }
}
