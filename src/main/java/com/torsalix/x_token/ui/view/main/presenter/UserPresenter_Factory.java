/*
 * Builds UserPresenter instances for Dagger: each get() constructs a presenter with a
 * RetrofitHelper taken from the provider, then passes it through the members injector so field
 * injection runs after constructor injection.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> userPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserPresenter_Factory(
      MembersInjector<UserPresenter> userPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.userPresenterMembersInjector = userPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserPresenter get() {
    // The constructor argument is supplied first and fields second; a new presenter is built on
    // every call and nothing is cached here.
    return MembersInjectors.injectMembers(
        userPresenterMembersInjector, new UserPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> userPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserPresenter_Factory(userPresenterMembersInjector, retrofitHelperProvider);
  }
}
