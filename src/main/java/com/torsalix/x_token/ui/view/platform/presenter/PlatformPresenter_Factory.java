/*
 * Dagger factory for PlatformPresenter: each get() creates a new presenter from the provider's
 * current RetrofitHelper and applies the members injector before returning it. The create method
 * stores both collaborators without resolving them.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlatformPresenter_Factory implements Factory<PlatformPresenter> {
  private final MembersInjector<PlatformPresenter> platformPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PlatformPresenter_Factory(
      MembersInjector<PlatformPresenter> platformPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.platformPresenterMembersInjector = platformPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PlatformPresenter get() {
    // injectMembers runs the injector on the new presenter and returns that same instance, so
    // injection always follows the constructor.
    return MembersInjectors.injectMembers(
        platformPresenterMembersInjector, new PlatformPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<PlatformPresenter> create(
      MembersInjector<PlatformPresenter> platformPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PlatformPresenter_Factory(platformPresenterMembersInjector, retrofitHelperProvider);
  }
}
