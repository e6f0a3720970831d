/*
 * Supplies AssetPresenter instances for injection. Each get() creates a new presenter from the
 * provided RetrofitHelper and runs the members injector on it.
 */
package com.torsalix.x_token.ui.view.assets.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssetPresenter_Factory implements Factory<AssetPresenter> {
  private final MembersInjector<AssetPresenter> assetPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AssetPresenter_Factory(
      MembersInjector<AssetPresenter> assetPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.assetPresenterMembersInjector = assetPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AssetPresenter get() {
    // The presenter is constructed first and then handed to the injector, and no instance is
    // reused between calls.
    return MembersInjectors.injectMembers(
        assetPresenterMembersInjector, new AssetPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static helper that wraps the providers in a new factory.
   */
  public static Factory<AssetPresenter> create(
      MembersInjector<AssetPresenter> assetPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AssetPresenter_Factory(assetPresenterMembersInjector, retrofitHelperProvider);
  }
}
