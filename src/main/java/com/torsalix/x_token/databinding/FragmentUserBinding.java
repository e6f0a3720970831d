/*
 * Binds the user-screen layout's views to typed fields and routes one click listener to ten of
 * them. The constructor maps the inflated tree into a 24-slot array and keeps each slot as a
 * field. It then marks everything dirty so the first rebind runs executeBindings. setClick or
 * setVariable stores the listener and sets a dirty bit. executeBindings later reads and clears the
 * bits and, when either bit is set, attaches a reused OnClickListenerImpl wrapper, or null, to
 * each clickable view. The static inflate and bind overloads are the entry points and all end in
 * the constructor.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.x_token.R;

public class FragmentUserBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 11 to 23 of the bindings array; the views in slots 0 to 10 are
        // the ones whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.ll_container, 12);
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.tv_user, 14);
        sViewsWithIds.put(R.id.ll_time, 15);
        sViewsWithIds.put(R.id.tv_time, 16);
        sViewsWithIds.put(R.id.ll_bonus_info, 17);
        sViewsWithIds.put(R.id.tv_today_bonus, 18);
        sViewsWithIds.put(R.id.tv_all_bonus, 19);
        sViewsWithIds.put(R.id.tv_total_assets, 20);
        sViewsWithIds.put(R.id.tv_asset_change_count, 21);
        sViewsWithIds.put(R.id.tv_asset_rate_change, 22);
        sViewsWithIds.put(R.id.switch_night, 23);
    }

    public final CommonItem ciBindPhone;
    public final CommonItem ciContractUs;
    public final CommonItem ciFloatingWindow;
    public final CommonItem ciMoreSetting;
    public final CommonItem ciPriceWarning;
    public final FrameLayout flAssets;
    public final ImageView ivAvatar;
    public final ImageView ivHelp;
    public final LinearLayout llAllBonus;
    public final LinearLayout llBonusInfo;
    public final LinearLayout llContainer;
    public final LinearLayout llLogin;
    public final LinearLayout llTime;
    public final LinearLayout llTodayBonus;
    public final Switch switchNight;
    public final TextView tvAllBonus;
    public final TextView tvAssetChangeCount;
    public final TextView tvAssetRateChange;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTodayBonus;
    public final TextView tvTotalAssets;
    public final TextView tvUser;
    /**
     * Listener handed in through setClick; it reaches the views only when executeBindings runs.
     */
    private android.view.View.OnClickListener mClick;
    /**
     * One wrapper is reused across rebinds and is created lazily the first time a non-null
     * listener is bound.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the click variable changed and bit 0x2 means a full invalidate; starting at -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root LinearLayout in slot 0.
     */
    private final LinearLayout mboundView0;

    public FragmentUserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // 24 slots, so the array covers the highest index read below, which is 23.
        Object[] bindings = mapBindings(component, root, 24, sIncludes, sViewsWithIds);
        // Views in slots 0 to 10 get their tag set to null once captured; the id-only views from
        // sViewsWithIds keep theirs.
        this.ciBindPhone = ((CommonItem) bindings[9]);
        this.ciBindPhone.setTag(null);
        this.ciContractUs = ((CommonItem) bindings[10]);
        this.ciContractUs.setTag(null);
        this.ciFloatingWindow = ((CommonItem) bindings[7]);
        this.ciFloatingWindow.setTag(null);
        this.ciMoreSetting = ((CommonItem) bindings[8]);
        this.ciMoreSetting.setTag(null);
        this.ciPriceWarning = ((CommonItem) bindings[6]);
        this.ciPriceWarning.setTag(null);
        this.flAssets = ((FrameLayout) bindings[5]);
        this.flAssets.setTag(null);
        this.ivAvatar = ((ImageView) bindings[13]);
        this.ivHelp = ((ImageView) bindings[2]);
        this.ivHelp.setTag(null);
        this.llAllBonus = ((LinearLayout) bindings[4]);
        this.llAllBonus.setTag(null);
        this.llBonusInfo = ((LinearLayout) bindings[17]);
        this.llContainer = ((LinearLayout) bindings[12]);
        this.llLogin = ((LinearLayout) bindings[1]);
        this.llLogin.setTag(null);
        this.llTime = ((LinearLayout) bindings[15]);
        this.llTodayBonus = ((LinearLayout) bindings[3]);
        this.llTodayBonus.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.switchNight = ((Switch) bindings[23]);
        this.tvAllBonus = ((TextView) bindings[19]);
        this.tvAssetChangeCount = ((TextView) bindings[21]);
        this.tvAssetRateChange = ((TextView) bindings[22]);
        this.tvTime = ((TextView) bindings[16]);
        this.tvTitle = ((TextView) bindings[11]);
        this.tvTodayBonus = ((TextView) bindings[18]);
        this.tvTotalAssets = ((TextView) bindings[20]);
        this.tvUser = ((TextView) bindings[14]);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules the first executeBindings, so the ten views get a
        // listener pass even if setClick is never called; in that case they get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; since executeBindings tests 0x3, either bit triggers the
            // same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, for example 0x1 right after setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable id handled here; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x1, notifies observers of property 1 and schedules a rebind;
     * the views themselves change only inside executeBindings.
     */
    public void setClick(android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification returns false and causes
        // no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setClick that lands during this pass
        // sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;

        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener1 = null;

        // Example: after setClick(l) the flags are 0x1, 0x1 & 0x3 is nonzero, and the wrapper is
        // pointed at l; after setClick(null) the wrapper is left untouched and null is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read click.onClick(android.view.View)
                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself here because Click is non-null.
                clickOnClickAndroidViewViewOnClickListener1 = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
            clickAndroidViewViewOnClickListener = clickOnClickAndroidViewViewOnClickListener1;
        }
        // Same test as above; one listener, or null, is applied to all ten views in slots 1 to 10.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ciBindPhone.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.ciContractUs.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.ciFloatingWindow.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.ciMoreSetting.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.ciPriceWarning.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.flAssets.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.ivHelp.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llAllBonus.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llLogin.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llTodayBonus.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Uses the default binding component.
     */
    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and builds this binding from
        // it.
        return DataBindingUtil.<FragmentUserBinding>inflate(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_user, null, false), bindingComponent);
    }

    public static FragmentUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with a RuntimeException that
        // names the tag it has.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBinding(bindingComponent, view);
    }
    /**
     * Forwards each click to the listener last given to setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the caller attaches null rather than a wrapper
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
