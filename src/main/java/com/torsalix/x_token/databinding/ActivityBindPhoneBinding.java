/*
 * Inflates or binds the bind-phone layout, keeps its eight views as fields and wires one shared
 * click listener to four of them. setClick records the listener and marks it dirty.
 * executeBindings later takes the dirty bits under the object lock and sets the listener on all
 * four views at once, and a null listener clears their clicks. The flag and region labels and the
 * two text fields are exposed as fields only.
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

/**
 * Binds R.layout.activity_bind_phone. The back button, region row, code button and confirm button
 * take the click variable. Bit 0x1 is a new listener, and 0x2 is a full rebind.
 */
public class ActivityBindPhoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are views found by id. They follow the root at slot 0 and the four
        // clickable views at slots 1 to 4, which come from binding tags.
        sViewsWithIds.put(R.id.tv_flag, 5);
        sViewsWithIds.put(R.id.tv_region, 6);
        sViewsWithIds.put(R.id.et_reset_email, 7);
        sViewsWithIds.put(R.id.et_reset_code, 8);
    }

    // views
    @NonNull
    public final UIButton btnResetConfirm;
    @NonNull
    public final CountButton cbtnGetCode;
    @NonNull
    public final EditText etResetCode;
    @NonNull
    public final EditText etResetEmail;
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
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root, four clickable views and four views found only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnResetConfirm = (UIButton) bindings[4];
        this.btnResetConfirm.setTag(null);
        this.cbtnGetCode = (CountButton) bindings[3];
        this.cbtnGetCode.setTag(null);
        // The two text fields and the two labels are found by id, so their tags are not reset the
        // way the tagged views' tags are.
        this.etResetCode = (EditText) bindings[8];
        this.etResetEmail = (EditText) bindings[7];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llRegion = (LinearLayout) bindings[2];
        this.llRegion.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFlag = (TextView) bindings[5];
        this.tvRegion = (TextView) bindings[6];
        setRootTag(root);
        // The constructor ends by requesting a full rebind, so the first pass applies the listener
        // state, which is null until setClick runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are overwritten rather than ORed. 0x2 alone still passes the 0x3 mask, so a
            // full rebind also refreshes the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, whether from construction, setClick or invalidateAll, means a
            // pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known here. Its value must be a View.OnClickListener or null, or a
        // ClassCastException is thrown. Other ids are ignored and return false.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // Each call stores over the previous listener, so when the pass runs only the last
        // listener set reaches the views.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step. Bits set while the views are
            // being updated therefore stay for the next pass.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // The wrapper is created on the first non-null listener and kept for the life of the
            // binding.
            if (Click != null) {
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself for a non-null listener, so the same
                // instance goes to all four views.
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are reset together on any dirty pass, so they always hold the same
            // listener. That listener receives the clicked view and can tell the four apart by it.
            this.btnResetConfirm.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.cbtnGetCode.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.llRegion.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns this binding type,
        // which the cast relies on.
        return (ActivityBindPhoneBinding) DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then bind checks it.
        return bind(inflater.inflate(R.layout.activity_bind_phone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This check guards the cast in the constructor. A root without this layout's tag throws a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindPhoneBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null target gives null, so that case never yields a wrapper with nothing to call.
            // executeBindings passes only non-null listeners.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded to the current target. The wrapper is handed out only for a
            // non-null target, so value is set while any view holds it.
            this.value.onClick(arg0);
        }
    }
}
