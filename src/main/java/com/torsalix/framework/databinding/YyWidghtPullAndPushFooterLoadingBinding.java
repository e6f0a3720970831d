/*
 * Binds the footer loading layout. The inflate and bind entry points both build this class, and
 * the constructor exposes the layout's ProgressBar and TextView as public fields. The layout has
 * no binding variables or expressions, so the dirty-flag cycle does no view work. In that cycle,
 * invalidateAll sets a bit, requestRebind later runs executeBindings, and executeBindings clears
 * the bit.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsalix.framework.R;

public class YyWidghtPullAndPushFooterLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to slots 1 and 2 of the array that mapBindings fills. Slot 0 is always
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yy_pull_and_push_iv_loading, 1);
        sViewsWithIds.put(R.id.yy_pull_and_push_tv_loading_text, 2);
    }

    // views
    @NonNull
    public final ProgressBar yyPullAndPushIvLoading;
    @NonNull
    public final TextView yyPullAndPushTvLoadingText;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public YyWidghtPullAndPushFooterLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the count of observable local fields, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0);

        // 3 is the slot count, made of the root plus the two id-mapped views. For example, the
        // view with yy_pull_and_push_tv_loading_text lands in bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which was the layout marker that bind checked.
        this.mboundView0.setTag(null);
        this.yyPullAndPushIvLoading = (ProgressBar) bindings[1];
        this.yyPullAndPushTvLoadingText = (TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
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
            // Any set bit counts as pending, including the initial -1.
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
            // Reads and clears the flags under the same lock that invalidateAll uses, so an
            // invalidate arriving meanwhile is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static YyWidghtPullAndPushFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YyWidghtPullAndPushFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (YyWidghtPullAndPushFooterLoadingBinding) DataBindingUtil.<YyWidghtPullAndPushFooterLoadingBinding>inflate(inflater, com.garrilio.app.R.layout.yy_widght_pull_and_push_footer_loading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static YyWidghtPullAndPushFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YyWidghtPullAndPushFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so a root with the wrong tag throws a
        // RuntimeException.
        return bind(inflater.inflate(com.garrilio.app.R.layout.yy_widght_pull_and_push_footer_loading, null, false), bindingComponent);
    }

    @NonNull
    public static YyWidghtPullAndPushFooterLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YyWidghtPullAndPushFooterLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this check, as does a root already bound here, because
        // the constructor set its tag to null.
        if (!"layout/yy_widght_pull_and_push_footer_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YyWidghtPullAndPushFooterLoadingBinding(bindingComponent, view);
    }

}
