/*
 * Builds LoginPresenter instances for dependency injection. Each get call takes a RetrofitHelper
 * from its provider, constructs a presenter with it, then runs the members injector on that
 * presenter before returning it.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new presenter is built on every call, and member injection happens only after the
    // constructor has run.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Static entry point with the same effect as the constructor.
    return new LoginPresenter_Factory(loginPresenterMembersInjector, retrofitHelperProvider);
  }
}
