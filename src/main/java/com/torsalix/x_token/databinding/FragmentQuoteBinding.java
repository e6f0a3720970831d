/*
 * Connects the quotes screen's TabLayout and ViewPager to typed fields and keeps one click
 * listener variable that no view reads. Construction fills three slots through the static ID
 * table, clears the root tag and queues a rebind. setClick only stores the listener, and
 * executeBindings only clears the dirty flags. The static inflate and bind methods check the root
 * tag before building.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.BR;
import com.torsalix.x_token.R;

/**
 * Binds the fragment_quote layout (processed form: root tagged "layout/fragment_quote_0").
 * Quotes page (QuoteFragment): tabs over the pages.
 */
public class FragmentQuoteBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tl_quote and vp_quote take slots 1 and 2 and the root takes slot 0, giving the 3 slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.tl_quote, 1);
        sViewsWithIds.put(R.id.vp_quote, 2);
    }
    // views
    @NonNull
    public final android.support.design.widget.TabLayout tlQuote;
    @NonNull
    public final android.support.v4.view.ViewPager vpQuote;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentQuoteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked observables, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after lookup; the two ID-only views keep theirs.
        this.mboundView0.setTag(null);
        this.tlQuote = (android.support.design.widget.TabLayout) bindings[1];
        this.vpQuote = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the all-bits flag; bit 0x1 belongs to click but nothing in this class
                // ever sets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until the first executeBindings and after each invalidateAll; setClick does not make it
     * true.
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
     * Accepts only BR.click; the cast throws ClassCastException for a non-listener object, and any
     * other id returns false with nothing stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener only: no dirty bit is set, no rebind is requested, and getClick returns
     * the same reference.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * No observables are registered, so the empty switch always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; no view is updated, so mClick has no effect on
     * the screen from here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_quote through DataBindingUtil, which attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentQuoteBinding>inflate(inflater, R.layout.fragment_quote, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then checks the tag and binds the result.
        return bind(inflater.inflate(R.layout.fragment_quote, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuoteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, or with a null tag, throws a RuntimeException naming the
        // tag it found.
        if (!"layout/fragment_quote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuoteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
