/*
 * Binds the views of the item_price_warning layout, where the root itself is a SwipeMenuItemLayout
 * that is kept public as sml. It also keeps an inner LinearLayout, a coin ImageView, three
 * TextViews and a delete label. The constructor locates them once via mapBindings. No variables
 * are held, so invalidateAll and executeBindings only set and reset a pending flag. Callers get
 * instances through inflate or through bind on a root already inflated from this layout.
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

import com.torsalix.framework.ui.widget.UITextView;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.SwipeMenuItemLayout;

public class ItemPriceWarningBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.iv_coin_icon, 2);
        sViewsWithIds.put(R.id.tv_first, 3);
        sViewsWithIds.put(R.id.tv_second, 4);
        sViewsWithIds.put(R.id.tv_third, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
    }
    /**
     * Pending-binding bits guarded by the instance lock. The initial -1 is replaced by 0x1 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivCoinIcon;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final SwipeMenuItemLayout sml;
    @NonNull
    public final UITextView tvDelete;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;

    public ItemPriceWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the root at slot 0 and each mapped view at its slot. The casts rely on those
        // slots matching the layout, and slot 0 must be a SwipeMenuItemLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivCoinIcon = (ImageView) bindings[2];
        this.llRoot = (LinearLayout) bindings[1];
        this.sml = (SwipeMenuItemLayout) bindings[0];
        // Clears the root's layout tag. The root is also the public sml field, so the tag change
        // is visible through it, and bind on this view now fails.
        this.sml.setTag(null);
        this.tvDelete = (UITextView) bindings[6];
        this.tvFirst = (TextView) bindings[3];
        this.tvSecond = (TextView) bindings[4];
        this.tvThird = (TextView) bindings[5];
        setRootTag(root);
        // Queues the first pass only after the root has been tied to this binding.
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
        // Every variable id is accepted and reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the constructor passes 0 to the superclass, so every
        // change is ignored.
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
    public static ItemPriceWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPriceWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPriceWarningBinding>inflate(inflater, R.layout.item_price_warning, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPriceWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPriceWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with no attachment gives a detached view, which bind then checks and
        // wraps.
        return bind(inflater.inflate(R.layout.item_price_warning, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPriceWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPriceWarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including a root already bound, whose
        // tag is null.
        if (!"layout/item_price_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPriceWarningBinding(bindingComponent, view);
    }
}
