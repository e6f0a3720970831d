/*
 * Binds the activity_contract_us layout. One click listener variable is fanned out to the back
 * icon and five CommonItem rows, and the title view is exposed only by id. Because every clickable
 * view shares one listener, the handler tells the rows apart by the View passed to onClick.
 * setClick marks a dirty bit and requests a rebind; executeBindings takes the flags under the lock
 * and applies the listener to all six views in one step.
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
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.x_token.R;

public class ActivityContractUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title is found by id, at slot 7. Slots 0 to 6 are the root, the back icon and the
     * five rows, all found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_appbar, 7);
    }

    @NonNull
    public final CommonItem ciFeedback;
    @NonNull
    public final CommonItem ciOfficalWebsite;
    @NonNull
    public final CommonItem ciTelegram;
    @NonNull
    public final CommonItem ciWechat;
    @NonNull
    public final CommonItem ciWeibo;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvAppbar;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the click variable changed and bit 0x2 means everything must be rebound; -1
     * starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    public ActivityContractUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has eight slots, 0 through 7: the root, six clickable views and the title.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ciFeedback = (CommonItem) bindings[6];
        // Each view with a binding expression has its marker tag cleared once mapBindings has
        // located it.
        this.ciFeedback.setTag(null);
        this.ciOfficalWebsite = (CommonItem) bindings[2];
        this.ciOfficalWebsite.setTag(null);
        this.ciTelegram = (CommonItem) bindings[4];
        this.ciTelegram.setTag(null);
        this.ciWechat = (CommonItem) bindings[3];
        this.ciWechat.setTag(null);
        this.ciWeibo = (CommonItem) bindings[5];
        this.ciWeibo.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppbar = (TextView) bindings[7];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 2 passes the 0x3 test, so all six listeners are reapplied on the next
            // pass.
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
        // Id 1 is the click variable, and the cast throws if the value is not a
        // View.OnClickListener.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told that property 1 changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, because zero local fields are passed to the super
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together means a change that arrives during this pass
            // leaves its own bit for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener Click = mClick;

        // For example, a setClick after a finished pass leaves the flags at 1, and 1 & 3 = 1 runs
        // the update. Flags of 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click::onClick
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The same wrapper instance is retargeted through setValue, so all six views share
                // one object.
                ClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Click, all six views have their listeners set to null together, so none
            // keeps an old handler.
            this.ciFeedback.setOnClickListener(ClickAndroidViewViewOnClickListener);
            this.ciOfficalWebsite.setOnClickListener(ClickAndroidViewViewOnClickListener);
            this.ciTelegram.setOnClickListener(ClickAndroidViewViewOnClickListener);
            this.ciWechat.setOnClickListener(ClickAndroidViewViewOnClickListener);
            this.ciWeibo.setOnClickListener(ClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(ClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityContractUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityContractUsBinding>inflate(inflater, R.layout.activity_contract_us, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityContractUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates without a parent, then validates through bind.
        return bind(inflater.inflate(R.layout.activity_contract_us, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityContractUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag does not equal the one for this layout is refused with a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_contract_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContractUsBinding(bindingComponent, view);
    }

    /**
     * Holds the current click variable and forwards each click, together with the clicked View, to
     * it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // This returns itself for a non-null value so the caller can use it directly as the
            // listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
