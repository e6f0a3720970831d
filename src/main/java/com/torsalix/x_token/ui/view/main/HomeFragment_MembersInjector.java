/*
 * Injects HomeFragment in two steps: the shared fragment injector sets the view-binding field,
 * then the presenter field gets a HomePresenter from its provider. The providers are kept for the
 * injector's life and read again on each injectMembers call.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector
    implements MembersInjector<HomeFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<HomePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejects a null fragment before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, leaving the binding untouched.
   */
  public static void injectMPresenter(
      HomeFragment instance, Provider<HomePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
