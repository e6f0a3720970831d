/*
 * Wraps a view tree whose root is a FrameLayout holding one TextView, and hands that TextView to
 * callers through tv. The static inflate overloads either delegate to DataBindingUtil or inflate
 * the layout without a parent and pass the root to bind, which rejects any view lacking the
 * expected layout tag before constructing. The constructor maps the views into a two-slot array
 * and then calls invalidateAll, so a rebind is requested for every new instance. Because nothing
 * is bound, executeBindings only clears the dirty flag.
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
 * Binds R.layout.component_chart_high_light. The layout has no variables, so tv is only exposed.
 */
public class ComponentChartHighLightBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv is located by its view id rather than by a binding tag, and the value 1 is the slot
        // of the array the constructor reads it from.
        sViewsWithIds.put(R.id.tv, 1);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tv;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public ComponentChartHighLightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root FrameLayout and index 1 is the TextView registered in
        // sViewsWithIds, so both casts below read inside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // After this the root's plain tag is null, so calling the static bind again on this same
        // view fails its tag check and throws; keep and reuse this binding instead.
        this.mboundView0.setTag(null);
        this.tv = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which here only resets the flag
        // because no values are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll
            // until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so nothing is stored for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the same lock as invalidateAll is what ends the pending
            // state; an invalidateAll that arrives afterwards raises the flag again for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ComponentChartHighLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentChartHighLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding DataBindingUtil creates for the inflated layout; attachToRoot
        // decides whether that layout is added to root.
        return (ComponentChartHighLightBinding) DataBindingUtil.<ComponentChartHighLightBinding>inflate(inflater, R.layout.component_chart_high_light, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ComponentChartHighLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentChartHighLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the result is a standalone view that must
        // still pass the tag check in bind.
        return bind(inflater.inflate(R.layout.component_chart_high_light, null, false), bindingComponent);
    }

    @NonNull
    public static ComponentChartHighLightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentChartHighLightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from another layout, or one
        // whose tag was already cleared by an earlier binding, throws RuntimeException naming the
        // tag it found.
        if (!"layout/component_chart_high_light_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentChartHighLightBinding(bindingComponent, view);
    }
}
