/*
 * Dagger factory for QuoteGlobalListPresenter. get() builds a new presenter from the
 * RetrofitHelper provider's current value each time it is called, then runs it through the members
 * injector before returning it. create is the static entry point that takes both dependencies and
 * returns the factory.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuoteGlobalListPresenter_Factory implements Factory<QuoteGlobalListPresenter> {
  private final MembersInjector<QuoteGlobalListPresenter> quoteGlobalListPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public QuoteGlobalListPresenter_Factory(
      MembersInjector<QuoteGlobalListPresenter> quoteGlobalListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.quoteGlobalListPresenterMembersInjector = quoteGlobalListPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public QuoteGlobalListPresenter get() {
    // The constructor runs first, so the presenter has its RetrofitHelper before member injection
    // is applied to the finished instance. Nothing is cached, so each get() returns a separate
    // presenter.
    return MembersInjectors.injectMembers(
        quoteGlobalListPresenterMembersInjector,
        new QuoteGlobalListPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<QuoteGlobalListPresenter> create(
      MembersInjector<QuoteGlobalListPresenter> quoteGlobalListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new QuoteGlobalListPresenter_Factory(
        quoteGlobalListPresenterMembersInjector, retrofitHelperProvider);
  }
}
