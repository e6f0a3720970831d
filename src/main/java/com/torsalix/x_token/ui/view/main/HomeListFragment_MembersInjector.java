/*
 * Injects HomeListFragment. The view-binding field is set first through the shared fragment
 * injector, then mPresenter gets a HomeListPresenter from its provider. Both providers come in
 * once through the constructor or create and serve every later injection.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.HomeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeListFragment_MembersInjector
    implements MembersInjector<HomeListFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<HomeListPresenter> mPresenterProvider;

  public HomeListFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<HomeListPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeListFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<HomeListPresenter> mPresenterProvider) {
    return new HomeListFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeListFragment instance) {
    // A null fragment fails here, so neither provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Presenter-only injection that calls the provider's get each time and does not set the binding.
   */
  public static void injectMPresenter(
      HomeListFragment instance, Provider<HomeListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
