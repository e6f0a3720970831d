/*
 * Exposes the views of the item_position_detail_header layout as typed fields, found once when the
 * binding is built: a root LinearLayout, two FontTextViews, three TextViews, a PieView and a
 * MyView. No variables or watched fields are declared, so the flag cycle only marks and clears a
 * pending pass without writing to any view. Callers reach the binding through inflate, which
 * inflates the layout and passes its root on, or through bind on a view already inflated from this
 * layout.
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
import com.torsalix.x_token.ui.view.assets.widget.MyView;
import com.torsalix.x_token.ui.view.assets.widget.PieView;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ItemPositionDetailHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_coin_count, 1);
        sViewsWithIds.put(R.id.tv_now_price, 2);
        sViewsWithIds.put(R.id.tv_rate, 3);
        sViewsWithIds.put(R.id.tv_today, 4);
        sViewsWithIds.put(R.id.tv_asset_scale, 5);
        sViewsWithIds.put(R.id.pv_scale, 6);
        sViewsWithIds.put(R.id.my_view, 7);
    }
    /**
     * Pending bits, accessed only under the instance lock. It starts fully set at -1 and becomes
     * 0x1 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MyView myView;
    @NonNull
    public final PieView pvScale;
    @NonNull
    public final TextView tvAssetScale;
    @NonNull
    public final FontTextView tvCoinCount;
    @NonNull
    public final FontTextView tvNowPrice;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvToday;

    public ItemPositionDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and the seven id-mapped views in one pass over the tree. The casts
        // that follow assume the view types at those slots, for example slot 6 holding the
        // PieView.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker on the root, so a second call to bind on this view is rejected.
        this.mboundView0.setTag(null);
        this.myView = (MyView) bindings[7];
        this.pvScale = (PieView) bindings[6];
        this.tvAssetScale = (TextView) bindings[5];
        this.tvCoinCount = (FontTextView) bindings[1];
        this.tvNowPrice = (FontTextView) bindings[2];
        this.tvRate = (TextView) bindings[3];
        this.tvToday = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass right after the root tag is set.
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
        // With no variables declared, every id is reported as handled and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the constructor registered 0 observed fields.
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
    public static ItemPositionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPositionDetailHeaderBinding>inflate(inflater, R.layout.item_position_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPositionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the view detached, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.item_position_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPositionDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPositionDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag matches this layout's root. A view bound once already
        // carries a null tag and throws here.
        if (!"layout/item_position_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPositionDetailHeaderBinding(bindingComponent, view);
    }
}
