/*
 * Binds the activity_feedback layout: it captures 7 views as typed fields and attaches one
 * optional click listener to the submit text and the two type texts. The toolbar and the two edit
 * texts are exposed only as fields, and nothing is bound to them. setClick or setVariable stores
 * the listener and raises dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit causes the
 * next executeBindings to apply the listener to the three texts, after the flags are read and
 * zeroed under the object's lock.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.UITextView;
import com.torsalix.x_token.R;

public class ActivityFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids place the toolbar and both edit texts in slots 4 to 6. Slots 0 to 3 are the root and the
     * three clickable texts, found through their layout tags, all below the array size of 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.et_contract, 6);
    }

    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etContract;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final UITextView tvDo;
    @NonNull
    public final TextView tvTypeApp;
    @NonNull
    public final TextView tvTypeProduct;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private OnClickListenerImpl mClickListener;

    /**
     * Slot indexes and view types must match the inflated layout, or the casts below throw
     * ClassCastException.
     */
    public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[5];
        this.etContract = (EditText) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Views reached through their layout tags have the tag cleared after capture.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        this.tvDo = (UITextView) bindings[3];
        this.tvDo.setTag(null);
        this.tvTypeApp = (TextView) bindings[2];
        this.tvTypeApp.setTag(null);
        this.tvTypeProduct = (TextView) bindings[1];
        this.tvTypeProduct.setTag(null);
        // After setRootTag links the root to this binding, invalidateAll sets the flags to 0x2.
        // The first executeBindings then runs with a null mClick and leaves the three texts with
        // no listener.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2; a pending 0x1 needs no keeping because the 0x3 mask in
     * executeBindings covers both bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 routes to setClick and returns true; any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the variable id of click
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes mClick before raising bit 0x1, then requests a rebind instead of updating the views
     * immediately.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Snapshotting and zeroing the flags under the lock means a listener set during the rest of
     * the method raises a new bit and gets another rebind. Example: after setClick(l) the flags
     * are 0x1, so the masked test passes and all three texts receive the wrapper for l.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidViewViewOnClickListener__void_ClickOnClickListener = null;
        android.view.View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click.onClick
                if (mClickListener == null) {
                    // A single wrapper survives across rebinds; setValue swaps the listener it
                    // forwards to.
                    mClickListener = new OnClickListenerImpl();
                }
                androidViewViewOnClickListener__void_ClickOnClickListener = mClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null here when mClick is null, which removes any listener installed earlier.
            this.tvDo.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.tvTypeApp.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
            this.tvTypeProduct.setOnClickListener(androidViewViewOnClickListener__void_ClickOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    private android.view.View.OnClickListener mClick;

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the result goes through bind, whose tag check it must pass.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A root tag other than this layout's, or none, raises RuntimeException before any cast is
     * attempted.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }

    /**
     * No observable fields were registered, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        /**
         * Returns itself only for a non-null value, which keeps onClick from forwarding to null.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
