/*
 * Supplies a fragment, its host activity and a data binding for the fragment's layout to a
 * fragment-scoped component. The binding is inflated detached and without a parent, so the
 * fragment places the root view itself.
 */
package com.torsalix.framework.inject.module;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.torsalix.framework.inject.scope.FragmentScope;
import com.torsalix.framework.ui.YYFragment;

import dagger.Provides;

@dagger.Module
public class YYFragmentModule {

    protected Fragment mFragment;

    public YYFragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return mFragment.getActivity();
    }

    @FragmentScope
    @Provides
    public Fragment provideFragment() {
        return mFragment;
    }

    @FragmentScope
    @Provides
    protected ViewDataBinding provideBinding() {
        // The fragment must be a YYFragment and already attached, because the inflater comes from
        // its activity.
        int layoutId = ((YYFragment) mFragment).getLayoutId();
        ViewDataBinding binding = DataBindingUtil.inflate(mFragment.getActivity().getLayoutInflater(), layoutId, null, false);
        return binding;
    }

}
