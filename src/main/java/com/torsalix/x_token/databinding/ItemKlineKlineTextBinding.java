/*
 * Binds the item_kline_kline_text layout, whose root is a single auto-sizing text view, so callers
 * get that view as a typed field and can take part in the rebind cycle. Callers enter through
 * inflate, which either inflates with a parent via DataBindingUtil or inflates bare and passes
 * through bind. bind accepts only a view carrying this layout's tag before the constructor runs.
 * The constructor maps the view, registers the binding on the root and calls invalidateAll. A lock
 * on the instance guards the one dirty flag shared by invalidateAll, hasPendingBindings and
 * executeBindings.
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

import me.grantland.widget.AutofitTextView;

public class ItemKlineKlineTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads dirty before the constructor's invalidateAll sets it to 0x1;
     * executeBindings later resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final AutofitTextView tv;

    public ItemKlineKlineTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // One slot only: with sViewsWithIds null, no child ids are collected, and slot 0 is filled
        // from the root's tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tv = (me.grantland.widget.AutofitTextView) bindings[0];
        // Clears the layout tag that bind tested, then setRootTag records this binding on the root
        // for later lookup through DataBindingUtil.
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // The lock keeps this write from racing the read-and-clear in executeBindings.
                    mDirtyFlags = 0x1L;
        }
        // Queues a pass of executeBindings instead of running it synchronously.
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
        // No layout variables exist, so every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing in this layout is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flag together makes hasPendingBindings false right after a
            // pass; there are no views to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemKlineKlineTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The three-argument form uses the default component and delegates to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineKlineTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemKlineKlineTextBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_kline_kline_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemKlineKlineTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineKlineTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // A null parent means the XML root layout params are not applied; the tag check in bind
        // still guards construction.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_kline_kline_text, null, false), bindingComponent);
    }
    @NonNull
    public static ItemKlineKlineTextBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineKlineTextBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, including a missing tag, by throwing a
        // RuntimeException that shows the tag found.
        if (!"layout/item_kline_kline_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKlineKlineTextBinding(bindingComponent, view);
    }
}
