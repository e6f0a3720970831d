/*
 * Keeps typed references to the eight child views of a message dialog under a LinearLayout root,
 * with no bound variables or expressions. Callers get an instance from inflate or bind and then
 * set text, images and listeners on the public fields themselves. The rebind cycle here only
 * clears the dirty flag.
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
 * Binds the dialog_login_register_message layout (processed form: root tagged "layout/dialog_login_register_message_0").
 * Message dialog of MessageDialog: icon, text, optional code field and up to two buttons.
 */
public class DialogLoginRegisterMessageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every named child is located by id through this table; only the root in slot 0 comes
        // from a binding tag.
        sViewsWithIds.put(R.id.iv_tip, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.et, 3);
        sViewsWithIds.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.ll_button, 5);
        sViewsWithIds.put(R.id.tv_button_left, 6);
        sViewsWithIds.put(R.id.divider_2, 7);
        sViewsWithIds.put(R.id.tv_button_right, 8);
    }
    // views
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.widget.EditText et;
    @NonNull
    public final android.widget.ImageView ivTip;
    @NonNull
    public final android.widget.LinearLayout llButton;
    @NonNull
    public final android.widget.TextView tvButtonLeft;
    @NonNull
    public final android.widget.TextView tvButtonRight;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogLoginRegisterMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus the eight ids listed above, cast into fields by index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.divider1 = (android.view.View) bindings[4];
        this.divider2 = (android.view.View) bindings[7];
        this.et = (android.widget.EditText) bindings[3];
        this.ivTip = (android.widget.ImageView) bindings[1];
        this.llButton = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; children found by id are not touched.
        this.mboundView0.setTag(null);
        this.tvButtonLeft = (android.widget.TextView) bindings[6];
        this.tvButtonRight = (android.widget.TextView) bindings[8];
        this.tvTip = (android.widget.TextView) bindings[2];
        // Records this binding on the root view, and invalidateAll then replaces the all-ones
        // starting flags with the single bit 0x1.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the one flag only marks that a first pass is owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flag.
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
        // No observable fields were registered (the 0 passed to super), so the switch is empty and
        // false is returned for every change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag is the whole pass. There are no expressions to evaluate, so after
            // this hasPendingBindings reports false until invalidateAll runs again.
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
    public static DialogLoginRegisterMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoginRegisterMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, attaching only when
        // attachToRoot is true.
        return DataBindingUtil.<DialogLoginRegisterMessageBinding>inflate(inflater, R.layout.dialog_login_register_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLoginRegisterMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoginRegisterMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated detached and then checked and wrapped by
        // bind.
        return bind(inflater.inflate(R.layout.dialog_login_register_message, null, false), bindingComponent);
    }
    @NonNull
    public static DialogLoginRegisterMessageBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent for the tag check and construction.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoginRegisterMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker; an untagged view shows as null in
        // the exception text.
        if (!"layout/dialog_login_register_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoginRegisterMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
