/*
 * Creates QuoteIdeaPresenter instances for Dagger. Each get() call takes a RetrofitHelper from the
 * provider, constructs a new presenter with it, and runs the members injector on that presenter
 * before returning it. No instance is cached here, so every call yields a separate presenter.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuoteIdeaPresenter_Factory implements Factory<QuoteIdeaPresenter> {
  private final MembersInjector<QuoteIdeaPresenter> quoteIdeaPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public QuoteIdeaPresenter_Factory(
      MembersInjector<QuoteIdeaPresenter> quoteIdeaPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.quoteIdeaPresenterMembersInjector = quoteIdeaPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public QuoteIdeaPresenter get() {
    return MembersInjectors.injectMembers(
        quoteIdeaPresenterMembersInjector,
        new QuoteIdeaPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory; nothing is resolved
   * until get() is called.
   */
  public static Factory<QuoteIdeaPresenter> create(
      MembersInjector<QuoteIdeaPresenter> quoteIdeaPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return
        new QuoteIdeaPresenter_Factory(quoteIdeaPresenterMembersInjector, retrofitHelperProvider);
  }
}
