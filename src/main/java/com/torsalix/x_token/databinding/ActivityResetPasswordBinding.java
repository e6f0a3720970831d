/*
 * Binds the password reset layout: it keeps typed references to its views and gives one shared
 * click listener to five of them. Every inflate and bind path reaches the constructor, which fills
 * the fields from mapBindings and calls invalidateAll. setClick records the listener and dirty bit
 * 1 and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock, wraps the listener in a reused OnClickListenerImpl, and sets it on btnRegion,
 * btnResetConfirm, cbtnGetCode, ivBack and llRegion.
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
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CountButton;
import com.torsalix.framework.ui.widget.UIButton;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityResetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its position in the bindings array, for views that have no layout tag of
     * their own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnRegion;
    @NonNull
    public final UIButton btnResetConfirm;
    @NonNull
    public final CountButton cbtnGetCode;
    @NonNull
    public final EditText etResetCode;
    @NonNull
    public final EditText etResetEmail;
    @NonNull
    public final EditText etResetPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llRegion;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvFlag;
    @NonNull
    public final TextView tvRegion;
    @NonNull
    public final FontTextView tvTitle;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * This wrapper is created once, on the first binding pass with a non-null listener, and kept
     * for later passes.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Initially all bits are set; the constructor then resets this to 2. Bit 1 marks a new click
     * listener and bit 2 a full invalidation, and zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Positions 6 to 11 are found by id and positions 0 to 5 by tag, which together fill the
        // 12 slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_flag, 7);
        sViewsWithIds.put(R.id.tv_region, 8);
        sViewsWithIds.put(R.id.et_reset_email, 9);
        sViewsWithIds.put(R.id.et_reset_code, 10);
        sViewsWithIds.put(R.id.et_reset_password, 11);
    }

    public ActivityResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots, since the highest index used is 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnRegion = (ImageView) bindings[3];
        // Each tagged view has its tag cleared after lookup; the views looked up by id (positions
        // 6 to 11) are not touched.
        this.btnRegion.setTag(null);
        this.btnResetConfirm = (UIButton) bindings[5];
        this.btnResetConfirm.setTag(null);
        this.cbtnGetCode = (CountButton) bindings[4];
        this.cbtnGetCode.setTag(null);
        this.etResetCode = (EditText) bindings[10];
        this.etResetEmail = (EditText) bindings[9];
        this.etResetPassword = (EditText) bindings[11];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llRegion = (LinearLayout) bindings[2];
        this.llRegion.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFlag = (TextView) bindings[7];
        this.tvRegion = (TextView) bindings[8];
        this.tvTitle = (FontTextView) bindings[6];
        setRootTag(root);
        // Marks the binding fully dirty, so the first pass runs even if no listener has been set
        // yet.
        invalidateAll();
    }

    /**
     * Passing null is accepted; on the next pass the five views lose their click listeners.
     */
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that variable id 1, the click variable, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; a pending bit 1 is lost, but 2 still passes the mask-3
            // check in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false because the binding observes no fields; the constructor registered 0 of them.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only variable id 1, casting the value to View.OnClickListener (a wrong type throws
     * ClassCastException); every other id gives false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityResetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_reset_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but this exact root tag, including a missing tag, ends in a RuntimeException.
        if ("layout/activity_reset_password_0".equals(view.getTag())) {
            return new ActivityResetPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener androidViewViewOnClickListener;
        OnClickListenerImpl androidViewViewOnClickListener2;
        // The flags are read and reset together under the lock, so a setClick that arrives
        // mid-pass marks the binding dirty again and is bound on the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickJavaLangObjectNull = this.mClick;
        androidViewViewOnClickListener = null;
        // Example: the constructor leaves the flags at 2, and 2 & 3 = 2, so this branch runs as
        // soon as a listener is present. With mClick null it is skipped and null is bound.
        if ((dirtyFlags & 3) != 0 && clickJavaLangObjectNull != null) {
            if (this.mClickOnClickAndroidViewViewOnClickListener == null) {
                androidViewViewOnClickListener2 = new OnClickListenerImpl();
                this.mClickOnClickAndroidViewViewOnClickListener = androidViewViewOnClickListener2;
            } else {
                androidViewViewOnClickListener2 = this.mClickOnClickAndroidViewViewOnClickListener;
            }
            // The argument is non-null here, so setValue returns the wrapper rather than null.
            androidViewViewOnClickListener = androidViewViewOnClickListener2.setValue(clickJavaLangObjectNull);
        }
        // tvFlag, tvRegion, tvTitle and the three text fields are never given a listener.
        if ((dirtyFlags & 3) != 0) {
            this.btnRegion.setOnClickListener(androidViewViewOnClickListener);
            this.btnResetConfirm.setOnClickListener(androidViewViewOnClickListener);
            this.cbtnGetCode.setOnClickListener(androidViewViewOnClickListener);
            this.ivBack.setOnClickListener(androidViewViewOnClickListener);
            this.llRegion.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    /**
     * Indirection that lets all five views share one listener object while the listener it
     * delegates to can be replaced through setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Will fail if no non-null listener has been stored through setValue.
            this.value.onClick(arg0);
        }
    }
}
