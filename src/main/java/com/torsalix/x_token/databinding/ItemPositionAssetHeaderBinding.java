/*
 * Gives typed access to the views of the item_position_asset_header layout. The constructor walks
 * the inflated tree once and keeps the root frame plus five views picked out by id, and callers
 * fill them in directly. The layout declares no variables or expressions, so the invalidateAll,
 * requestRebind, executeBindings cycle only sets and clears a flag. Every static inflate or bind
 * path ends in the constructor, after bind has checked the root view's tag.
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
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.view.assets.widget.MyView;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ItemPositionAssetHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.tv_anchor, 2);
        sViewsWithIds.put(R.id.tv_total_assets, 3);
        sViewsWithIds.put(R.id.tv_rate, 4);
        sViewsWithIds.put(R.id.my_view, 5);
    }
    /**
     * Bit set of pending bindings, read and written only under the instance lock. It starts at -1
     * with every bit set, and the constructor narrows it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final MyView myView;
    @NonNull
    public final TextView tvAnchor;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final FontTextView tvTotalAssets;

    public ItemPositionAssetHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array with the root at 0 and each view listed in sViewsWithIds at its
        // mapped slot. The casts below hold only while those slot numbers match the view types in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checks, so passing this same root to bind a second time
        // throws.
        this.mboundView0.setTag(null);
        this.myView = (MyView) bindings[5];
        this.tvAnchor = (TextView) bindings[2];
        this.tvRate = (TextView) bindings[4];
        this.tvTotalAssets = (FontTextView) bindings[3];
        // Records this binding on the root view, then queues the first binding pass.
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static ItemPositionAssetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionAssetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPositionAssetHeaderBinding>inflate(inflater, R.layout.item_position_asset_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPositionAssetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionAssetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the view is neither attached nor given parent layout
        // params, and then passes it to bind.
        return bind(inflater.inflate(R.layout.item_position_asset_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPositionAssetHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionAssetHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a root already bound
        // whose tag is now null, fails with "view tag isn't correct on view:null" or similar.
        if (!"layout/item_position_asset_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPositionAssetHeaderBinding(bindingComponent, view);
    }
}
