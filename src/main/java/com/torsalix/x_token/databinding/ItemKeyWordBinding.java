/*
 * Gives typed access to the single text view that makes up the whole item_key_word layout and
 * hooks it into the data binding rebind cycle. The static inflate and bind methods either inflate
 * the layout or take an existing view, check its layout tag, and build the binding. The
 * constructor collects the view through mapBindings, stores this binding on the root, and marks it
 * dirty. invalidateAll, hasPendingBindings and executeBindings share one dirty flag under a lock
 * on the instance. The layout has no variables or expressions, so a rebind only clears that flag.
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

import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ItemKeyWordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to 0x1, so the
     * binding reports pending work from the moment it exists; after that only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FontTextView tvKeyword;

    public ItemKeyWordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The array size is 1 because the root is the only mapped view: with no id table,
        // mapBindings fills only slot 0, found through the root's layout tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvKeyword = (com.torsalix.x_token.ui.widgt.Font.FontTextView) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then attaches this binding to the
        // root so DataBindingUtil.getBinding can find it from the view.
        this.tvKeyword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the instance lock so it cannot interleave with executeBindings reading and
        // clearing the same flag.
        synchronized(this) {
                    mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // No variables are declared, so any id is accepted, its value is ignored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change reported here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flag in one locked step so hasPendingBindings turns false;
            // nothing else runs because there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemKeyWordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKeyWordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemKeyWordBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_key_word, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemKeyWordBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKeyWordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are ignored, and bind's tag
        // check decides whether construction goes ahead.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_key_word, null, false), bindingComponent);
    }
    @NonNull
    public static ItemKeyWordBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKeyWordBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from any other layout fails here, and so does one with no tag, in which case the
        // message ends in null.
        if (!"layout/item_key_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKeyWordBinding(bindingComponent, view);
    }
}
