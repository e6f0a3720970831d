/*
 * Supplies MarketCapDetailPresenter instances to Dagger. Each get call constructs a new presenter
 * with the RetrofitHelper taken from its provider, then applies the members injector to that
 * instance before returning it. The static create method only wraps the constructor, and both
 * fields are fixed once set.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MarketCapDetailPresenter_Factory implements Factory<MarketCapDetailPresenter> {
  private final MembersInjector<MarketCapDetailPresenter> marketCapDetailPresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MarketCapDetailPresenter_Factory(
      MembersInjector<MarketCapDetailPresenter> marketCapDetailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.marketCapDetailPresenterMembersInjector = marketCapDetailPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MarketCapDetailPresenter get() {
    // Member injection runs on the newly constructed object, after the constructor has already
    // received the RetrofitHelper.
    return MembersInjectors.injectMembers(
        marketCapDetailPresenterMembersInjector,
        new MarketCapDetailPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<MarketCapDetailPresenter> create(
      MembersInjector<MarketCapDetailPresenter> marketCapDetailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MarketCapDetailPresenter_Factory(
        marketCapDetailPresenterMembersInjector, retrofitHelperProvider);
  }
}
