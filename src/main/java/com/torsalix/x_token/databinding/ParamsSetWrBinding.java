/*
 * Binds the views of the params_set_wr layout to typed fields: two EditText and ImageView pairs
 * under a LinearLayout root. Callers get an instance through inflate or bind, and both paths end
 * in the constructor. The constructor maps tagged views into slots through sViewsWithIds and then
 * schedules a rebind. There are no variables or observed fields, so the dirty-flag cycle between
 * invalidateAll, hasPendingBindings and executeBindings only tracks whether a rebind has run.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsalix.x_token.R;

public class ParamsSetWrBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block; maps each view id to its slot in the array mapBindings returns,
     * with slot 0 being the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so a new binding reports pending work; invalidateAll sets it to 1
     * and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final EditText etValue;
    @NonNull
    public final EditText etValue2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivSelect2;

    public ParamsSetWrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four ids in sViewsWithIds; for example, R.id.et_value
        // lands in slot 1 and becomes etValue.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etValue = (EditText) bindings[1];
        this.etValue2 = (EditText) bindings[3];
        this.ivSelect = (ImageView) bindings[2];
        this.ivSelect2 = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapping means a later bind on this same view fails the tag
        // check and throws.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only resets the flags under the lock, which makes hasPendingBindings return false after a
     * rebind; no view is written.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }


    }




    @NonNull
    public static ParamsSetWrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParamsSetWrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ParamsSetWrBinding)DataBindingUtil.inflate(inflater, R.layout.params_set_wr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ParamsSetWrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParamsSetWrBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still runs on this
        // path.
        return bind(inflater.inflate(R.layout.params_set_wr, null, false), bindingComponent);
    }

    @NonNull
    public static ParamsSetWrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParamsSetWrBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's string, including one already bound, throws here
        // instead of being cast into the wrong fields.
        if (!"layout/params_set_wr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ParamsSetWrBinding(bindingComponent, view);
        }
    }
    
    /**
     * Accepts any id and value without storing them, and reports true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_value, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.et_value_2, 3);
        sViewsWithIds.put(R.id.iv_select_2, 4);
    }
}
