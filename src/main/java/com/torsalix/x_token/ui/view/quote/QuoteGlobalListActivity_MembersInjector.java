/*
 * A Dagger members injector fills QuoteGlobalListActivity's injected fields. It first injects the
 * view binding through the framework activity injector, then sets the presenter. Each
 * injectMembers call asks both providers for fresh values.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteGlobalListActivity_MembersInjector implements MembersInjector<QuoteGlobalListActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<QuoteGlobalListPresenter> mPresenterProvider;

  public QuoteGlobalListActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<QuoteGlobalListPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteGlobalListActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<QuoteGlobalListPresenter> mPresenterProvider) {
    return new QuoteGlobalListActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteGlobalListActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding field belongs to the framework base class, so its own injector sets it; the
    // presenter field is assigned directly afterward.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the binding as it is.
   */
  public static void injectMPresenter(QuoteGlobalListActivity instance, Provider<QuoteGlobalListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
