/*
 * Holds typed references to the views of the item_position_detail layout: a swipe container, its
 * inner frame, two text lines, five CommonItem rows and a delete label. mapBindings finds them
 * once in the constructor. The binding also keeps one variable, a click listener, which arrives
 * through setClick or through setVariable with id 1. Dirty flags follow the invalidateAll,
 * requestRebind, executeBindings cycle, but executeBindings only clears them and writes to no
 * view. Callers obtain instances from inflate, which hands the inflated root to bind, or from bind
 * on a view already inflated from this layout.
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

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.framework.ui.widget.UITextView;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.view.assets.widget.SwipeMenuLayout;

public class ItemPositionDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sml, 1);
        sViewsWithIds.put(R.id.fl_root, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_asset, 4);
        sViewsWithIds.put(R.id.ci_current_price, 5);
        sViewsWithIds.put(R.id.ci_buy_price, 6);
        sViewsWithIds.put(R.id.ci_profit, 7);
        sViewsWithIds.put(R.id.ci_buy_time, 8);
        sViewsWithIds.put(R.id.ci_store, 9);
        sViewsWithIds.put(R.id.tv_delete, 10);
    }
    /**
     * Pending-binding bits, guarded by the instance lock. The initial -1 sets every bit, and the
     * constructor replaces it with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CommonItem ciBuyPrice;
    @NonNull
    public final CommonItem ciBuyTime;
    @NonNull
    public final CommonItem ciCurrentPrice;
    @NonNull
    public final CommonItem ciProfit;
    @NonNull
    public final CommonItem ciStore;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SwipeMenuLayout sml;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAsset;
    @NonNull
    public final UITextView tvDelete;
    // variables
    @Nullable
    private View.OnClickListener mClick;

    public ItemPositionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and returns the root at 0 and each id-mapped view at the slot given
        // above. Each cast below depends on the view at that slot having the expected type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ciBuyPrice = (CommonItem) bindings[6];
        this.ciBuyTime = (CommonItem) bindings[8];
        this.ciCurrentPrice = (CommonItem) bindings[5];
        this.ciProfit = (CommonItem) bindings[7];
        this.ciStore = (CommonItem) bindings[9];
        this.flRoot = (FrameLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag from the root, so a later bind on the same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.sml = (SwipeMenuLayout) bindings[1];
        this.tvAmount = (TextView) bindings[3];
        this.tvAsset = (TextView) bindings[4];
        this.tvDelete = (UITextView) bindings[10];
        // Ties this binding to the root view before the first pass is queued by invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 here. Because hasPendingBindings tests only for nonzero, any set
                // bit counts as pending.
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
        // Id 1 is the only variable slot. A value that is not a View.OnClickListener throws
        // ClassCastException at the cast, and null is stored as null.
        switch(variableId) {
            case 1: {
                setClick((View.OnClickListener) variable);
                break;
            }
            default: {
                // Unknown ids are reported as not set, so the caller can tell the variable does
                // not belong to this layout.
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the constructor passes 0 to the superclass,
        // so there is nothing to react to.
        return false;
    }

    /**
     * Only stores the listener for getClick. It sets no dirty bit and requests no rebind.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock, which ends the pending state. The listener
            // and the views are left untouched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPositionDetailBinding>inflate(inflater, R.layout.item_position_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and no attachment, then relies on bind to check the tag and build the
        // binding.
        return bind(inflater.inflate(R.layout.item_position_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPositionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views not inflated from item_position_detail, and also rejects a
        // root already bound, whose tag the constructor set to null.
        if (!"layout/item_position_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPositionDetailBinding(bindingComponent, view);
    }
}
