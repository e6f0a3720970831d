/*
 * Dagger MembersInjector for NoticeDetailActivity. injectMembers first fills the base activity's
 * ViewDataBinding through YYActivity_MembersInjector, then sets mPresenter with one get() from its
 * provider on each call.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.NoticeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeDetailActivity_MembersInjector implements MembersInjector<NoticeDetailActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<NoticeDetailPresenter> mPresenterProvider;

  public NoticeDetailActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<NoticeDetailPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeDetailActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<NoticeDetailPresenter> mPresenterProvider) {
    return new NoticeDetailActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeDetailActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the binding untouched.
   */
  public static void injectMPresenter(
      NoticeDetailActivity instance, Provider<NoticeDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
