/*
 * Connects a LinearLayout root's six tappable FrameLayout rows to one caller-supplied click
 * handler, and exposes six ImageViews that receive no binding so the caller can change them
 * directly. setClick, or setVariable with BR.click, stores the handler, raises dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. On the next pass executeBindings
 * takes and clears the bits under the object lock, wraps a non-null handler in a reused
 * OnClickListenerImpl and installs that wrapper, or null, on all six rows. The bind overloads only
 * construct an instance for a root carrying this layout's tag.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.BR;
import com.torsalix.x_token.R;

/**
 * Binds the dialog_bottom_frequency layout (processed form: root tagged "layout/dialog_bottom_frequency_0").
 * Bottom sheet of SettingActivity for the refresh interval: six rows, each with its check mark.
 * The click variable goes to the six rows; the activity tells them apart by view id.
 */
public class DialogBottomFrequencyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 12 hold the six ImageViews, found by view id; slots 0 to 6, the root and the
        // rows, are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // This entry puts ivFrequency1 into bindings[7]; changing an index here without changing
        // the matching cast in the constructor would hand the wrong view to a field.
        sViewsWithIds.put(R.id.iv_frequency_1, 7);
        sViewsWithIds.put(R.id.iv_frequency_2, 8);
        sViewsWithIds.put(R.id.iv_frequency_5, 9);
        sViewsWithIds.put(R.id.iv_frequency_10, 10);
        sViewsWithIds.put(R.id.iv_frequency_30, 11);
        sViewsWithIds.put(R.id.iv_frequency_60, 12);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flFrequency1;
    @NonNull
    public final android.widget.FrameLayout flFrequency10;
    @NonNull
    public final android.widget.FrameLayout flFrequency2;
    @NonNull
    public final android.widget.FrameLayout flFrequency30;
    @NonNull
    public final android.widget.FrameLayout flFrequency5;
    @NonNull
    public final android.widget.FrameLayout flFrequency60;
    @NonNull
    public final android.widget.ImageView ivFrequency1;
    @NonNull
    public final android.widget.ImageView ivFrequency10;
    @NonNull
    public final android.widget.ImageView ivFrequency2;
    @NonNull
    public final android.widget.ImageView ivFrequency30;
    @NonNull
    public final android.widget.ImageView ivFrequency5;
    @NonNull
    public final android.widget.ImageView ivFrequency60;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogBottomFrequencyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: index 0 is the root, 1 to 6 are the rows for 1, 2, 5, 10, 30 and 60, and
        // 7 to 12 are the marks in the same order, which is not the order the fields are declared
        // in.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.flFrequency1 = (android.widget.FrameLayout) bindings[1];
        // Each row's tag is cleared once the row is mapped; the ImageViews are left alone because
        // they were located by id.
        this.flFrequency1.setTag(null);
        this.flFrequency10 = (android.widget.FrameLayout) bindings[4];
        this.flFrequency10.setTag(null);
        this.flFrequency2 = (android.widget.FrameLayout) bindings[2];
        this.flFrequency2.setTag(null);
        this.flFrequency30 = (android.widget.FrameLayout) bindings[5];
        this.flFrequency30.setTag(null);
        this.flFrequency5 = (android.widget.FrameLayout) bindings[3];
        this.flFrequency5.setTag(null);
        this.flFrequency60 = (android.widget.FrameLayout) bindings[6];
        this.flFrequency60.setTag(null);
        this.ivFrequency1 = (android.widget.ImageView) bindings[7];
        this.ivFrequency10 = (android.widget.ImageView) bindings[10];
        this.ivFrequency2 = (android.widget.ImageView) bindings[8];
        this.ivFrequency30 = (android.widget.ImageView) bindings[11];
        this.ivFrequency5 = (android.widget.ImageView) bindings[9];
        this.ivFrequency60 = (android.widget.ImageView) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; assigning it discards a pending 0x1, which loses
                // nothing because executeBindings reads mClick directly and tests both bits
                // together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each setClick or
            // invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click belongs to this layout; any other id is ignored and answered with false.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // The handler is written outside the lock, while the flag is raised inside it; the rows do
        // not change until the rebind that requestRebind schedules runs executeBindings.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding for BR.click hear about the change before the views
        // are updated.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setClick arriving during this pass raises
            // its bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener click = mClick;

        // Either bit triggers the work: after setClick alone the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the wrapper is refreshed; after invalidateAll, 0x2 & 0x3 = 2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the local stays null and the rows below receive null, which
                // detaches the wrapper installed by an earlier pass.
                if (click != null) {
                    // read click::onClick
                    clickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.flFrequency1.setOnClickListener(clickAndroidViewViewOnClickListener);
            // Every row receives the same wrapper, so the only thing distinguishing a tap is the
            // view passed to the handler.
            this.flFrequency10.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.flFrequency2.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.flFrequency30.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.flFrequency5.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.flFrequency60.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The caller's handler; one wrapper instance is kept per binding and only this target
         * changes between passes.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets executeBindings give the views null instead of
            // a wrapper whose target is missing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only views given this instance call it, and setValue returns the instance only for a
            // non-null value; setValue(null) clears value in the same pass that hands the views
            // null.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static DialogBottomFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding DataBindingUtil creates for this layout; attachToRoot decides
        // whether the inflated layout is added to root.
        return DataBindingUtil.<DialogBottomFrequencyBinding>inflate(inflater, R.layout.dialog_bottom_frequency, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBottomFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.dialog_bottom_frequency, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBottomFrequencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomFrequencyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root whose tag an earlier binding already cleared,
        // fails this check and throws RuntimeException naming the tag found.
        if (!"layout/dialog_bottom_frequency_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomFrequencyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
