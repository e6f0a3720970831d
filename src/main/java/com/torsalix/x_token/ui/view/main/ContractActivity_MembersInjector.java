/*
 * Injects ContractActivity by setting only the base activity's view-binding field, from the single
 * provider given at construction; the screen declares no injected fields of its own.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractActivity_MembersInjector
    implements MembersInjector<ContractActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public ContractActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<ContractActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new ContractActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(ContractActivity instance) {
    // A null target fails fast with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);

  }
}
