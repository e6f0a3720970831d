/*
 * Binds the activity_choose_region layout. The constructor collects the search field, region list,
 * index bar, title and back icon into public fields, and only the back icon receives the bound
 * click listener. The list, search box and index bar get nothing here and are left for callers to
 * set up through the fields. Changing the click variable marks mDirtyFlags and requests a rebind,
 * and executeBindings applies the result on the next pass.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.common.IndexBar;

public class ActivityChooseRegionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the four views found only by id, with their slots 2 to 5. Slots 0 and 1 are the root
     * and the back icon, which are located through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_appbar, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.rv_region, 4);
        sViewsWithIds.put(R.id.sidebar, 5);
    }

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvRegion;
    @NonNull
    public final IndexBar sidebar;
    @NonNull
    public final TextView tvAppbar;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityChooseRegionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds six slots: 0 through 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[3];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvRegion = (RecyclerView) bindings[4];
        this.sidebar = (IndexBar) bindings[5];
        this.tvAppbar = (TextView) bindings[2];
        this.setRootTag(root);
        // The constructor calls invalidateAll last, after every field is assigned, so the first
        // executeBindings finds ivBack ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 2 schedules a full rebind even when the click variable has not
            // changed.
            mDirtyFlags = 2L;
        }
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
        // Any variable id other than 1 is refused with false, and nothing is stored.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written before the dirty bit is set, so the pass that sees the bit also
        // reads the new value.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setClick made after this point sets a new bit and triggers a later pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener Click = mClick;

        // Either bit matches: a flags value of 1, 2 or 3 AND 0x3 is nonzero. Only 0 skips the
        // listener update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click::onClick
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself whenever Click is non-null.
                ClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Because the wrapper is reused, ivBack may get the same listener object again; only
            // its target changes.
            this.ivBack.setOnClickListener(ClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChooseRegionBinding>inflate(inflater, R.layout.activity_choose_region, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and then calls bind, so the tag check below still runs.
        return bind(inflater.inflate(R.layout.activity_choose_region, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChooseRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseRegionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing in this order also handles a null tag and yields the exception, not a
        // NullPointerException.
        if (!"layout/activity_choose_region_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseRegionBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null return tells executeBindings to clear the listener rather than install a
            // wrapper with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
