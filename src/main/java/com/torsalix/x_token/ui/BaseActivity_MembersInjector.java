/*
 * Dagger members injector for BaseActivity. It holds a provider for the data-binding object, and
 * injectMembers passes the instance and that provider to
 * YYActivity_MembersInjector.injectMViewDataBinding. create is the static factory, and a null
 * instance is rejected with a NullPointerException before anything is injected.
 */
package com.torsalix.x_token.ui;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public BaseActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {  
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new BaseActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
