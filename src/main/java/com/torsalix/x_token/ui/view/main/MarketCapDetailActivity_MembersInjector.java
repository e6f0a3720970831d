/*
 * Fills MarketCapDetailActivity's injected fields. The view binding is set through
 * YYActivity_MembersInjector and the presenter is taken from its Provider. injectMembers throws
 * NullPointerException on a null instance before touching any field. Each get() call asks the
 * Provider again, so whether presenters are shared depends on how that Provider is bound.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.MarketCapDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketCapDetailActivity_MembersInjector implements MembersInjector<MarketCapDetailActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<MarketCapDetailPresenter> mPresenterProvider;

  public MarketCapDetailActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<MarketCapDetailPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MarketCapDetailActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<MarketCapDetailPresenter> mPresenterProvider) {  
      return new MarketCapDetailActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MarketCapDetailActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // Writes the activity's package-private field directly, which is why that field cannot be
    // private.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Lets the presenter alone be set, without touching the view binding.
   */
  public static void injectMPresenter(MarketCapDetailActivity instance, Provider<MarketCapDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
