/*
 * Holds typed references to the views of the phone registration layout and attaches one shared
 * click listener to its six clickable views. The inflate and bind overloads all end at the
 * constructor, which finds the views through mapBindings and marks the whole binding dirty.
 * setClick stores the listener, sets dirty bit 1 and asks for a rebind. executeBindings later
 * reads and clears the dirty bits under the object's lock, then gives each clickable view the
 * listener wrapped in a cached OnClickListenerImpl. The dirty-bit field is the state that
 * setClick, invalidateAll and executeBindings share.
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

public class ActivityRegisterPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that are found by id rather than
     * by a layout tag.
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
    public final TextView tvLoginSwitch;
    @NonNull
    public final TextView tvRegion;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * A single wrapper is created the first time a listener is bound and is reused by later
     * binding passes.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces it with 2. Bit 1
     * means the click listener changed and bit 2 means a full rebind was asked for.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 12 are found by id; slots 0 to 6 are tagged views, so the two ranges must
        // stay apart inside the 13-slot array.
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_flag, 8);
        sViewsWithIds.put(R.id.tv_region, 9);
        sViewsWithIds.put(R.id.et_reset_email, 10);
        sViewsWithIds.put(R.id.et_reset_code, 11);
        sViewsWithIds.put(R.id.et_reset_password, 12);
    }

    public ActivityRegisterPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count, one more than the highest slot used (12).
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnRegion = (ImageView) bindings[4];
        // Views located by tag have their tag set to null once they are mapped, while the
        // id-located views (etResetCode, tvFlag and the others in slots 7 to 12) keep theirs.
        this.btnRegion.setTag(null);
        this.btnResetConfirm = (UIButton) bindings[6];
        this.btnResetConfirm.setTag(null);
        this.cbtnGetCode = (CountButton) bindings[5];
        this.cbtnGetCode.setTag(null);
        this.etResetCode = (EditText) bindings[11];
        this.etResetEmail = (EditText) bindings[10];
        this.etResetPassword = (EditText) bindings[12];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llRegion = (LinearLayout) bindings[3];
        this.llRegion.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFlag = (TextView) bindings[8];
        this.tvLoginSwitch = (TextView) bindings[2];
        this.tvLoginSwitch.setTag(null);
        this.tvRegion = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[7];
        setRootTag(root);
        // Sets the dirty state to 2 so that the first binding pass attaches the current listener,
        // even if setClick is never called.
        invalidateAll();
    }

    /**
     * A null listener is allowed; the next binding pass then removes the click listeners from all
     * six views.
     */
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Variable id 1 is the click variable; the same id is accepted by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending bit 1, which is harmless because 2 alone passes the
            // test against mask 3 in executeBindings.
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
     * Always false: no observable fields are tracked, matching the 0 passed to the superclass
     * constructor.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only id 1 is accepted, and a value that is not a View.OnClickListener fails the cast with a
     * ClassCastException; any other id returns false and leaves the binding untouched.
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

    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener androidViewViewOnClickListener;
        OnClickListenerImpl androidViewViewOnClickListener2;
        // The flags are copied and cleared in one locked step, so a setClick that runs during this
        // pass sets bit 1 again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickJavaLangObjectNull = this.mClick;
        androidViewViewOnClickListener = null;
        // Example: after setClick the flags are 1, and 1 & 3 = 1, so the listener is wrapped. If
        // mClick is null, the wrapper is skipped and the listener stays null.
        if ((dirtyFlags & 3) != 0 && clickJavaLangObjectNull != null) {
            if (this.mClickOnClickAndroidViewViewOnClickListener == null) {
                androidViewViewOnClickListener2 = new OnClickListenerImpl();
                this.mClickOnClickAndroidViewViewOnClickListener = androidViewViewOnClickListener2;
            } else {
                androidViewViewOnClickListener2 = this.mClickOnClickAndroidViewViewOnClickListener;
            }
            // setValue returns null only for a null argument, which the guard above rules out, so
            // the cached wrapper itself is returned here.
            androidViewViewOnClickListener = androidViewViewOnClickListener2.setValue(clickJavaLangObjectNull);
        }
        if ((dirtyFlags & 3) != 0) {
            this.btnRegion.setOnClickListener(androidViewViewOnClickListener);
            this.btnResetConfirm.setOnClickListener(androidViewViewOnClickListener);
            this.cbtnGetCode.setOnClickListener(androidViewViewOnClickListener);
            this.ivBack.setOnClickListener(androidViewViewOnClickListener);
            this.llRegion.setOnClickListener(androidViewViewOnClickListener);
            this.tvLoginSwitch.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterPhoneBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the root's tag in bind, instead of going through
        // DataBindingUtil.inflate.
        return bind(inflater.inflate(R.layout.activity_register_phone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other view, or one with no tag, throws.
        if ("layout/activity_register_phone_0".equals(view.getTag())) {
            return new ActivityRegisterPhoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards clicks to whatever listener setValue last stored, so each view can keep the same
     * wrapper while the listener behind it changes.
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
            // Requires setValue to have stored a non-null listener first.
            this.value.onClick(arg0);
        }
    }
}
