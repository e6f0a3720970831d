/*
 * Binds the footer no-data layout, which exposes one TextView as a public field. Views come from
 * the inflate or bind factories, and bind insists on the layout's root tag. No variables or
 * expressions exist, so a rebind only clears the dirty flag that invalidateAll set.
 */
package com.torsalix.framework.databinding;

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

import com.torsalix.framework.R;

public class YyWidghtPullAndPushFooterNoDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the single text view id to slot 1 of the mapBindings array. Slot 0 is the root
     * LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yy_pull_and_push_tv_loading_text, 1);
    }

    // views
    @NonNull
    public final TextView yyPullAndPushTvLoadingText;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public YyWidghtPullAndPushFooterNoDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 means no observable local fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);

        // 2 slots are needed here: bindings[0] holds the root and bindings[1] holds the TextView
        // with yy_pull_and_push_tv_loading_text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's plain tag now that mapping no longer needs it as the layout marker.
        this.mboundView0.setTag(null);
        this.yyPullAndPushTvLoadingText = (TextView) bindings[1];
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and requests a rebind, so the binding counts as pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind is still owed, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the flags out under the lock that invalidateAll also takes, so the two cannot
            // interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static YyWidghtPullAndPushFooterNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YyWidghtPullAndPushFooterNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the no-data layout and attaches it to root only when
        // attachToRoot is true.
        return (YyWidghtPullAndPushFooterNoDataBinding) DataBindingUtil.<YyWidghtPullAndPushFooterNoDataBinding>inflate(inflater, com.garrilio.app.R.layout.yy_widght_pull_and_push_footer_no_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static YyWidghtPullAndPushFooterNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YyWidghtPullAndPushFooterNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then checked by bind, so a mismatched root tag
        // ends in a RuntimeException.
        return bind(inflater.inflate(com.garrilio.app.R.layout.yy_widght_pull_and_push_footer_no_data, null, false), bindingComponent);
    }

    @NonNull
    public static YyWidghtPullAndPushFooterNoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YyWidghtPullAndPushFooterNoDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that was already bound fails here, because the constructor cleared its tag to
        // null. So does any view from a different layout.
        if (!"layout/yy_widght_pull_and_push_footer_no_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YyWidghtPullAndPushFooterNoDataBinding(bindingComponent, view);
    }

}
