/*
 * Binds the share_footer layout: an ImageView at slot 1 under a LinearLayout root at slot 0, both
 * exposed as public fields. inflate and bind both reach the constructor, which maps views through
 * sViewsWithIds, tags the root and calls invalidateAll to schedule a rebind. With no variables,
 * executeBindings only clears mDirtyFlags.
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

import com.torsalix.x_token.R;

public class ShareFooterBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 sets every bit, so hasPendingBindings is true from construction until
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivCodeWechat;
    @NonNull
    public final LinearLayout llRoot;

    public ShareFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observed fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Two slots: the root plus R.id.iv_code_wechat, which is slot 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivCodeWechat = (ImageView) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // The root's tag held the layout string that bind checks; setting it to null after mapping
        // means a second bind on this view throws.
        this.llRoot.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets one bit rather than -1; any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }


    }




    @NonNull
    public static ShareFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.share_footer under the given parent and build the
        // matching binding.
        return (ShareFooterBinding)DataBindingUtil.inflate(inflater, R.layout.share_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_footer, null, false), bindingComponent);
    }

    @NonNull
    public static ShareFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's string, so the casts in the constructor
        // never meet a view tree from another layout.
        if (!"layout/share_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ShareFooterBinding(bindingComponent, view);
        }
    }
    
    /**
     * Stores nothing; every variable id is reported as handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_code_wechat, 1);
    }
}
