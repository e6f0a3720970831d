/*
 * Binds the two_level_detail_market layout, exposing three of its views as typed fields with no
 * variables or binding expressions. The constructor maps the tree into three slots, clears the
 * root's marker tag and requests a first pass, which only resets the dirty flags. Callers reach it
 * through the static inflate and bind factories, all of which end in the constructor.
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
import android.widget.LinearLayout;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class TwoLevelDetailMarketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 come from view ids; slot 0 is the root, found by its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title_today, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
    }
    // views
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final FontTextView tvTitleToday;
    // Stale state flags for binding expressions.
    private long mDirtyFlags = -1L;

    /**
     * Bit 1 is the only flag. No expression reads it, so it just keeps hasPendingBindings true
     * until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to clear them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Consumes the flags under the lock and binds nothing, which is what turns hasPendingBindings
     * back to false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * mapBindings fills 3 slots. llRoot is slot 0, the root itself; its tag is cleared, so a
     * second direct bind on the same view fails the tag check.
     */
    public TwoLevelDetailMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvTitleToday = (FontTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Zero observed fields were passed to super, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static TwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TwoLevelDetailMarketBinding)DataBindingUtil.<TwoLevelDetailMarketBinding>inflate(inflater,
            R.layout.two_level_detail_market, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.two_level_detail_market, null, false), bindingComponent);
    }
    @NonNull
    public static TwoLevelDetailMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailMarketBinding bind(@NonNull View view,
          @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view was not inflated from
        // two_level_detail_market.
        if (!"layout/two_level_detail_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TwoLevelDetailMarketBinding(bindingComponent, view);
    }

}
