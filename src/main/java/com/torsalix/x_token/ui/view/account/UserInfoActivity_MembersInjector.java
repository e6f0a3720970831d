package com.torsalix.x_token.ui.view.account;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.presenter.UserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of UserInfoActivity: the base activity's data binding comes from one
 * provider and the presenter from another. injectMembers rejects a null instance with a
 * NullPointerException before touching any field, then sets the binding before the presenter.
 */
public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<UserInfoPresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<UserInfoPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<UserInfoPresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // Each injection asks the provider for a presenter, so whether instances are shared depends on
    // the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the binding untouched, for callers that inject fields one
   * at a time.
   */
  public static void injectMPresenter(
      UserInfoActivity instance, Provider<UserInfoPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
