/*
 * Fills a SplashActivity's injected fields through Dagger's MembersInjector interface.
 * injectMembers throws on a null instance and hands the data-binding field to
 * YYActivity_MembersInjector. It then assigns mPresenter from a fresh provider get().
 */
package com.torsalix.x_token.ui.view.basis;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<SplashPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<SplashPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<SplashPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // The binding is injected before the presenter, so the base class field is set first.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, leaving the data-binding field as it was.
   */
  public static void injectMPresenter(
      SplashActivity instance, Provider<SplashPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
