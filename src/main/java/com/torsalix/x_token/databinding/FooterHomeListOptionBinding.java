/*
 * Wraps the footer view of the home option list so that tvAddOption can be reached as a field.
 * bind checks the root's layout tag. The constructor resolves the root and the text view, clears
 * the root's tag and schedules one pass. The layout has no variables or expressions, so
 * setVariable, onFieldChange and executeBindings change no view, and a pass only clears
 * mDirtyFlags.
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

/**
 * Binds R.layout.footer_home_list_option. The layout has no variables, so tvAddOption is only
 * exposed.
 */
public class FooterHomeListOptionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The text view takes slot 1 and the root takes slot 0, so mapBindings is asked for two
        // entries.
        sViewsWithIds.put(R.id.tv_add_option, 1);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvAddOption;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public FooterHomeListOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, so binding the same view again fails the check in bind.
        this.mboundView0.setTag(null);
        this.tvAddOption = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh here is bit 0x1, the only bit this class uses; it replaces anything
            // pending.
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
        // Returns true for every id and stores nothing.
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
        synchronized (this) {
            // Taking and zeroing the bits under the lock makes hasPendingBindings report false
            // once this pass has started.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FooterHomeListOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterHomeListOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates footer_home_list_option, attaching it to root only when
        // attachToRoot is true, and returns its binding.
        return (FooterHomeListOptionBinding) DataBindingUtil.<FooterHomeListOptionBinding>inflate(inflater, R.layout.footer_home_list_option, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FooterHomeListOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterHomeListOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.footer_home_list_option, null, false), bindingComponent);
    }

    @NonNull
    public static FooterHomeListOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterHomeListOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or a root already bound, carries a different tag
        // or none and throws.
        if (!"layout/footer_home_list_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterHomeListOptionBinding(bindingComponent, view);
    }
}
