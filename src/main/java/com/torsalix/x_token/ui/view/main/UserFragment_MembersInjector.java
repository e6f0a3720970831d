/*
 * Fills UserFragment's injected fields for Dagger: a binding provider is handed to the base
 * fragment's injector, and a UserPresenter provider is assigned to mPresenter. The static create
 * builds an injector holding both providers, and injectMembers applies them in that order.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<UserPresenter> mPresenterProvider;

  public UserFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<UserPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<UserPresenter> mPresenterProvider) {
    return new UserFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null target is rejected with NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class binding injection runs first, and then mPresenter receives whatever its
    // provider's get() returns on that call.
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Assigns only mPresenter, for callers that inject that one field.
   */
  public static void injectMPresenter(
      UserFragment instance, Provider<UserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
