/*
 * Binds the notice-detail layout to typed view fields and attaches one optional click listener to
 * the back image. The constructor fills the fields from mapBindings and then calls invalidateAll,
 * which marks a full rebind as pending. setClick stores the listener, sets its own dirty bit and
 * requests another rebind. executeBindings later takes and clears the pending bits under the
 * object lock and applies the listener through a reusable OnClickListenerImpl wrapper. The static
 * bind methods reject a root view whose tag does not name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityNoticeDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array; slots 2 to 8 come from this table,
     * while slots 0 and 1 (the root and the back image) are not listed and are filled by
     * mapBindings from the views' tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_appbar_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.fl_prompt, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.tv_poundage, 8);
    }
    @NonNull
    public final FrameLayout flPrompt;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAppbarTitle;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final FontTextView tvPoundage;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final FontTextView tvTip;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // listeners
    private OnClickListenerImpl mClickHandler;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityNoticeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover indices 0 to 8, so the count must exceed the largest index in the id
        // table; each cast below must match the view type in the layout or a ClassCastException is
        // thrown.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flPrompt = (FrameLayout) bindings[6];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAppbarTitle = (TextView) bindings[2];
        this.tvCoin = (TextView) bindings[4];
        this.tvPoundage = (FontTextView) bindings[8];
        this.tvTime = (TextView) bindings[5];
        this.tvTip = (FontTextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass, so the back image's listener state is set even if
        // setClick is never called.
        invalidateAll();
    }

    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means a full rebind; assigning 0x2
     * instead of OR-ing it drops other pending bits, which is harmless because 0x2 alone makes
     * executeBindings reapply the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 1 (click) is accepted; any other id returns false so the caller knows this
     * layout has no such variable, and a non-listener object for id 1 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock, but the dirty bit is set inside it so the next
     * executeBindings sees the change; a null listener is allowed and later removes the back
     * image's listener.
     */
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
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

    /**
     * Reading and zeroing the flags together under the lock means a setClick arriving during this
     * pass sets a fresh bit and causes another pass instead of being lost. After setClick the
     * flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener is reapplied; with flags 0 nothing
     * is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener mClick = this.mClick;
        OnClickListenerImpl clickHandlerOnIvBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves the local null, so setOnClickListener(null) clears any
            // earlier listener; a non-null one reuses the single wrapper and swaps its target
            // instead of allocating a new object each pass.
            if (mClick != null) {
                if (mClickHandler == null) {
                    mClickHandler = new OnClickListenerImpl();
                }
                clickHandlerOnIvBackAndroidViewViewOnClickListener = mClickHandler.setValue(mClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickHandlerOnIvBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null for a null target so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through unchanged to the stored listener.
            this.value.onClick(view);
        }
    }

    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoticeDetailBinding) DataBindingUtil.<ActivityNoticeDetailBinding>inflate(inflater, R.layout.activity_notice_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then hands the new view to bind for the tag
     * check.
     */
    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_notice_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNoticeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_notice_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoticeDetailBinding(bindingComponent, view);
    }

    /**
     * The super call declared 0 observed fields, so there is nothing to react to and this always
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
