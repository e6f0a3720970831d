/*
 * Dagger factory for NoticePresenter. Each get() builds a new presenter with the RetrofitHelper
 * the provider returns at that moment, then passes it through the members injector. The static
 * create method just wraps the constructor.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  private final MembersInjector<NoticePresenter> noticePresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoticePresenter_Factory(
      MembersInjector<NoticePresenter> noticePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.noticePresenterMembersInjector = noticePresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoticePresenter get() {
    // The injector acts on the newly constructed presenter, and the same object is returned
    // afterwards.
    return MembersInjectors.injectMembers(
        noticePresenterMembersInjector, new NoticePresenter(retrofitHelperProvider.get()));
  }

  public static Factory<NoticePresenter> create(
      MembersInjector<NoticePresenter> noticePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoticePresenter_Factory(noticePresenterMembersInjector, retrofitHelperProvider);
  }
}
