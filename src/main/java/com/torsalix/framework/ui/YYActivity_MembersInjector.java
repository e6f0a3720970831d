/*
 * Fills a YYActivity's mViewDataBinding field from a binding provider. Components call
 * injectMembers with the provider given at construction, while the static helper sets the same
 * field using a provider passed in.
 */
package com.torsalix.framework.ui;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YYActivity_MembersInjector implements MembersInjector<YYActivity> {

  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public YYActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<YYActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider) {
      return new YYActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(YYActivity instance) {    if (instance == null) {
        // A null target is rejected before the provider is asked, so no binding is created for it.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewDataBinding = mViewDataBindingProvider.get();
  }

  public static void injectMViewDataBinding(YYActivity instance, Provider<ViewDataBinding> mViewDataBindingProvider) {
    instance.mViewDataBinding = mViewDataBindingProvider.get();
  }
}
