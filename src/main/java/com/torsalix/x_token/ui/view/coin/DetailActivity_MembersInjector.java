/*
 * Fills a DetailActivity's injectable members from two providers. The data binding goes through
 * the shared YYActivity injector, and the presenter is taken from its provider and assigned
 * straight to the field. create only wraps the providers; injectMembers does both steps after
 * rejecting null, while injectMPresenter sets the presenter alone.
 */
package com.torsalix.x_token.ui.view.coin;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.presenter.DetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<DetailPresenter> mPresenterProvider;

  public DetailActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<DetailPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<DetailPresenter> mPresenterProvider) {
    return new DetailActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // A null target fails at once with a clear message instead of failing deep inside the
    // delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's field is set by its own injector, which receives the provider itself
    // rather than a value; this runs before the presenter is assigned.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      DetailActivity instance, Provider<DetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
