/*
 * Connects the user-info screen's view tree so one click listener reaches ivBack and the
 * tvComifirem text, while tvType, tvAccount and tv are only exposed as fields. setClick, or
 * setVariable with id 1, stores the listener and raises bit 0x1, and invalidateAll sets 0x2.
 * executeBindings reads and clears those bits under the lock, then gives the shared wrapper, or
 * null, to both clickable views. Instances come from the static inflate or bind methods, and bind
 * throws unless the root carries this layout's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

/**
 * Binds R.layout.activity_user_info_1. ivBack and the logout button take the click variable.
 * Bit 0x1 is a new listener, and 0x2 is a full rebind.
 */
public class ActivityUserInfo1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
        // Slots 3 to 5 are found by id. Slots 1 and 2 come from binding tags in the layout, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.tv, 5);
    }

    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvComifirem;
    @NonNull
    public final TextView tvType;
    /**
     * Created on the first pass that has a listener and then reused, so both views keep the same
     * object across rebinds.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserInfo1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 6-slot array, which the casts below read by position. The indices must match the
        // layout's binding order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv = (TextView) bindings[5];
        this.tvAccount = (TextView) bindings[4];
        this.tvComifirem = (TextView) bindings[2];
        // Only views found through binding tags, the root, ivBack and tvComifirem, have their tags
        // cleared. The three id-located text views keep theirs.
        this.tvComifirem.setTag(null);
        this.tvType = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is replaced. That is harmless
            // because the 0x3 mask in executeBindings treats both bits the same.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of binding immediately, so back-to-back
        // changes can share one pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is the click variable. Other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Example: after construction the flags are 0x2, and setClick makes them 0x3. The next
            // pass sees 0x3 & 0x3 = 3, rewires ivBack and tvComifirem, and leaves the flags at 0.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the same lock keeps a concurrent setClick from being lost.
            // Its bit lands either before the read or in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // If no listener is set, the local stays null, and the block below clears both views'
            // listeners.
            if (Click != null) {
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Retargets the reused wrapper. Because Click is non-null, setValue returns the
                // wrapper rather than null.
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share one wrapper, so the handler tells them apart by the View argument.
            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvComifirem.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityUserInfo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUserInfo1Binding) DataBindingUtil.<ActivityUserInfo1Binding>inflate(inflater, R.layout.activity_user_info_1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserInfo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_user_info_1, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserInfo1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfo1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag, fails here and throws.
        if (!"layout/activity_user_info_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfo1Binding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null target yields null, so the caller can hand that straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the listener most recently given to setValue.
            this.value.onClick(arg0);
        }
    }
}
