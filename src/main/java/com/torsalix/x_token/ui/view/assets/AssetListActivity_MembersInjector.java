/*
 * Dagger members injector for AssetListActivity. injectMembers rejects a null instance with a
 * NullPointerException. It then sets the inherited view binding through YYActivity_MembersInjector
 * and assigns mPresenter from its provider, taking a new get() on each call. The static
 * injectMPresenter sets only the presenter, for callers that inject it on its own.
 */
package com.torsalix.x_token.ui.view.assets;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.assets.presenter.AssetListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetListActivity_MembersInjector implements MembersInjector<AssetListActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;
  private final Provider<AssetListPresenter> mPresenterProvider;

  public AssetListActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<AssetListPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetListActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<AssetListPresenter> mPresenterProvider) {
    return new AssetListActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AssetListActivity instance,
      Provider<AssetListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
