/*
 * Supplies AssetListPresenter instances for injection. On each request it constructs a presenter
 * around the RetrofitHelper from its provider, then lets the members injector complete it.
 */
package com.torsalix.x_token.ui.view.assets.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssetListPresenter_Factory implements Factory<AssetListPresenter> {
  private final MembersInjector<AssetListPresenter> assetListPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AssetListPresenter_Factory(
      MembersInjector<AssetListPresenter> assetListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.assetListPresenterMembersInjector = assetListPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AssetListPresenter get() {
    // Construction comes before member injection, so any injected members are set on the object
    // actually returned. Every call produces a separate presenter.
    return MembersInjectors.injectMembers(
        assetListPresenterMembersInjector, new AssetListPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static helper with the same effect as calling the constructor.
   */
  public static Factory<AssetListPresenter> create(
      MembersInjector<AssetListPresenter> assetListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AssetListPresenter_Factory(assetListPresenterMembersInjector, retrofitHelperProvider);
  }
}
