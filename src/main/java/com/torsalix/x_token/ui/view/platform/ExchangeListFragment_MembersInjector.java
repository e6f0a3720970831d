/*
 * Dagger members injector for ExchangeListFragment. injectMembers first sets the base fragment's
 * view-binding field through the base class injector, then sets mPresenter from its provider.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeListFragment_MembersInjector implements MembersInjector<ExchangeListFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<ExchangeListPresenter> mPresenterProvider;

  public ExchangeListFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ExchangeListPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeListFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ExchangeListPresenter> mPresenterProvider) {
    return new ExchangeListFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeListFragment instance) {
    // A null instance fails at once with an explicit message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // The @Inject field is package-private, so this same-package class can assign it directly.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, not the binding field, and asks the provider again on each call.
   */
  public static void injectMPresenter(
      ExchangeListFragment instance, Provider<ExchangeListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
