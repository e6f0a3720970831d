/*
 * Binds the fragment_manage layout's views to fields and routes one click listener to the
 * add-exchange frame and the delete row. The constructor resolves 7 slots through mapBindings and
 * calls invalidateAll. setClick stores the listener, sets dirty bit 0x1 and requests a rebind.
 * executeBindings reads and clears the flags under the object lock and, when bit 0x1 or 0x2 is
 * set, applies a shared OnClickListenerImpl wrapper to both views, or null if no listener is set.
 * The static inflate and bind helpers reject a root whose layout tag does not match.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.R;

public class FragmentManageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by ID land in slots 3 to 6; for example R.id.rv_manage maps to slot 4,
        // which is read into rvManage.
        sViewsWithIds.put(R.id.tv_add_label, 3);
        sViewsWithIds.put(R.id.rv_manage, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.tv_delete_manage, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flAddExchange;
    @NonNull
    public final android.widget.TextView ivDelete;
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvManage;
    @NonNull
    public final android.widget.TextView tvAddLabel;
    @NonNull
    public final android.widget.TextView tvDeleteManage;
    // variables
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private android.view.View.OnClickListener mClick;
    /**
     * Built once on the first rebind with a non-null click and reused after that, with setClick
     * only changing its target.
     */
    private OnClickListenerImpl mClickListener;

    public FragmentManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 and 2 are the two tagged clickable views, and slots 3 to 6
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flAddExchange = (android.widget.FrameLayout) bindings[1];
        // Only tagged views get their tag cleared; ID-only views such as rvManage are left as they
        // are.
        this.flAddExchange.setTag(null);
        this.ivDelete = (android.widget.TextView) bindings[5];
        this.llDelete = (android.widget.LinearLayout) bindings[2];
        this.llDelete.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvManage = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvAddLabel = (android.widget.TextView) bindings[3];
        this.tvDeleteManage = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Dirties the whole layout so the first rebind applies the current click value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, click, is accepted; any other id returns false.
        if (1 == variableId) {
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
            // The OR keeps a pending whole-layout bit, so one pass serves both causes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so a setClick made during the pass is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxClick1 = null;

        // For example, after setClick the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener
        // is wrapped and reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    // read click::onClick
                    androidxDatabindingViewDataBindingSafeUnboxClick1 = (((null == mClickListener) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click));
                }
        }
        // A null click arrives here as null, which removes the click handler from both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.flAddExchange.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
            this.llDelete.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxClick1);
        }
    }

    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentManageBinding>inflate(inflater, R.layout.fragment_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_manage, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged layout/fragment_manage_0 before the constructor casts its
        // slots.
        if (!"layout/fragment_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null target yields null, so setOnClickListener clears the handler instead of
            // installing a wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever target was set last, so reusing the wrapper retargets both views at
            // once.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
