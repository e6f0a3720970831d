/*
 * Fills the injected fields of AssetActivity. injectMembers sets the data binding through the
 * YYActivity injector, then assigns the presenter from its provider. The static injectMPresenter
 * sets only the presenter.
 */
package com.torsalix.x_token.ui.view.assets;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.assets.presenter.AssetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetActivity_MembersInjector
    implements MembersInjector<AssetActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<AssetPresenter> mPresenterProvider;

  public AssetActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<AssetPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<AssetPresenter> mPresenterProvider) {
    return new AssetActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetActivity instance) {
    // A null target fails at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding field lives in the YYActivity base, so that base's injector sets it before the
    // presenter is assigned here.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, taking a fresh value from the provider on each call.
   */
  public static void injectMPresenter(
      AssetActivity instance, Provider<AssetPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
