/*
 * Creates QuoteListPresenter instances for Dagger. Each get() call takes a RetrofitHelper from the
 * provider, constructs a new presenter with it, and runs the members injector on that presenter
 * before returning it. Nothing is cached, so each call produces a separate presenter.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuoteListPresenter_Factory implements Factory<QuoteListPresenter> {
  private final MembersInjector<QuoteListPresenter> quoteListPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public QuoteListPresenter_Factory(
      MembersInjector<QuoteListPresenter> quoteListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.quoteListPresenterMembersInjector = quoteListPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public QuoteListPresenter get() {
    return MembersInjectors.injectMembers(
        quoteListPresenterMembersInjector,
        new QuoteListPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static entry point that only stores the two arguments in a new factory; the provider is first
   * used when get() is called.
   */
  public static Factory<QuoteListPresenter> create(
      MembersInjector<QuoteListPresenter> quoteListPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new QuoteListPresenter_Factory(quoteListPresenterMembersInjector, retrofitHelperProvider);
  }
}
