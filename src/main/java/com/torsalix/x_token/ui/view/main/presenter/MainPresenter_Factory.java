/*
 * Builds MainPresenter for Dagger. get() takes a RetrofitHelper from the provider, constructs the
 * presenter with it, then runs the members injector on the new instance, so field injection
 * happens after the constructor. create is a static shortcut to the constructor.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MainPresenter get() {
    // injectMembers returns the same instance it was given, now with its members injected.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector, new MainPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MainPresenter_Factory(mainPresenterMembersInjector, retrofitHelperProvider);
  }
}
