/*
 * Binds the share_header_market layout: a FrameLayout root and one time label, both as public
 * fields. The static inflate and bind methods all lead into the constructor, which maps the two
 * views into slots using sViewsWithIds, tags the root and calls invalidateAll. Because nothing is
 * bound to data, the flag cycle only records whether executeBindings has run since the last
 * invalidation.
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

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ShareHeaderMarketBinding extends ViewDataBinding  {

    /**
     * Null because no included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout llHeader;
    @NonNull
    public final FontTextView tvTime;

    public ShareHeaderMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and R.id.tv_time at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llHeader = (FrameLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it, so calling bind on this view
        // again throws.
        this.llHeader.setTag((Object)null);
        this.tvTime = (FontTextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }

        // Asks the library to schedule executeBindings; the flag set just before keeps
        // hasPendingBindings true until then.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    /**
     * Nothing is observed, so no field change can trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the same lock that hasPendingBindings reads; no view is updated.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }


    }




    @NonNull
    public static ShareHeaderMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareHeaderMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShareHeaderMarketBinding)DataBindingUtil.inflate(inflater, R.layout.share_header_market, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareHeaderMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareHeaderMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check runs on this path too.
        return bind(inflater.inflate(R.layout.share_header_market, null, false), bindingComponent);
    }

    @NonNull
    public static ShareHeaderMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareHeaderMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound, fails here with its tag in the
        // message.
        if (!"layout/share_header_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ShareHeaderMarketBinding(bindingComponent, view);
        }
    }
    
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
    }
}
