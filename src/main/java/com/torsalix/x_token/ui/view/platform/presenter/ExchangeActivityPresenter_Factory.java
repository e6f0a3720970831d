/*
 * Builds ExchangeActivityPresenter instances for Dagger. Each get() constructs a new presenter
 * from the provider's current RetrofitHelper and then runs the members injector on it. Constructor
 * injection therefore finishes before any member injection runs. create only wraps the two
 * dependencies in a new factory and builds no presenter itself.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangeActivityPresenter_Factory implements Factory<ExchangeActivityPresenter> {
  private final MembersInjector<ExchangeActivityPresenter> exchangeActivityPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ExchangeActivityPresenter_Factory(
      MembersInjector<ExchangeActivityPresenter> exchangeActivityPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.exchangeActivityPresenterMembersInjector = exchangeActivityPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ExchangeActivityPresenter get() {
    // A new presenter is built on every call, so callers needing a single shared instance must get
    // that scoping elsewhere.
    return MembersInjectors.injectMembers(
        exchangeActivityPresenterMembersInjector,
        new ExchangeActivityPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<ExchangeActivityPresenter> create(
      MembersInjector<ExchangeActivityPresenter> exchangeActivityPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ExchangeActivityPresenter_Factory(
        exchangeActivityPresenterMembersInjector, retrofitHelperProvider);
  }
}
