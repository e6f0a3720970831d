/*
 * Dagger factory for ExchangeListPresenter: each get() call builds a new presenter from the
 * RetrofitHelper the provider supplies at that moment, then passes it through the members injector
 * before returning it. The static create method only stores the two collaborators, so nothing is
 * resolved until get() runs.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangeListPresenter_Factory implements Factory<ExchangeListPresenter> {
  private final MembersInjector<ExchangeListPresenter> exchangeListPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ExchangeListPresenter_Factory(
      MembersInjector<ExchangeListPresenter> exchangeListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.exchangeListPresenterMembersInjector = exchangeListPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ExchangeListPresenter get() {
    // injectMembers runs the injector on the freshly constructed presenter and returns that same
    // instance, so any member injection happens after the constructor has run.
    return MembersInjectors.injectMembers(
        exchangeListPresenterMembersInjector,
        new ExchangeListPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<ExchangeListPresenter> create(
      MembersInjector<ExchangeListPresenter> exchangeListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ExchangeListPresenter_Factory(
        exchangeListPresenterMembersInjector, retrofitHelperProvider);
  }
}
