/*
 * Fills the injected fields of AddAssetActivity. injectMembers first sets the data binding through
 * the YYActivity injector, then assigns the presenter taken from its provider. The static
 * injectMPresenter sets only the presenter, for callers that inject that one field.
 */
package com.torsalix.x_token.ui.view.assets;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.assets.presenter.AddAssetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAssetActivity_MembersInjector
    implements MembersInjector<AddAssetActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<AddAssetPresenter> mPresenterProvider;

  public AddAssetActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<AddAssetPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddAssetActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<AddAssetPresenter> mPresenterProvider) {
    return new AddAssetActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAssetActivity instance) {
    // A null target fails at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding field belongs to the YYActivity base, so that base's injector sets it. The
    // presenter field is assigned directly from this package.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets the presenter field alone and leaves the binding untouched.
   */
  public static void injectMPresenter(
      AddAssetActivity instance, Provider<AddAssetPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
