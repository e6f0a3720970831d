/*
 * A Dagger members injector fills QuoteIdeaFragment's injected fields. It first injects the view
 * binding through the framework fragment injector, then sets the presenter from its provider. Each
 * injectMembers call asks both providers for fresh values.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteIdeaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteIdeaFragment_MembersInjector implements MembersInjector<QuoteIdeaFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<QuoteIdeaPresenter> mPresenterProvider;

  public QuoteIdeaFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<QuoteIdeaPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteIdeaFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<QuoteIdeaPresenter> mPresenterProvider) {
    return new QuoteIdeaFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteIdeaFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding lives in the framework base class, so that class's injector sets it before the
    // presenter is assigned.
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and does not touch the binding.
   */
  public static void injectMPresenter(QuoteIdeaFragment instance, Provider<QuoteIdeaPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
