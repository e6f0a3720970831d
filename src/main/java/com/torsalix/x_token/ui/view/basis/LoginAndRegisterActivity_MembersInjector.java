/*
 * Dagger members injector for LoginAndRegisterActivity. injectMembers first fills the base
 * activity's view-data binding through YYActivity_MembersInjector, then sets mPresenter from its
 * provider. Each call takes its values from the providers' get(), and a null target throws
 * NullPointerException. create builds an injector from the two providers, and injectMPresenter
 * sets only the presenter field.
 */
package com.torsalix.x_token.ui.view.basis;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAndRegisterActivity_MembersInjector implements MembersInjector<LoginAndRegisterActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginAndRegisterActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<LoginPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginAndRegisterActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginAndRegisterActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginAndRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // A direct field write works because mPresenter is package-private and this class is in the
    // same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      LoginAndRegisterActivity instance, Provider<LoginPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
