/*
 * Holds direct references to the views of one item_position_asset row: a FrameLayout root, a
 * second FrameLayout flRoot, the icon, several TextViews, two plain views, a PieView and a
 * UITextView. A constructor reached through inflate or bind maps fifteen slots from the tagged
 * view tree and casts each one to its declared type. No data is bound, so the flag methods only
 * record whether executeBindings still has to run, and that method only clears them.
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
import android.widget.TextView;

import com.torsalix.framework.ui.widget.UITextView;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.view.assets.widget.PieView;

/**
 * Binding for item_position_asset: a holding row of the asset screen with its pie slice and a
 * swipe-out delete button.
 */
public class ItemPositionAssetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 14 in layout order.
        sViewsWithIds.put(R.id.fl_root, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_now_price, 4);
        sViewsWithIds.put(R.id.tv_buy_price, 5);
        sViewsWithIds.put(R.id.tv_today, 6);
        sViewsWithIds.put(R.id.tv_rate, 7);
        sViewsWithIds.put(R.id.view_origin, 8);
        sViewsWithIds.put(R.id.view_change, 9);
        sViewsWithIds.put(R.id.tv_compared_origin, 10);
        sViewsWithIds.put(R.id.tv_compared_change, 11);
        // pv_pie in slot 12 is read back as PieView; if the layout put another view type under
        // this id, the constructor's cast would throw ClassCastException.
        sViewsWithIds.put(R.id.pv_pie, 12);
        sViewsWithIds.put(R.id.tv_scale, 13);
        // The highest slot is 14, which is why the constructor asks mapBindings for 15 slots.
        sViewsWithIds.put(R.id.tv_delete, 14);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final ImageView ivIcon;
    /**
     * The root is private; callers reach the row through the public fields or through getRoot.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final PieView pvPie;
    @NonNull
    public final TextView tvBuyPrice;
    @NonNull
    public final TextView tvComparedChange;
    @NonNull
    public final TextView tvComparedOrigin;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final UITextView tvDelete;
    @NonNull
    public final TextView tvNowPrice;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvScale;
    @NonNull
    public final TextView tvToday;
    @NonNull
    public final View viewChange;
    @NonNull
    public final View viewOrigin;

    public ItemPositionAssetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is the root at 0 plus fourteen id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Fields are assigned in field-name order, so each index must be checked against the
        // table: flRoot is slot 1, viewOrigin slot 8.
        this.flRoot = (FrameLayout) bindings[1];
        this.ivIcon = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the tag removed, bind cannot be repeated on this root.
        this.mboundView0.setTag(null);
        this.pvPie = (PieView) bindings[12];
        this.tvBuyPrice = (TextView) bindings[5];
        this.tvComparedChange = (TextView) bindings[11];
        this.tvComparedOrigin = (TextView) bindings[10];
        this.tvCount = (TextView) bindings[3];
        // Only tvDelete is cast to UITextView rather than TextView, so tv_delete in the layout
        // must be of that class.
        this.tvDelete = (UITextView) bindings[14];
        this.tvNowPrice = (TextView) bindings[4];
        this.tvRate = (TextView) bindings[7];
        this.tvScale = (TextView) bindings[13];
        this.tvToday = (TextView) bindings[6];
        this.viewChange = (View) bindings[9];
        this.viewOrigin = (View) bindings[8];
        setRootTag(root);
        // Comes last, so the rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; 0x1 is the value used after construction.
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen together under the lock used by invalidateAll and
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPositionAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPositionAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding is built by DataBindingUtil from the fixed item_position_asset layout.
        return DataBindingUtil.<ItemPositionAssetBinding>inflate(inflater, R.layout.item_position_asset, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPositionAssetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPositionAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false: the view is created detached and then passes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_position_asset, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPositionAssetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPositionAssetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound, carries a different tag and makes this
        // throw.
        if (!"layout/item_position_asset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPositionAssetBinding(bindingComponent, view);
    }
}
