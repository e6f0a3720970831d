/*
 * Fills ExchangeActivity's injected fields: first the base activity's view binding through
 * YYActivity_MembersInjector, then the presenter from its provider. create wraps the two
 * providers, and injectMPresenter sets only the presenter.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeActivity_MembersInjector implements MembersInjector<ExchangeActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<ExchangeActivityPresenter> mPresenterProvider;

  public ExchangeActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ExchangeActivityPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ExchangeActivityPresenter> mPresenterProvider) {
    return new ExchangeActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeActivity instance) {
    // A null activity fails fast with a NullPointerException rather than being partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field, following the class hierarchy.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the binding untouched, taking a value from the provider on
   * each call.
   */
  public static void injectMPresenter(
      ExchangeActivity instance, Provider<ExchangeActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
