/*
 * Binds the activity_float layout to typed view fields and to one variable, a click listener that
 * is routed to the back image view. Construction maps the inflated tree into an array of seven
 * slots, casts each slot into its field, and marks everything dirty so a first pass runs. setClick
 * stores the listener and raises a dirty bit. executeBindings later reads and clears the bits
 * under the object's lock and attaches a reusable wrapper, or null, to the image view. The static
 * inflate and bind methods build instances, and bind rejects any root whose tag is not this
 * layout's.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityFloatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Pairs each view id with its slot in the bindings array. For example, R.id.rv_float lands
        // in slot 6, which the constructor casts to rvFloat. None of these views is touched by
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.switch_view, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.switch_bg, 5);
        sViewsWithIds.put(R.id.rv_float, 6);
    }

    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvFloat;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final Switch switchBg;
    @NonNull
    public final Switch switchView;
    /**
     * Kept across passes, so rebinding swaps the wrapper's delegate instead of creating a new
     * listener each time.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit 0x1 marks the click variable as changed and 0x2 marks a full refresh. Starting at -1L
     * keeps every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FontTextView tvTitle;

    public ActivityFloatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 through 6: slot 0 is the root layout, slot 1 the back image, and slots 2
        // to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFloat = (RecyclerView) bindings[6];
        this.seekBar = (AppCompatSeekBar) bindings[4];
        this.switchBg = (Switch) bindings[5];
        this.switchView = (Switch) bindings[3];
        this.tvTitle = (FontTextView) bindings[2];
        setRootTag(root);
        // Sets the full-refresh bit and schedules a pass, so the image's listener is applied (as
        // null if no click was set) even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. That is harmless because 0x2
            // alone also passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after any setter or invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the click listener, is accepted. Other ids return false so the
        // caller knows this layout has no such variable. A non-listener value for id 1 fails the
        // cast with ClassCastException.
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
            // Set under the lock that executeBindings uses to take and clear the flags, so a
            // change made during a pass is not lost but left for the next one.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears in one locked step; the rest of the pass reads only the local
            // copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;

        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener the local stays null. For example, setClick(null) leads to
                // ivBack.setOnClickListener(null), which removes any earlier handler.
                if (Click != null) {
                    if (mClickOnClickAndroidViewViewOnClickListener == null) {
                        mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the wrapper itself for a non-null delegate, so the same
                    // wrapper instance stays attached while its target changes.
                    ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no field change ever needs a rebind here.
        return false;
    }

    @NonNull
    public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFloatBinding) DataBindingUtil.<ActivityFloatBinding>inflate(inflater, R.layout.activity_float, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.activity_float, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFloatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFloatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout. A view from another layout, or one with no tag,
        // ends here with the actual tag in the message.
        if (!"layout/activity_float_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFloatBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returning null for a null delegate lets callers hand the result straight to
         * setOnClickListener to clear it.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whatever delegate the last setValue stored.
            this.value.onClick(arg0);
        }
    }
}
