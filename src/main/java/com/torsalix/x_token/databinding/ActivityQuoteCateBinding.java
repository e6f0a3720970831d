/*
 * Wraps the inflated activity_quote_cate view tree, with a header of three sortable columns, their
 * sort icons, and left and right lists. One click listener is routed to five views: the back and
 * search icons and the three column layouts. The sort icons, header and lists are only exposed for
 * callers to update. The constructor maps twelve views and marks everything dirty. setClick raises
 * bit 0x1, and executeBindings consumes the flags under the lock and assigns one shared forwarding
 * wrapper, or null, to all five clickable views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsalix.x_token.R;

/**
 * Binds R.layout.activity_quote_cate. The back and search icons and the three sortable column
 * headers take the click variable; the sort icons and both lists are only exposed. Bit 0x1 is a
 * new listener, and 0x2 is a full rebind.
 */
public class ActivityQuoteCateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 6 to 11 for the header, the three sort icons and the two lists; slots 0
        // to 5 are the root and the five clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_layout, 6);
        sViewsWithIds.put(R.id.iv_net_inflow, 7);
        sViewsWithIds.put(R.id.iv_24h, 8);
        sViewsWithIds.put(R.id.iv_avg, 9);
        sViewsWithIds.put(R.id.rv_left, 10);
        sViewsWithIds.put(R.id.rv_right, 11);
    }

    // views
    @NonNull
    public final ImageView iv24h;
    @NonNull
    public final ImageView ivAvg;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNetInflow;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final LinearLayout ll24h;
    @NonNull
    public final LinearLayout llAvg;
    @NonNull
    public final LinearLayout llHeaderLayout;
    @NonNull
    public final LinearLayout llNetInflow;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvLeft;
    @NonNull
    public final RecyclerView rvRight;
    /**
     * All five clickable views share this one wrapper, so they forward to the same listener.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuoteCateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 12 spans slots 0 to 11, the highest being rv_right.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.iv24h = (ImageView) bindings[8];
        this.ivAvg = (ImageView) bindings[9];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivNetInflow = (ImageView) bindings[7];
        this.ivSearch = (ImageView) bindings[2];
        this.ivSearch.setTag(null);
        // The column layouts, not their sort icons, receive the listener; the icons stay only
        // exposed so callers can change them.
        this.ll24h = (LinearLayout) bindings[4];
        this.ll24h.setTag(null);
        this.llAvg = (LinearLayout) bindings[5];
        this.llAvg.setTag(null);
        this.llHeaderLayout = (LinearLayout) bindings[6];
        this.llNetInflow = (LinearLayout) bindings[3];
        this.llNetInflow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLeft = (RecyclerView) bindings[10];
        this.rvRight = (RecyclerView) bindings[11];
        setRootTag(root);
        // The first pass therefore sets a listener on all five clickable views, to null when
        // setClick was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1 without losing it, because executeBindings treats
            // both bits alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setClick until its pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; other ids return false and change nothing.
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
            // ORing keeps any pending bits, so 0x2 from invalidateAll becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property 1 observers are told at once, while the five views are updated during the later
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the exposed views is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means a setClick during the pass sets a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        // Any of 0x1, 0x2 or 0x3 passes the 0x3 mask test; flags at 0 leave all views alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Reusing the wrapper means a new listener changes only its value, not the object
                // the five views hold.
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same wrapper, or null, goes to all five views in one pass, so they never point
            // at different listeners.
            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ivSearch.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ll24h.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.llAvg.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.llNetInflow.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityQuoteCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuoteCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQuoteCateBinding) DataBindingUtil.<ActivityQuoteCateBinding>inflate(inflater, R.layout.activity_quote_cate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQuoteCateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuoteCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_quote_cate, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityQuoteCateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuoteCateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag, fails here before any field is mapped.
        if (!"layout/activity_quote_cate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuoteCateBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // null in, null out, so clearing the click variable removes click handling from all
            // five views.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged, so one listener can tell which column or
            // icon was tapped.
            this.value.onClick(arg0);
        }
    }
}
