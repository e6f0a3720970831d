/*
 * Supplies FeedbackPresenter instances to Dagger. get builds a presenter from the RetrofitHelper
 * returned by the provider, then runs the members injector over it before returning it.
 */
package com.torsalix.x_token.ui.view.account.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The constructor runs first, so the RetrofitHelper is in place before any field injection.
    // Each call to get asks the provider again and builds a new presenter.
    return MembersInjectors.injectMembers(
        feedbackPresenterMembersInjector, new FeedbackPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static helper that wraps the two dependencies in a new factory.
   */
  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector, retrofitHelperProvider);
  }
}
