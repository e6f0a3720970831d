/*
 * Injects a MainActivity's dependencies through a single object built from two providers.
 * injectMembers rejects a null activity with a NullPointerException, then sets the view binding
 * through the base activity's injector before setting mPresenter from its provider. The static
 * injectMPresenter sets only the presenter. Each call to either inject method asks the provider
 * again, so the provider decides whether a new or a shared presenter is supplied.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<MainPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding field lives in the base activity, so its own injector sets it; the presenter is
    // a field of MainActivity and is assigned directly.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MainActivity instance, Provider<MainPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
