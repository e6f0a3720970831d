/*
 * Wraps the item_quote_idea_header layout, a LinearLayout root holding a MyBarChart and two
 * FrameLayouts, and exposes them as typed fields. The three child ids sit in slots 1 to 3 of a
 * four-slot array that mapBindings fills and the constructor copies into fields. The layout binds
 * no variables, so the dirty flag is the only state: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it. The inflate and bind entry points all lead to the tag check
 * in bind or to DataBindingUtil.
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
import android.widget.LinearLayout;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.chart.MyBarChart;

public class ItemQuoteIdeaHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The view in slot 2 must be a MyBarChart, or the constructor's cast fails.
     */
    @NonNull
    public final MyBarChart bar;
    @NonNull
    public final FrameLayout flIdeaBlockMore;
    @NonNull
    public final FrameLayout flIdeaMainInflowMore;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts nonzero (-1) so the binding counts as pending before its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fl_idea_main_inflow_more takes slot 1, bar slot 2 and fl_idea_block_more slot 3; the
        // constructor reads the same numbers.
        sViewsWithIds.put(R.id.fl_idea_main_inflow_more, 1);
        sViewsWithIds.put(R.id.bar, 2);
        sViewsWithIds.put(R.id.fl_idea_block_more, 3);
    }

    public ItemQuoteIdeaHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and three ids; adding an id at slot 4 would require a size of
        // 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bar = (MyBarChart) bindings[2];
        this.flIdeaBlockMore = (FrameLayout) bindings[3];
        this.flIdeaMainInflowMore = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind request follows the locked flag write, so executeBindings sees the flag set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout; the call changes nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered with the base class.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset share the lock used by invalidateAll, so no write is lost
            // between them.
            mDirtyFlags = 0;
        }
        // no variables are bound in this layout, so only the dirty flags are cleared
    }

    @NonNull
    public static ItemQuoteIdeaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteIdeaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteIdeaHeaderBinding) DataBindingUtil.<ItemQuoteIdeaHeaderBinding>inflate(inflater, R.layout.item_quote_idea_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuoteIdeaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteIdeaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated detached, with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_quote_idea_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuoteIdeaHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteIdeaHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the tag is exactly "layout/item_quote_idea_header_0".
        if (!"layout/item_quote_idea_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteIdeaHeaderBinding(bindingComponent, view);
    }
}
