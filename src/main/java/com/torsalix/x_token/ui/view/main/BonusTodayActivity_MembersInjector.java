/*
 * Fills BonusTodayActivity's injected fields. injectMembers first sets the view-binding field
 * through the shared activity injector, then takes a presenter from its provider into mPresenter.
 * Both providers are given once at construction and reused for each instance injected.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.BonusTodayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusTodayActivity_MembersInjector
    implements MembersInjector<BonusTodayActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<BonusTodayPresenter> mPresenterProvider;

  public BonusTodayActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<BonusTodayPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BonusTodayActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<BonusTodayPresenter> mPresenterProvider) {
    return new BonusTodayActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BonusTodayActivity instance) {
    // A null target is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the binding as it is, calling get on the provider
   * each time it runs.
   */
  public static void injectMPresenter(
      BonusTodayActivity instance, Provider<BonusTodayPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
