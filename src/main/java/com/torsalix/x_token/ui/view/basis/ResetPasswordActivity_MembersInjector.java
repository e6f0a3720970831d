/*
 * Fills a ResetPasswordActivity's injected fields through Dagger's MembersInjector interface.
 * injectMembers rejects a null instance and delegates the data-binding field to
 * YYActivity_MembersInjector. It then assigns mPresenter from its own provider.
 */
package com.torsalix.x_token.ui.view.basis;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<ResetPasswordPresenter> mPresenterProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    return new ResetPasswordActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // Each call takes a fresh get() from the provider, so whether the presenter is shared depends
    // on that provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, leaving the binding field untouched.
   */
  public static void injectMPresenter(
      ResetPasswordActivity instance, Provider<ResetPasswordPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
