/*
 * Binds the login and register layout to typed view fields and sends one click listener to six of
 * its views. The constructor collects the views from the inflated tree into an array indexed by
 * slot, assigns the fields, then calls invalidateAll so a first bind pass is queued. setClick
 * stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears
 * the dirty bits under the lock, wraps the listener in a cached OnClickListenerImpl and sets it on
 * each clickable view. The static inflate and bind factories all end in the constructor, after
 * bind has checked the root view's tag.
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

import com.torsalix.framework.ui.widget.UIButton;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityLoginAndRegisterBinding extends ViewDataBinding {

    /**
     * Stays null because the layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 7 to 12 are found through this
     * table, while slots 0 to 6 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on first use in executeBindings and then reused, so rebinding does not allocate a
     * new wrapper each time.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_flag, 8);
        sViewsWithIds.put(R.id.tv_region, 9);
        sViewsWithIds.put(R.id.tv_login_email_or_phone, 10);
        sViewsWithIds.put(R.id.et_login_email_or_phone, 11);
        sViewsWithIds.put(R.id.et_login_password, 12);
    }
    public final UIButton btnLoginConfirm;
    public final ImageView btnRegion;
    public final EditText etLoginEmailOrPhone;
    public final EditText etLoginPassword;
    public final ImageView ivBack;
    public final LinearLayout llRegion;
    private final LinearLayout mboundView0;
    public final TextView tvFlag;
    public final FontTextView tvForgetPwd;
    public final FontTextView tvLoginEmailOrPhone;
    public final TextView tvLoginSwitch;
    public final TextView tvRegion;
    public final FontTextView tvTitle;
    private View.OnClickListener mClick;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginAndRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count (0 to 12); every index used below must stay under it.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnLoginConfirm = (com.torsalix.framework.ui.widget.UIButton) bindings[5];
        this.btnLoginConfirm.setTag(null);
        this.btnRegion = (android.widget.ImageView) bindings[4];
        this.btnRegion.setTag(null);
        this.etLoginEmailOrPhone = (android.widget.EditText) bindings[11];
        this.etLoginPassword = (android.widget.EditText) bindings[12];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llRegion = (android.widget.LinearLayout) bindings[3];
        this.llRegion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFlag = (android.widget.TextView) bindings[8];
        this.tvForgetPwd = (FontTextView) bindings[6];
        this.tvForgetPwd.setTag(null);
        this.tvLoginEmailOrPhone = (FontTextView) bindings[10];
        this.tvLoginSwitch = (android.widget.TextView) bindings[2];
        this.tvLoginSwitch.setTag(null);
        this.tvRegion = (android.widget.TextView) bindings[9];
        this.tvTitle = (FontTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it falls inside the 0x3 mask in
                // executeBindings, so the first pass sets the listeners even if setClick was never
                // called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setClick or from invalidateAll, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "click"
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            // False tells the caller that this layout declares no variable with that id.
            variableSet = false;
            }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only the flag is changed under the lock; the listener field itself is written just
            // before, outside it.
            mDirtyFlags |= 0x1L;
        }
        // Tells any callbacks registered on this binding that property 1 ("click") changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block means a setClick that runs during this pass
            // sets a fresh bit and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // click != null
        boolean clickAndroidViewViewOnClickListenerJavaLangObjectNull = false;
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        // click
        View.OnClickListener click = mClick;

        // Example: after setClick only, flags are 0x1 and 0x1 & 0x3 = 1; after invalidateAll only,
        // 0x2 & 0x3 = 2; both are nonzero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            clickAndroidViewViewOnClickListenerJavaLangObjectNull = (click) != (null);
            if (clickAndroidViewViewOnClickListenerJavaLangObjectNull) {
                // With a null click the result stays null, so the views below receive a null
                // listener; otherwise the one cached wrapper is pointed at the current listener.
                clickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue((click)));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // All six views share the same wrapper instance, so one call to setValue redirects
                // them all at once.
                this.btnLoginConfirm.setOnClickListener(clickAndroidViewViewOnClickListener);
                this.btnRegion.setOnClickListener(clickAndroidViewViewOnClickListener);
                this.ivBack.setOnClickListener(clickAndroidViewViewOnClickListener);
                this.llRegion.setOnClickListener(clickAndroidViewViewOnClickListener);
                this.tvForgetPwd.setOnClickListener(clickAndroidViewViewOnClickListener);
                this.tvLoginSwitch.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to; it is replaced on each bind pass that has a
         * non-null click.
         */
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click with the same view, so the listener can tell which of the six
            // views was tapped.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding from it.
        return (ActivityLoginAndRegisterBinding)DataBindingUtil.<ActivityLoginAndRegisterBinding>inflate(inflater, com.torsalix.x_token.R.layout.activity_login_and_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the same tag check and construction
        // as bind.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.activity_login_and_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginAndRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginAndRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one from a
        // different layout, is rejected with its actual tag in the message.
        if (!"layout/activity_login_and_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginAndRegisterBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observed fields, so there is no field change to react to and
        // false is always returned.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
