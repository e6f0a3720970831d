/*
 * Wraps the inflated activity_price_warning view tree, exposing the coin name, price and change
 * texts and three EditText inputs. One click listener is routed to four views: the back icon, the
 * save text and the two unit texts. Inflating or binding runs the constructor, which maps thirteen
 * views and marks everything dirty. setClick stores the listener and raises bit 0x1, and
 * executeBindings consumes the flags under the lock. It then gives the same forwarding wrapper, or
 * null, to all four clickable views in one step.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

/**
 * Binds R.layout.activity_price_warning. The back, save and both unit views take the click
 * variable; the price texts and the three inputs are only exposed. Bit 0x1 is a new listener, and
 * 0x2 is a full rebind.
 */
public class ActivityPriceWarningBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array: ids take slots 5 to 12, while slots
        // 0 to 4 hold the root and the four clickable views, which carry binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coin_name, 5);
        sViewsWithIds.put(R.id.tv_name_1, 6);
        sViewsWithIds.put(R.id.tv_coin_symbol, 7);
        sViewsWithIds.put(R.id.tv_price_now, 8);
        sViewsWithIds.put(R.id.tv_price_change, 9);
        sViewsWithIds.put(R.id.ed_price_rise, 10);
        sViewsWithIds.put(R.id.ed_price_fall, 11);
        sViewsWithIds.put(R.id.ed_percent, 12);
    }

    // views
    @NonNull
    public final EditText edPercent;
    @NonNull
    public final EditText edPriceFall;
    @NonNull
    public final EditText edPriceRise;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final TextView tvCoinSymbol;
    @NonNull
    public final TextView tvName1;
    @NonNull
    public final TextView tvPriceChange;
    @NonNull
    public final TextView tvPriceNow;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvUnitDown;
    @NonNull
    public final TextView tvUnitUp;
    /**
     * One wrapper is shared by all four clickable views, so they always forward to the same
     * listener.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starting at -1 forces the first pass to apply every binding.
     */
    private long mDirtyFlags = -1L;

    public ActivityPriceWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 13 spans slots 0 to 12, matching the highest index put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The inputs and price texts are found by id and keep their tags; only the root and the
        // views that get a listener have their tags cleared.
        this.edPercent = (EditText) bindings[12];
        this.edPriceFall = (EditText) bindings[11];
        this.edPriceRise = (EditText) bindings[10];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCoinName = (TextView) bindings[5];
        this.tvCoinSymbol = (TextView) bindings[7];
        this.tvName1 = (TextView) bindings[6];
        this.tvPriceChange = (TextView) bindings[9];
        this.tvPriceNow = (TextView) bindings[8];
        // Slots 2, 3 and 4 are the save, up-unit and down-unit views; with ivBack in slot 1, these
        // are the views executeBindings updates.
        this.tvSave = (TextView) bindings[2];
        this.tvSave.setTag(null);
        this.tvUnitDown = (TextView) bindings[4];
        this.tvUnitDown.setTag(null);
        this.tvUnitUp = (TextView) bindings[3];
        this.tvUnitUp.setTag(null);
        setRootTag(root);
        // Ensures all four clickable views get a listener value on the first pass, even before any
        // setClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright; this is enough because both bits lead to the same work in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only known variable; other ids return false and leave state unchanged.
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
            // Sets bit 0x1 on top of any pending bits. For example, 0x2 from invalidateAll becomes
            // 0x3, and the single pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1, then schedules the rebind that actually sets the view listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the exposed texts or inputs is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the same lock lets a concurrent setClick schedule another pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        // Either bit, listener change or full rebind, leads to the same update, so 0x1, 0x2 and
        // 0x3 all pass this test.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The wrapper is reused, so changing the listener swaps its value and leaves the
                // wrapper object the same on all four views.
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views get the same object; a null local removes click handling from each of
            // them together.
            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvSave.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvUnitDown.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvUnitUp.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityPriceWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPriceWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPriceWarningBinding) DataBindingUtil.<ActivityPriceWarningBinding>inflate(inflater, R.layout.activity_price_warning, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPriceWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPriceWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_price_warning, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPriceWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPriceWarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for a different layout, or with no tag, fails here before any field is
        // mapped.
        if (!"layout/activity_price_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPriceWarningBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // null in, null out, so clearing the click variable clears the views' listeners
            // instead of installing a wrapper with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged, so the shared listener can tell the save,
            // unit and back views apart by the view it receives.
            this.value.onClick(arg0);
        }
    }
}
