/*
 * Connects the activity_browser layout to Java code. The constructor pulls seven views out of the
 * inflated tree into fields, and one click listener variable is pushed onto the back and close
 * icons. setClick and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the object lock, then applies the listener. The static
 * inflate and bind methods create instances, and bind rejects any view whose tag does not name
 * this layout.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityBrowserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the array that
     * mapBindings returns. Slots 0 to 2 are left for the root and the two icons, which are found
     * through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_appbar, 3);
        sViewsWithIds.put(R.id.appbar_title, 4);
        sViewsWithIds.put(R.id.wb, 5);
        sViewsWithIds.put(R.id.pb, 6);
    }

    @NonNull
    public final FontTextView appbarTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llAppbar;
    @NonNull
    public final ProgressBar pb;
    @NonNull
    public final WebView wb;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the click variable changed, and bit 0x2 means every binding must be redone.
     * Starting at -1 sets all bits, so a new instance reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ActivityBrowserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbarTitle = (FontTextView) bindings[4];
        this.ivBack = (ImageView) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.ivBack.setTag(null);
        this.ivClose = (ImageView) bindings[2];
        this.ivClose.setTag(null);
        this.llAppbar = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pb = (ProgressBar) bindings[6];
        this.wb = (WebView) bindings[5];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 2 alone is enough to pass the 0x3 test in
            // executeBindings.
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
        // Id 1 is the only variable handled here; any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        // The bit is set under the lock before the rebind request. If a running pass has already
        // taken its snapshot, the bit stays set for the next pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given zero observable fields, so there is no change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a setClick that arrives mid-pass
        // from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener Click = mClick;

        // After setClick the flags are 1, and 1 & 3 = 1; after invalidateAll they are 2, and 2 & 3
        // = 2. Only 0 skips the work.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click::onClick
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    // The wrapper is created once and reused, with its target swapped through
                    // setValue.
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When mClick is null the local stays null, so both icons lose any earlier listener.
            this.ivBack.setOnClickListener(ClickAndroidViewViewOnClickListener);
            this.ivClose.setOnClickListener(ClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBrowserBinding>inflate(inflater, R.layout.activity_browser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_browser, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException that shows the tag it
        // found.
        if (!"layout/activity_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrowserBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets executeBindings pass null straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
