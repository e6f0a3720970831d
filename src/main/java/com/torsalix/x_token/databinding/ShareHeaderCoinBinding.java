/*
 * Binds the share_header_coin layout to public fields: a FrameLayout root with a time label, a top
 * content LinearLayout, a logo image, and coin and quote name labels. All the static inflate and
 * bind methods end in the constructor, and bind is where the view's tag is verified. The
 * constructor maps views into six slots through sViewsWithIds, then marks everything dirty.
 * executeBindings later clears the flags without writing to any view, as no variables are bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ShareHeaderCoinBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers set the indexes the constructor reads, so changing one means changing the
     * matching cast; for example, R.id.iv_logo is slot 3 and is read as bindings[3].
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final FrameLayout llHeader;
    @NonNull
    public final LinearLayout llShareContentTop;
    @NonNull
    public final FontTextView tvCoinName;
    @NonNull
    public final FontTextView tvQuoteName;
    @NonNull
    public final FontTextView tvTime;

    public ShareHeaderCoinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and five ids at 1 through 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLogo = (ImageView) bindings[3];
        this.llHeader = (FrameLayout) bindings[0];
        // Setting the root's tag to null after mapping drops the layout string, so calling bind on
        // the same view a second time throws.
        this.llHeader.setTag((Object)null);
        this.llShareContentTop = (LinearLayout) bindings[2];
        this.tvCoinName = (FontTextView) bindings[4];
        this.tvQuoteName = (FontTextView) bindings[5];
        this.tvTime = (FontTextView) bindings[1];
        // Associates this binding with the root view so the library can find it from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    /**
     * True from construction (flags -1) and after invalidateAll (flags 1), until executeBindings
     * sets the flags to 0.
     */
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
    public static ShareHeaderCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareHeaderCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to root only when attachToRoot is true,
        // and casts the result to this binding type.
        return (ShareHeaderCoinBinding)DataBindingUtil.inflate(inflater, R.layout.share_header_coin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareHeaderCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareHeaderCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the inflated root is not attached; the tag check in bind still
        // applies.
        return bind(inflater.inflate(R.layout.share_header_coin, null, false), bindingComponent);
    }

    @NonNull
    public static ShareHeaderCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareHeaderCoinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/share_header_coin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ShareHeaderCoinBinding(bindingComponent, view);
        }
    }
    
    /**
     * No variables exist; any id is accepted and discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.ll_share_content_top, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_coin_name, 4);
        sViewsWithIds.put(R.id.tv_quote_name, 5);
    }
}
