/*
 * Dagger members injector for BaseFragment. It holds a provider for the data-binding object, and
 * injectMembers passes the instance and that provider to
 * YYFragment_MembersInjector.injectMViewDataBinding. create is the static factory, and a null
 * instance is rejected with a NullPointerException before anything is injected.
 */
package com.torsalix.x_token.ui;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector
    implements MembersInjector<BaseFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public BaseFragment_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {  
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new BaseFragment_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
