/*
 * Exposes the views of the item_quote_idea layout as typed fields, among them an AutofitTextView
 * from the me.grantland widget library. The static table assigns the five child ids to slots 1 to
 * 5. The constructor obtains a six-slot array from mapBindings, casts each slot to its field's
 * type and registers itself on the root. Nothing is bound to data, so executeBindings only clears
 * the dirty flag that invalidateAll sets.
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

import me.grantland.widget.AutofitTextView;

public class ItemQuoteIdeaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvCate;
    @NonNull
    public final TextView tvChange;
    /**
     * The slot must hold an AutofitTextView; the cast in the constructor fails if the layout
     * declares a different view type for this id.
     */
    @NonNull
    public final AutofitTextView tvChangeCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View viewRight;
    /**
     * All bits set at start, so a pending rebind is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order follows the registration order here: tv_name 1, tv_change 2, tv_cate 3,
        // tv_change_count 4, view_right 5.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_change, 2);
        sViewsWithIds.put(R.id.tv_cate, 3);
        sViewsWithIds.put(R.id.tv_change_count, 4);
        sViewsWithIds.put(R.id.view_right, 5);
    }

    public ItemQuoteIdeaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag on the root after mapping.
        this.mboundView0.setTag(null);
        this.tvCate = (TextView) bindings[3];
        this.tvChange = (TextView) bindings[2];
        this.tvChangeCount = (AutofitTextView) bindings[4];
        this.tvName = (TextView) bindings[1];
        this.viewRight = (View) bindings[5];
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind; the rebind does no view updates, because no
        // variables exist.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever set, whichever part of the layout changed.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because the layout declares no variables.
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
            // Clearing here is what moves hasPendingBindings from true back to false.
            mDirtyFlags = 0;
        }
        // no variables are bound in this layout, so only the dirty flags are cleared
    }

    @NonNull
    public static ItemQuoteIdeaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteIdeaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteIdeaBinding) DataBindingUtil.<ItemQuoteIdeaBinding>inflate(inflater, R.layout.item_quote_idea, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuoteIdeaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteIdeaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout parameters are not resolved against any container.
        return bind(inflater.inflate(R.layout.item_quote_idea, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuoteIdeaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteIdeaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the tag with "layout/item_quote_idea_0"; a view from another layout, or one
        // with no tag, makes bind throw.
        if (!"layout/item_quote_idea_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteIdeaBinding(bindingComponent, view);
    }
}
