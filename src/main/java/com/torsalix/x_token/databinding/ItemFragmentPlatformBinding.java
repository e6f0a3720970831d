/*
 * Maps six views of item_fragment_platform: a private LinearLayout root and five public children,
 * namely one ImageView, three TextViews and the LinearLayout llContent. The static sViewsWithIds
 * table tells mapBindings which array slot each found id goes into. The constructor then casts
 * each slot to its field. With no variables or observers, callers fill the views through the
 * public fields, and the rebind cycle only clears one dirty bit.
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

/**
 * Binding for item_fragment_platform: an exchange row: logo, name, country, description and
 * keyword chips.
 */
public class ItemFragmentPlatformBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 5 in layout order.
        sViewsWithIds.put(R.id.iv_exchange_logo, 1);
        sViewsWithIds.put(R.id.tv_exchange_name, 2);
        sViewsWithIds.put(R.id.tv_location, 3);
        sViewsWithIds.put(R.id.tv_des, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivExchangeLogo;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvExchangeName;
    @NonNull
    public final TextView tvLocation;

    public ItemFragmentPlatformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 sizes the array: the root plus 5 ids. An id absent from the inflated tree leaves its
        // slot null, and so its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivExchangeLogo = (ImageView) bindings[1];
        // Fields are assigned alphabetically, not by slot. llContent reads slot 5, its index in
        // the table, even though it is assigned second.
        this.llContent = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. The children were found by id, not by tag.
        this.mboundView0.setTag(null);
        this.tvDes = (TextView) bindings[4];
        this.tvExchangeName = (TextView) bindings[2];
        this.tvLocation = (TextView) bindings[3];
        // Runs after every field is set, so the binding is attached to the root only once it is
        // fully mapped.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers all six views, because none of them is bound to an expression.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id, while logo, name and text stay as the caller sets them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every local field id, since none are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the pending state without touching any of the six views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFragmentPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so DataBindingUtil can construct this class for the inflated root.
        return DataBindingUtil.<ItemFragmentPlatformBinding>inflate(inflater, R.layout.item_fragment_platform, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragmentPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then requires the root tag that bind checks.
        return bind(inflater.inflate(R.layout.item_fragment_platform, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFragmentPlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentPlatformBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag other than this layout's constant, including null, stops the binding with a
        // RuntimeException naming the tag.
        if (!"layout/item_fragment_platform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFragmentPlatformBinding(bindingComponent, view);
    }
}
