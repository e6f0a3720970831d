/*
 * Fills the injected fields of RegionChooseActivity. Its only step hands the data-binding provider
 * to YYActivity_MembersInjector, which sets the base class's binding field. The constructor and
 * create only keep the provider, and injectMembers rejects a null activity with a
 * NullPointerException before touching anything.
 */
package com.torsalix.x_token.ui.view.basis;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionChooseActivity_MembersInjector implements MembersInjector<RegionChooseActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public RegionChooseActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {  

    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<RegionChooseActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider) {  
      return new RegionChooseActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(RegionChooseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }


}
