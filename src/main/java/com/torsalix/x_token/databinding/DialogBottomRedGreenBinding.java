/*
 * Wraps the inflated red/green bottom sheet. The constructor finds its root and three text views,
 * and a single click listener, set through setClick or setVariable, is passed on to all three
 * views. All changes go through one long of dirty bits. Setters and invalidateAll set bits and ask
 * for a rebind; executeBindings later reads the bits, clears them and rewires the listeners. Build
 * instances through the static inflate or bind methods so the root tag check runs first.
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
 * Binds the dialog_bottom_red_green layout (processed form: root tagged "layout/dialog_bottom_red_green_0").
 * Bottom sheet of SettingActivity choosing the rise and fall colours.
 */
public class DialogBottomRedGreenBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views found by id alone, mapBindings finds all four
        // bound views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvGreenUp;
    @NonNull
    public final android.widget.TextView tvRedUp;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogBottomRedGreenBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is zero observed fields, so onFieldChange below never has a field to
        // react to.
        super(bindingComponent, root, 0);
        // There are four slots: index 0 is the root layout, 1 the red-up text, 2 the green-up text
        // and 3 the cancel text, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each binding tag after mapping leaves the views' tags free; setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvCancel.setTag(null);
        this.tvGreenUp = (android.widget.TextView) bindings[2];
        this.tvGreenUp.setTag(null);
        this.tvRedUp = (android.widget.TextView) bindings[1];
        this.tvRedUp.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced. That is
                // harmless, because executeBindings tests both bits together and either one forces
                // a full rewire.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. Once it clears the flags,
            // this returns false until a setter or invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is known here. Any other id leaves the binding untouched and
        // returns false, so the caller learns it was not applied.
        if (BR.click == variableId) {
            // An object that is not a View.OnClickListener makes this cast throw
            // ClassCastException.
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed. The views keep their old listener until
            // executeBindings runs after the rebind request.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the click property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that arrives while bindings
        // run sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener click = mClick;

        // Mask 0x3 covers both the click bit and the invalidate-all bit. For example,
        // setClick(null) sets 0x1, and 0x1 & 0x3 is nonzero. Because click is null, the wrapper is
        // skipped and all three views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // One wrapper is created lazily and reused on every rebind; setValue only swaps
                // the listener it forwards to.
                if (click != null) {
                    // read click::onClick
                    clickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.tvCancel.setOnClickListener(clickAndroidViewViewOnClickListener);
            // Each view gets the same wrapper, so the supplied listener must branch on the view it
            // receives.
            this.tvGreenUp.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvRedUp.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Given null, this returns null instead of the wrapper, so executeBindings clears the
         * views' listeners rather than attaching a wrapper with nothing to call.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged, which is how the delegate tells the
            // red, green and cancel choices apart.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static DialogBottomRedGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomRedGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding. When attachToRoot is
        // false, the root only supplies layout parameters.
        return DataBindingUtil.<DialogBottomRedGreenBinding>inflate(inflater, R.layout.dialog_bottom_red_green, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBottomRedGreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomRedGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, so the XML layout parameters of the root are not applied.
        // It then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.dialog_bottom_red_green, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBottomRedGreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomRedGreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so this check fails with RuntimeException for a
        // view from another layout and for a root that has already been bound once.
        if (!"layout/dialog_bottom_red_green_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomRedGreenBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
