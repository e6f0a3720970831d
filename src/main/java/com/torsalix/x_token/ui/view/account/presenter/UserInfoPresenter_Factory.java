/*
 * Supplies UserInfoPresenter instances to Dagger. get builds a presenter from the provider's
 * RetrofitHelper, passes it through the members injector and returns it. create is a static
 * shortcut for the constructor.
 */
package com.torsalix.x_token.ui.view.account.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserInfoPresenter_Factory(
      MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.userInfoPresenterMembersInjector = userInfoPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Each call asks the provider again, so the presenter gets whatever RetrofitHelper the
    // provider returns at that moment.
    return MembersInjectors.injectMembers(
        userInfoPresenterMembersInjector, new UserInfoPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserInfoPresenter_Factory(userInfoPresenterMembersInjector, retrofitHelperProvider);
  }
}
