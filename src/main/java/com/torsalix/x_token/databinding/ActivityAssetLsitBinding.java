/*
 * Binds the asset-list layout: it holds the back button, title and RecyclerView from four view
 * slots and forwards one optional click listener to the back button only. Changes are recorded as
 * dirty bits and applied later by executeBindings, which reads and clears them under the object
 * lock. Instances come from the inflate or bind factories, which reject a root whose tag does not
 * match this layout.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityAssetLsitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title (slot 2) and the list (slot 3) are found by id; slots 0 and 1 come from the
     * layout's tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final FontTextView tvTitle;

    /**
     * 0x1 marks a changed click listener and 0x2 a full rebind; -1L sets every bit, so the first
     * pass always runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * A single reused wrapper whose delegate changes on each bind.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ActivityAssetLsitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, indices 0 to 3, matching the reads below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ivBack = (ImageView) bindings[1];
        // The lookup tag is cleared after capture; the id-found views at slots 2 and 3 keep
        // theirs.
        ivBack.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        // Exposed for callers to configure; this binding sets nothing on the list.
        rv = (RecyclerView) bindings[3];
        tvTitle = (FontTextView) bindings[2];
        setRootTag(root);
        // Guarantees a first bind, so the back button's listener is set, possibly to null, without
        // waiting for setClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2, which still satisfies the 0x3 mask, so no update
            // is lost.
            mDirtyFlags = 2;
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
        // Only variable id 1, the click listener, is accepted; other ids return false and change
        // nothing.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORs in the click bit, so a pending full rebind (0x2) survives; for example, 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Notifies observers of property 1 and schedules executeBindings to apply the change.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the same lock as the read ensures a concurrent setClick
            // leaves its own bit for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // With click null, the local stays null and the back button's listener is removed below.
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {
            if (mClickOnClickAndroidViewViewOnClickListener == null) {
                mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The back button is the only view wired to the click listener.
            this.ivBack.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // A null delegate yields null, not a wrapper that would forward to nothing.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view straight to the delegate.
            this.value.onClick(view); 
        }
    }

    public static ActivityAssetLsitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAssetLsitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAssetLsitBinding)DataBindingUtil
            .<ActivityAssetLsitBinding>inflate(inflater, R.layout.activity_asset_lsit, root, attachToRoot, bindingComponent);
    }
    public static ActivityAssetLsitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAssetLsitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_asset_lsit, null, false), bindingComponent);
    }
    public static ActivityAssetLsitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAssetLsitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the actual tag when the view was not inflated from this
        // layout.
        if (!"layout/activity_asset_lsit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAssetLsitBinding(bindingComponent, view);
    }

}
