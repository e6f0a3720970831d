/*
 * Dagger MembersInjector for NoticeFragment. injectMembers first fills the base fragment's
 * ViewDataBinding through YYFragment_MembersInjector, then sets mPresenter with one get() from its
 * provider.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.NoticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeFragment_MembersInjector implements MembersInjector<NoticeFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<NoticePresenter> mPresenterProvider;

  public NoticeFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<NoticePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<NoticePresenter> mPresenterProvider) {
    return new NoticeFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the binding as it is.
   */
  public static void injectMPresenter(
      NoticeFragment instance, Provider<NoticePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
