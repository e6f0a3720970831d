/*
 * Sets a YYFragment's mViewDataBinding field from the provider given at construction, or from one
 * passed to the static helper. The field is assigned directly, so it cannot be private.
 */
package com.torsalix.framework.ui;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YYFragment_MembersInjector implements MembersInjector<YYFragment> {

  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public YYFragment_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<YYFragment> create(Provider<ViewDataBinding> mViewDataBindingProvider) {
      return new YYFragment_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(YYFragment instance) {    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, and injecting again replaces the field with
    // whatever the provider returns next.
    instance.mViewDataBinding = mViewDataBindingProvider.get();
  }

  public static void injectMViewDataBinding(YYFragment instance, Provider<ViewDataBinding> mViewDataBindingProvider) {
    instance.mViewDataBinding = mViewDataBindingProvider.get();
  }
}
