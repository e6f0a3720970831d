/*
 * Holds typed references to the views of the two_level_detail_introduce layout and binds one
 * nullable click listener onto the ciWhitePaper item. Construction maps the inflated tree into a
 * 25-slot array once and copies each slot into a final field. Every static inflate and bind
 * factory ends in the constructor. setClick records the listener and sets a dirty bit; the data
 * binding runtime later calls executeBindings, which consumes the bits and installs a reused
 * delegating wrapper. The dirty flags are the only state shared between setters and the binding
 * pass, and every access to them is synchronized.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.UrlLinearLayout;

public class TwoLevelDetailIntroduceBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 0 and 1 are absent
     * because those views, the root and ciWhitePaper, are found through their tags. A new entry
     * needs an unused index below the 25 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_brief, 2);
        sViewsWithIds.put(R.id.ci_name, 3);
        sViewsWithIds.put(R.id.ci_time, 4);
        sViewsWithIds.put(R.id.ci_avaliable_num, 5);
        sViewsWithIds.put(R.id.ci_total_nul, 6);
        sViewsWithIds.put(R.id.ci_max_nul, 7);
        sViewsWithIds.put(R.id.tv_introduce, 8);
        sViewsWithIds.put(R.id.fl_link, 9);
        sViewsWithIds.put(R.id.ll_official, 10);
        sViewsWithIds.put(R.id.tv_official_website_title, 11);
        sViewsWithIds.put(R.id.ul_official, 12);
        sViewsWithIds.put(R.id.divider_official, 13);
        sViewsWithIds.put(R.id.ll_qukuai, 14);
        sViewsWithIds.put(R.id.tv_qu_kuai_title, 15);
        sViewsWithIds.put(R.id.ul_qukuai, 16);
        sViewsWithIds.put(R.id.divider_qukuai, 17);
        sViewsWithIds.put(R.id.ll_store, 18);
        sViewsWithIds.put(R.id.tv_code_title, 19);
        sViewsWithIds.put(R.id.ul_store, 20);
        sViewsWithIds.put(R.id.divider_store, 21);
        sViewsWithIds.put(R.id.ll_form, 22);
        sViewsWithIds.put(R.id.tv_qukuai_2_title, 23);
        sViewsWithIds.put(R.id.ul_form, 24);
    }
    // views
    @NonNull
    public final CommonItem ciAvaliableNum;
    @NonNull
    public final CommonItem ciMaxNul;
    @NonNull
    public final CommonItem ciName;
    @NonNull
    public final CommonItem ciTime;
    @NonNull
    public final CommonItem ciTotalNul;
    /**
     * The only view the binding pass touches: it receives the click listener in executeBindings,
     * and its slot 1 comes from its tag rather than from sViewsWithIds.
     */
    @NonNull
    public final CommonItem ciWhitePaper;
    @NonNull
    public final View dividerOfficial;
    @NonNull
    public final View dividerQukuai;
    @NonNull
    public final View dividerStore;
    @NonNull
    public final FrameLayout flBrief;
    @NonNull
    public final FrameLayout flLink;
    @NonNull
    public final LinearLayout llForm;
    @NonNull
    public final LinearLayout llOfficial;
    @NonNull
    public final LinearLayout llQukuai;
    @NonNull
    public final LinearLayout llStore;
    @NonNull
    public final TextView tvCodeTitle;
    @NonNull
    public final TextView tvIntroduce;
    @NonNull
    public final TextView tvOfficialWebsiteTitle;
    @NonNull
    public final TextView tvQuKuaiTitle;
    @NonNull
    public final TextView tvQukuai2Title;
    @NonNull
    public final UrlLinearLayout ulForm;
    @NonNull
    public final UrlLinearLayout ulOfficial;
    @NonNull
    public final UrlLinearLayout ulQukuai;
    @NonNull
    public final UrlLinearLayout ulStore;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    // Stale state flags for binding expressions.
    private long mDirtyFlags = -1L;

    /**
     * Replaces all bits with 2 instead of OR-ing. Because executeBindings tests mask 3, bit 2
     * alone is enough to reapply whatever mClick currently holds. requestRebind then asks the
     * runtime for a binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * A non-zero bit means a change has not yet reached the views. The lock pairs with the writers
     * in setClick and invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that hold only a ViewDataBinding. Id 1 is the click variable, and
     * its value is cast to View.OnClickListener, so a value of another type throws
     * ClassCastException. Any other id is refused with false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setClick((View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, then marks bit 1 under the lock. notifyPropertyChanged(1) tells
     * observers of this binding that variable 1 changed, and requestRebind asks for a pass that
     * will apply it. Null is accepted and later removes the item's listener.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Returns the last value set, even if no binding pass has applied it yet.
     */
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Copies and clears the flags in one locked step. A setClick that arrives during the pass
     * therefore sets a fresh bit and gets its own pass instead of being lost. Example: after
     * setClick(l), only bit 1 is set, and 1 & 3 is non-zero, so the listener is rebuilt; with
     * flags at 0, nothing is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 3L) != 0) {
                clickAndroidViewViewOnClickListener = mClick;

            // A non-null mClick is wrapped in one OnClickListenerImpl, created on first use and
            // reused afterwards, so the item keeps the same listener object while only its
            // delegate changes. A null mClick yields null.
            androidViewViewOnClickListener = (((dirtyFlags & 3L) != 0) && (clickAndroidViewViewOnClickListener != null)) ? (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(clickAndroidViewViewOnClickListener)) : null;
        }
        if ((dirtyFlags & 3L) != 0) {

            this.ciWhitePaper.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Delegate that receives each click; executeBindings only ever passes it a non-null value.
         */
        private View.OnClickListener value;
        /**
         * Returns null for a null delegate, so the result can be handed straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Passing 0 to super means no observable fields are tracked, which matches onFieldChange.
     * mapBindings walks the tree from root and fills 25 slots, with slot 0 being the root itself.
     */
    public TwoLevelDetailIntroduceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.ciAvaliableNum = (CommonItem) bindings[5];
        this.ciMaxNul = (CommonItem) bindings[7];
        this.ciName = (CommonItem) bindings[3];
        this.ciTime = (CommonItem) bindings[4];
        this.ciTotalNul = (CommonItem) bindings[6];
        this.ciWhitePaper = (CommonItem) bindings[1];
        // Clears the tag by which mapBindings located this view.
        this.ciWhitePaper.setTag(null);
        this.dividerOfficial = (View) bindings[13];
        this.dividerQukuai = (View) bindings[17];
        this.dividerStore = (View) bindings[21];
        this.flBrief = (FrameLayout) bindings[2];
        this.flLink = (FrameLayout) bindings[9];
        this.llForm = (LinearLayout) bindings[22];
        this.llOfficial = (LinearLayout) bindings[10];
        this.llQukuai = (LinearLayout) bindings[14];
        this.llStore = (LinearLayout) bindings[18];
        // mboundView0 is the root. Clearing its tag means a second direct bind on the same view
        // fails the tag check in bind.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCodeTitle = (TextView) bindings[19];
        this.tvIntroduce = (TextView) bindings[8];
        this.tvOfficialWebsiteTitle = (TextView) bindings[11];
        this.tvQuKuaiTitle = (TextView) bindings[15];
        this.tvQukuai2Title = (TextView) bindings[23];
        this.ulForm = (UrlLinearLayout) bindings[24];
        this.ulOfficial = (UrlLinearLayout) bindings[12];
        this.ulQukuai = (UrlLinearLayout) bindings[16];
        this.ulStore = (UrlLinearLayout) bindings[20];
        // setRootTag links the root back to this binding. invalidateAll sets bit 2, so the first
        // pass applies the current listener, which is null until setClick is called.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * No observable objects are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
     * layout params.
     */
    @NonNull
    public static TwoLevelDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding itself. The cast holds
        // because the layout id passed is this class's layout.
        return (TwoLevelDetailIntroduceBinding)DataBindingUtil.<TwoLevelDetailIntroduceBinding>inflate(inflater,
            R.layout.two_level_detail_introduce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TwoLevelDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML layout params of the root are not applied, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.two_level_detail_introduce, null, false), bindingComponent);
    }
    @NonNull
    public static TwoLevelDetailIntroduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwoLevelDetailIntroduceBinding bind(@NonNull View view,
          @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, reporting the tag found, for any view whose tag is not the
        // marker this layout puts on its root. Views inflated from another layout fail here.
        if (!"layout/two_level_detail_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TwoLevelDetailIntroduceBinding(bindingComponent, view);
    }

}
