/*
 * Builds ExchangeDetailPresenter instances for Dagger. Each get() constructs a new presenter from
 * the provider's current RetrofitHelper and then applies the members injector to it. Member
 * injection therefore runs after the constructor. create only wraps the two dependencies in a new
 * factory.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangeDetailPresenter_Factory implements Factory<ExchangeDetailPresenter> {
  private final MembersInjector<ExchangeDetailPresenter> exchangeDetailPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ExchangeDetailPresenter_Factory(
      MembersInjector<ExchangeDetailPresenter> exchangeDetailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.exchangeDetailPresenterMembersInjector = exchangeDetailPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ExchangeDetailPresenter get() {
    // A new presenter comes back on every call; the factory caches nothing.
    return MembersInjectors.injectMembers(
        exchangeDetailPresenterMembersInjector,
        new ExchangeDetailPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<ExchangeDetailPresenter> create(
      MembersInjector<ExchangeDetailPresenter> exchangeDetailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ExchangeDetailPresenter_Factory(
        exchangeDetailPresenterMembersInjector, retrofitHelperProvider);
  }
}
