/*
 * Turns the inflated params_set_macd tree into a binding object whose public fields give direct
 * access to three text inputs and three image views, looked up once when the binding is built. The
 * four inflate overloads and two bind overloads all reach the constructor. The constructor maps
 * views by slot, stores them, and calls invalidateAll. No variables or observed fields are
 * declared, so a rebind only clears the single dirty bit and changes no view.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.R;

/**
 * Binds the params_set_macd layout (processed form: root tagged "layout/params_set_macd_0").
 * K-line parameter editor rows: period fields and line switches.
 */
public class ParamsSetMacdBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each child id a fixed slot in the array that mapBindings returns. Slot 0 is the
        // root; et_value to iv_select_3 occupy 1 to 6, input then image for each row.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_value, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.et_value_2, 3);
        sViewsWithIds.put(R.id.iv_select_2, 4);
        sViewsWithIds.put(R.id.et_value_3, 5);
        sViewsWithIds.put(R.id.iv_select_3, 6);
    }
    // views
    @NonNull
    public final android.widget.EditText etValue;
    @NonNull
    public final android.widget.EditText etValue2;
    @NonNull
    public final android.widget.EditText etValue3;
    @NonNull
    public final android.widget.ImageView ivSelect;
    @NonNull
    public final android.widget.ImageView ivSelect2;
    @NonNull
    public final android.widget.ImageView ivSelect3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ParamsSetMacdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are needed: one for the root and one per mapped id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // These indexes must stay in step with the slot numbers in sViewsWithIds. A mismatch casts
        // an ImageView to EditText, or the reverse, and throws ClassCastException.
        this.etValue = (android.widget.EditText) bindings[1];
        this.etValue2 = (android.widget.EditText) bindings[3];
        this.etValue3 = (android.widget.EditText) bindings[5];
        this.ivSelect = (android.widget.ImageView) bindings[2];
        this.ivSelect2 = (android.widget.ImageView) bindings[4];
        this.ivSelect3 = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout marker once it has been verified. A second bind call on this
        // same view then sees a null tag and throws.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so this is the full dirty state; it overwrites the initial
                // all-ones value. requestRebind queues executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the same lock keeps a concurrent invalidateAll
            // from being lost. It is either consumed now or picked up by the next pass. No
            // expressions exist, so nothing else follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ParamsSetMacdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParamsSetMacdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and attaches the view there only when attachToRoot is
        // true.
        return DataBindingUtil.<ParamsSetMacdBinding>inflate(inflater, R.layout.params_set_macd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ParamsSetMacdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParamsSetMacdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params apply. bind then checks the tag
        // before building the binding.
        return bind(inflater.inflate(R.layout.params_set_macd, null, false), bindingComponent);
    }
    @NonNull
    public static ParamsSetMacdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParamsSetMacdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly the params_set_macd marker. A view from another layout, or
        // one whose tag was cleared by an earlier binding, throws RuntimeException.
        if (!"layout/params_set_macd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParamsSetMacdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
