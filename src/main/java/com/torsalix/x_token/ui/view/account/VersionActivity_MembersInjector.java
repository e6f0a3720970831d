package com.torsalix.x_token.ui.view.account;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the one injectable field of VersionActivity, the base activity's data binding, from the
 * stored provider. A null instance throws a NullPointerException before anything is set.
 */
public final class VersionActivity_MembersInjector implements MembersInjector<VersionActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public VersionActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<VersionActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new VersionActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(VersionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is delegated to the base activity's injector, because this screen declares no injected
    // fields of its own.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
