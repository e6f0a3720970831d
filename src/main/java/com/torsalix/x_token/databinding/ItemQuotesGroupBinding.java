/*
 * Wraps the views of the item_quotes_group layout in typed fields: two images, a header row and
 * five text views for group, name, price, gains and volume, under a LinearLayout root. Views reach
 * the constructor through inflate and bind, and bind rejects any root without the expected layout
 * tag. The constructor maps the tree once via the id table and casts each slot to its field. The
 * binding declares no variables, so rebinding only clears the dirty flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

public class ItemQuotesGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivExtra;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final TextView tv24hGains;
    @NonNull
    public final TextView tv24hVolume;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNewPrice;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set. invalidateAll in the constructor cuts it to 0x1, and
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.tv_group, 2);
        sViewsWithIds.put(R.id.iv_extra, 3);
        sViewsWithIds.put(R.id.ll_header, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_new_price, 6);
        sViewsWithIds.put(R.id.tv_24h_gains, 7);
        sViewsWithIds.put(R.id.tv_24h_volume, 8);
    }

    public ItemQuotesGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 slots are the root plus eight ids, so tv_24h_volume in slot 8 is the last one
        // filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[1];
        this.ivExtra = (ImageView) bindings[3];
        this.llHeader = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag once the mapping is done; bind has already checked it.
        this.mboundView0.setTag(null);
        this.tv24hGains = (TextView) bindings[7];
        this.tv24hVolume = (TextView) bindings[8];
        this.tvGroup = (TextView) bindings[2];
        this.tvName = (TextView) bindings[5];
        this.tvNewPrice = (TextView) bindings[6];
        setRootTag(root);
        // Requests the first rebind and leaves the binding pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the instance lock that also covers the read in hasPendingBindings and the
        // reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any non-zero flag value and false only after executeBindings has
            // reset it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags together under the lock; no view is touched afterward because
        // no expressions exist.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemQuotesGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The four-argument overload, which the three-argument one delegates to, lets
        // DataBindingUtil inflate item_quotes_group and returns the result cast to this class.
        return (ItemQuotesGroupBinding)DataBindingUtil.<ItemQuotesGroupBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_quotes_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuotesGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied against a
        // container, and then checks the tag in bind.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_quotes_group, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuotesGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the actual tag when the view's tag is null or differs
        // from the expected string.
        if (!"layout/item_quotes_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuotesGroupBinding(bindingComponent, view);
    }
}
