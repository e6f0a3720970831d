/*
 * Connects the settings screen's view tree to one click listener, which reaches the back button
 * and all eight CommonItem rows. The constructor maps the inflated views into fields and calls
 * invalidateAll. setClick, or setVariable with id 1, stores a listener and raises its bit. A later
 * executeBindings pass reads and clears the flags under the lock, then gives one shared wrapper,
 * or null, to each of the nine clickable views. The static inflate and bind methods create
 * instances, and bind rejects any root that does not carry this layout's tag.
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
import android.widget.Switch;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.x_token.R;

/**
 * Binds R.layout.activity_setting. The back button and every setting row take the click
 * variable; the night switch is only exposed. Bit 0x1 is a new listener, and 0x2 is a full
 * rebind.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 10 is filled by looking up switch_night by id. Slot 0 is the root, and slots 1 to 9
        // come from views the layout marks for binding.
        sViewsWithIds.put(R.id.switch_night, 10);
    }

    // views
    @NonNull
    public final CommonItem ciCapPercentDefault;
    @NonNull
    public final CommonItem ciClear;
    @NonNull
    public final CommonItem ciCurrentVersion;
    @NonNull
    public final CommonItem ciFrequency;
    @NonNull
    public final CommonItem ciHomeDefault;
    @NonNull
    public final CommonItem ciMoneyUnit;
    @NonNull
    public final CommonItem ciMultiLanguage;
    @NonNull
    public final CommonItem ciRenBlue;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Switch switchNight;
    /**
     * There is one wrapper per binding. It is created on first need and retargeted by setValue on
     * later passes, so the views keep the same listener object.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an 11-slot array, indices 0 to 10, which the casts below read by position. The
        // count and the slot numbers must agree with the layout, or a cast lands on the wrong
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ciCapPercentDefault = (CommonItem) bindings[5];
        // Each view located through its binding tag has that tag cleared here. switchNight was
        // found by id, so its tag is left alone.
        this.ciCapPercentDefault.setTag(null);
        this.ciClear = (CommonItem) bindings[8];
        this.ciClear.setTag(null);
        this.ciCurrentVersion = (CommonItem) bindings[9];
        this.ciCurrentVersion.setTag(null);
        this.ciFrequency = (CommonItem) bindings[7];
        this.ciFrequency.setTag(null);
        this.ciHomeDefault = (CommonItem) bindings[6];
        this.ciHomeDefault.setTag(null);
        this.ciMoneyUnit = (CommonItem) bindings[3];
        this.ciMoneyUnit.setTag(null);
        this.ciMultiLanguage = (CommonItem) bindings[2];
        this.ciMultiLanguage.setTag(null);
        this.ciRenBlue = (CommonItem) bindings[4];
        this.ciRenBlue.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchNight = (Switch) bindings[10];
        // Attaches this binding to the root view. invalidateAll then schedules the first pass,
        // which wires the listener, or null, into the nine views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is replaced. Nothing is lost,
            // because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it now, so several changes in a
        // row can share one pass.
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
        // Only id 1, the click variable, is accepted. Any other id returns false so the caller
        // knows it was not taken.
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
            // Example: right after construction the flags are 0x2. setClick makes them 0x3, and
            // the next pass rewires all nine views and leaves the flags at 0.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the click variable.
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
            // The flags are read and cleared under one lock. A setClick that arrives during the
            // pass therefore raises a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        // If Click is null, the local stays null and the next block removes the listener from
        // every view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself here, because Click is non-null on this
                // path.
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same wrapper goes to all nine views, so the handler must tell them apart by the
            // View passed to onClick.
            this.ciCapPercentDefault.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciClear.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciCurrentVersion.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciFrequency.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciHomeDefault.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciMoneyUnit.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciMultiLanguage.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ciRenBlue.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, fails this check and throws.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target. A caller that installs the result then clears the
            // listener instead of installing a wrapper with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the listener most recently given to setValue.
            this.value.onClick(arg0);
        }
    }
}
