/*
 * A Dagger factory for SplashPresenter that works like the reset-password one. get() asks the
 * provider for a RetrofitHelper, builds the presenter with it, and then lets the members injector
 * fill any injected fields. The result is returned without being stored here.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SplashPresenter get() {
    // injectMembers receives the newly built presenter, so a new instance comes back on every
    // call.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector, new SplashPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SplashPresenter_Factory(splashPresenterMembersInjector, retrofitHelperProvider);
  }
}
