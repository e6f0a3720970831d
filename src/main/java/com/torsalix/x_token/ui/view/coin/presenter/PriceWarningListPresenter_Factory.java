/*
 * Dagger Factory that supplies PriceWarningListPresenter instances built from a RetrofitHelper
 * provider and completed by a members injector.
 */
package com.torsalix.x_token.ui.view.coin.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceWarningListPresenter_Factory implements Factory<PriceWarningListPresenter> {
  /**
   * Applied to each new presenter after construction, so any field or method injection it declares
   * runs before get returns.
   */
  private final MembersInjector<PriceWarningListPresenter> priceWarningListPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PriceWarningListPresenter_Factory(
      MembersInjector<PriceWarningListPresenter> priceWarningListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.priceWarningListPresenterMembersInjector = priceWarningListPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PriceWarningListPresenter get() {
    // Builds a fresh presenter on every call with a RetrofitHelper taken from the provider at that
    // moment, then returns the injected instance.
    return MembersInjectors.injectMembers(
        priceWarningListPresenterMembersInjector,
        new PriceWarningListPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same two dependencies.
   */
  public static Factory<PriceWarningListPresenter> create(
      MembersInjector<PriceWarningListPresenter> priceWarningListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PriceWarningListPresenter_Factory(
        priceWarningListPresenterMembersInjector, retrofitHelperProvider);
  }
}
