/*
 * Dagger factory for NoticeDetailPresenter: each get() call creates a new presenter from the
 * provider's current RetrofitHelper and runs the members injector on it before returning it.
 * Calling create only stores the collaborators, without resolving either of them.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoticeDetailPresenter_Factory implements Factory<NoticeDetailPresenter> {
  private final MembersInjector<NoticeDetailPresenter> noticeDetailPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoticeDetailPresenter_Factory(
      MembersInjector<NoticeDetailPresenter> noticeDetailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.noticeDetailPresenterMembersInjector = noticeDetailPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoticeDetailPresenter get() {
    // injectMembers returns the same instance it was given, after the injector has run on it, so
    // construction always comes first.
    return MembersInjectors.injectMembers(
        noticeDetailPresenterMembersInjector,
        new NoticeDetailPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<NoticeDetailPresenter> create(
      MembersInjector<NoticeDetailPresenter> noticeDetailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoticeDetailPresenter_Factory(
        noticeDetailPresenterMembersInjector, retrofitHelperProvider);
  }
}
