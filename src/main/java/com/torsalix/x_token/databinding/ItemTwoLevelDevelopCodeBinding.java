/*
 * Connects an inflated item_two_level_develop_code row to typed fields. The row holds a frame and
 * two text views plus four CommonItem views, and no data is bound. The id table maps seven ids to
 * slots 1 to 7 of an eight-slot array built by mapBindings, and the constructor casts each slot
 * into its field. After the root's layout tag is cleared, invalidateAll queues a rebind.
 * executeBindings only resets the dirty flag, so the holder sets all content.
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
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.x_token.R;

/**
 * Binding for item_two_level_develop_code: a code repository row of the coin detail page.
 */
public class ItemTwoLevelDevelopCodeBinding extends ViewDataBinding {

    /**
     * Nothing is included, so slot numbers refer only to views in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup is by id, which is why none of the id-bearing views has its tag cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 7 in layout order.
        sViewsWithIds.put(R.id.fl_language, 1);
        // Slots must stay unique and below the array size of 8 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_language, 2);
        sViewsWithIds.put(R.id.tv_des, 3);
        sViewsWithIds.put(R.id.ci_code_update, 4);
        sViewsWithIds.put(R.id.ci_code_commit, 5);
        sViewsWithIds.put(R.id.ci_problem_need, 6);
        sViewsWithIds.put(R.id.ci_problem_solve, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CommonItem ciCodeCommit;
    @NonNull
    public final CommonItem ciCodeUpdate;
    @NonNull
    public final CommonItem ciProblemNeed;
    @NonNull
    public final CommonItem ciProblemSolve;
    @NonNull
    public final FrameLayout flLanguage;
    /**
     * The LinearLayout root is private, and callers reach it through the base class's root view.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvLanguage;

    public ItemTwoLevelDevelopCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 8 covers the root in slot 0 plus the seven ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // CommonItem is cast from the slot that ci_code_commit maps to. A view of another type
        // under that id throws ClassCastException here.
        this.ciCodeCommit = (CommonItem) bindings[5];
        this.ciCodeUpdate = (CommonItem) bindings[4];
        this.ciProblemNeed = (CommonItem) bindings[6];
        this.ciProblemSolve = (CommonItem) bindings[7];
        this.flLanguage = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, so the same view cannot be bound twice.
        this.mboundView0.setTag(null);
        this.tvDes = (TextView) bindings[3];
        this.tvLanguage = (TextView) bindings[2];
        setRootTag(root);
        // Cuts the all-ones start value down to 0x1, leaving exactly one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, because only bit 0x1 exists.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts. Between the constructor and the first executeBindings,
            // this is 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Without variables, every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset happen under the same lock as invalidateAll. No view is updated
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTwoLevelDevelopCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoLevelDevelopCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root's LayoutParams come from it. attachToRoot decides whether the
        // row is added immediately.
        return DataBindingUtil.<ItemTwoLevelDevelopCodeBinding>inflate(inflater, R.layout.item_two_level_develop_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTwoLevelDevelopCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoLevelDevelopCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams, then
        // runs the tag check.
        return bind(inflater.inflate(R.layout.item_two_level_develop_code, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTwoLevelDevelopCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoLevelDevelopCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the untouched root tag "layout/item_two_level_develop_code_0" passes. Any other
        // tag, or null, throws RuntimeException.
        if (!"layout/item_two_level_develop_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoLevelDevelopCodeBinding(bindingComponent, view);
    }
}
