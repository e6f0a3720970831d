/*
 * Dagger Factory for PriceWarningPresenter: each get constructs one with the provider's
 * RetrofitHelper and runs the members injector on it.
 */
package com.torsalix.x_token.ui.view.coin.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceWarningPresenter_Factory implements Factory<PriceWarningPresenter> {
  /**
   * Holds the injector applied to every instance after construction.
   */
  private final MembersInjector<PriceWarningPresenter> priceWarningPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PriceWarningPresenter_Factory(
      MembersInjector<PriceWarningPresenter> priceWarningPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.priceWarningPresenterMembersInjector = priceWarningPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PriceWarningPresenter get() {
    // Returns a new, injected instance on every call; this factory keeps no presenter of its own.
    return MembersInjectors.injectMembers(
        priceWarningPresenterMembersInjector, new PriceWarningPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static creator equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<PriceWarningPresenter> create(
      MembersInjector<PriceWarningPresenter> priceWarningPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PriceWarningPresenter_Factory(priceWarningPresenterMembersInjector, retrofitHelperProvider);
  }
}
