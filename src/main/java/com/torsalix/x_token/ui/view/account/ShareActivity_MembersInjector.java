/*
 * Fills ShareActivity's data binding, through the parent class's helper, and its presenter, from
 * the providers given at construction.
 */
package com.torsalix.x_token.ui.view.account;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.presenter.SharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<SharePresenter> mPresenterProvider;

  public ShareActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<SharePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShareActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<SharePresenter> mPresenterProvider) {
    return new ShareActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // A null target is refused before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // The binding is set first, then the presenter is taken from its provider, on every call.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that sets only the presenter and leaves the binding as it is.
   */
  public static void injectMPresenter(
      ShareActivity instance, Provider<SharePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
