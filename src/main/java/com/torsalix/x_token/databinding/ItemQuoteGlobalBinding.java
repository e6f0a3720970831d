/*
 * Gives callers typed fields for the views of the item_quote_global layout, so they need no
 * lookups by id. The static id table gives each child view id a slot. The constructor has
 * mapBindings fill a 12-slot array from the root and copies each slot into its field. The layout
 * declares no variables, so invalidateAll, hasPendingBindings and executeBindings only set and
 * clear one dirty flag. The inflate overloads create the view tree, and bind wraps a tree that is
 * already inflated.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

public class ItemQuoteGlobalBinding extends ViewDataBinding {
    /**
     * Stays null because the layout includes no other binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array from mapBindings; slot 0 belongs to the
     * root, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flHeader;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivExtra;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llItemContainer;
    @NonNull
    private final LinearLayout mboundView0;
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
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the constructor reads and must stay below the
        // size given to mapBindings; ll_item_container at 11 needs a size of at least 12.
        sViewsWithIds.put(R.id.fl_header, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
        sViewsWithIds.put(R.id.tv_group, 3);
        sViewsWithIds.put(R.id.iv_extra, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.ll_header, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_new_price, 8);
        sViewsWithIds.put(R.id.tv_24h_gains, 9);
        sViewsWithIds.put(R.id.tv_24h_volume, 10);
        sViewsWithIds.put(R.id.ll_item_container, 11);
    }

    public ItemQuoteGlobalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: index 0 for the root plus the eleven ids registered above, numbered 1 to
        // 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.flHeader = (FrameLayout) bindings[1];
        this.ivArrow = (ImageView) bindings[2];
        this.ivExtra = (ImageView) bindings[4];
        this.llContent = (LinearLayout) bindings[5];
        this.llHeader = (LinearLayout) bindings[6];
        this.llItemContainer = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string that bind checks.
        this.mboundView0.setTag(null);
        this.tv24hGains = (TextView) bindings[9];
        this.tv24hVolume = (TextView) bindings[10];
        this.tvGroup = (TextView) bindings[3];
        this.tvName = (TextView) bindings[7];
        this.tvNewPrice = (TextView) bindings[8];
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind, which here only clears that bit
        // again.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the id and value are ignored and true comes back for
     * every call.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the same lock makes hasPendingBindings report false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
        // no variables are bound in this layout, so only the dirty flags are cleared
    }

    @NonNull
    public static ItemQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteGlobalBinding) DataBindingUtil.<ItemQuoteGlobalBinding>inflate(inflater, R.layout.item_quote_global, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent applies no parent layout parameters to the root; bind then
        // checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.item_quote_global, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuoteGlobalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteGlobalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, is rejected; a null tag gives a message ending in
        // "view:null".
        if (!"layout/item_quote_global_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteGlobalBinding(bindingComponent, view);
    }
}
