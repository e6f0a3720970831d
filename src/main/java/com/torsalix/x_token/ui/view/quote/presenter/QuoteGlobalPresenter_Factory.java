/*
 * Dagger factory for QuoteGlobalPresenter with the same shape: each get() constructs a new
 * presenter from the RetrofitHelper provider and passes it through the members injector. create
 * bundles the two dependencies into a factory instance.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuoteGlobalPresenter_Factory implements Factory<QuoteGlobalPresenter> {
  private final MembersInjector<QuoteGlobalPresenter> quoteGlobalPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public QuoteGlobalPresenter_Factory(
      MembersInjector<QuoteGlobalPresenter> quoteGlobalPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.quoteGlobalPresenterMembersInjector = quoteGlobalPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public QuoteGlobalPresenter get() {
    // The presenter is built with the provider's current RetrofitHelper before injectMembers runs
    // on it. No instance is kept, so repeated get() calls return separate presenters.
    return MembersInjectors.injectMembers(
        quoteGlobalPresenterMembersInjector,
        new QuoteGlobalPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<QuoteGlobalPresenter> create(
      MembersInjector<QuoteGlobalPresenter> quoteGlobalPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new QuoteGlobalPresenter_Factory(
        quoteGlobalPresenterMembersInjector, retrofitHelperProvider);
  }
}
