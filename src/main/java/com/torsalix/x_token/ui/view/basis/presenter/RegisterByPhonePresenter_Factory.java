/*
 * Builds RegisterByPhonePresenter instances for dependency injection. Each get call takes a
 * RetrofitHelper from the provider, constructs a presenter with it, and then runs the members
 * injector on that presenter before returning it.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterByPhonePresenter_Factory implements Factory<RegisterByPhonePresenter> {
  /**
   * Applied to every new presenter after construction.
   */
  private final MembersInjector<RegisterByPhonePresenter>
      registerByPhonePresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public RegisterByPhonePresenter_Factory(
      MembersInjector<RegisterByPhonePresenter> registerByPhonePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.registerByPhonePresenterMembersInjector = registerByPhonePresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public RegisterByPhonePresenter get() {
    // A new presenter is built on every call, so no instance is shared between callers.
    return MembersInjectors.injectMembers(
        registerByPhonePresenterMembersInjector,
        new RegisterByPhonePresenter(retrofitHelperProvider.get()));
  }

  public static Factory<RegisterByPhonePresenter> create(
      MembersInjector<RegisterByPhonePresenter> registerByPhonePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Static entry point with the same effect as the constructor.
    return new RegisterByPhonePresenter_Factory(
        registerByPhonePresenterMembersInjector, retrofitHelperProvider);
  }
}
