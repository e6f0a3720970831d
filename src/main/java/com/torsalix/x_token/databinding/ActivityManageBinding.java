/*
 * Binds the manage layout's root, tab layout, pager and one "complete" text view, and forwards a
 * settable click listener to that text view. The constructor maps the views into slots, assigns
 * the fields and calls invalidateAll so a first bind pass is queued. setClick stores the listener,
 * sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the dirty bits under
 * the lock, then sets the text view's listener through a cached OnClickListenerImpl. The static
 * inflate and bind factories reach the constructor only after bind has checked the root view's
 * tag.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;

public class ActivityManageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 and 3 are found by id through this table; slots 0 and 1 are the views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind pass with a non-null click and reused afterwards.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_manage, 2);
        sViewsWithIds.put(R.id.vp_manage, 3);
    }
    private final FrameLayout mboundView0;
    public final XTabLayout tlManage;
    public final FontTextView tvComplete;
    public final ViewPager vpManage;
    private View.OnClickListener mClick;
    /**
     * All bits start set, so a pass counts as pending at once; invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count, covering indices 0 to 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tlManage = (com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout) bindings[2];
        this.tvComplete = (FontTextView) bindings[1];
        this.tvComplete.setTag(null);
        this.vpManage = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask in executeBindings, so the first pass sets the text
                // view's listener even when no click was supplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // The bit is set under the lock so executeBindings sees it together with any
            // invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property 1 ("click") changed.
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
            // Taking and clearing the flags together means a setClick made during this pass queues
            // a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // click != null
        boolean clickAndroidViewViewOnClickListenerJavaLangObjectNull = false;
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        // click
        View.OnClickListener click = mClick;

        // Example: setClick gives 0x1 & 0x3 = 1 and invalidateAll gives 0x2 & 0x3 = 2; either one
        // rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            clickAndroidViewViewOnClickListenerJavaLangObjectNull = (click) != (null);
            if (clickAndroidViewViewOnClickListenerJavaLangObjectNull) {
                // When click is null the listener stays null; otherwise the cached wrapper is
                // pointed at the current listener and returned.
                clickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue((click)));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A null here removes any listener set by an earlier pass.
                this.tvComplete.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value so the result can be passed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the stored listener unchanged.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_manage and builds this binding, attaching to root when
        // attachToRoot is true.
        return (ActivityManageBinding)DataBindingUtil.<ActivityManageBinding>inflate(inflater, com.torsalix.x_token.R.layout.activity_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs bind's tag check and construction.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.activity_manage, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, showing the actual tag, when the root view does not carry this
        // layout's binding tag.
        if (!"layout/activity_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared 0 observed fields, so no field change is handled and false is
        // always returned.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
