/*
 * Dagger factory for ExchangePresenter. Each get() constructs a fresh presenter with whatever
 * RetrofitHelper the provider returns, then runs the members injector on it. The create method is
 * a static wrapper around the constructor.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangePresenter_Factory implements Factory<ExchangePresenter> {
  private final MembersInjector<ExchangePresenter> exchangePresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ExchangePresenter_Factory(
      MembersInjector<ExchangePresenter> exchangePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.exchangePresenterMembersInjector = exchangePresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ExchangePresenter get() {
    // The injector runs on the new instance and the same instance is returned, so member injection
    // always follows construction.
    return MembersInjectors.injectMembers(
        exchangePresenterMembersInjector, new ExchangePresenter(retrofitHelperProvider.get()));
  }

  public static Factory<ExchangePresenter> create(
      MembersInjector<ExchangePresenter> exchangePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ExchangePresenter_Factory(exchangePresenterMembersInjector, retrofitHelperProvider);
  }
}
