/*
 * Fills the injected field of a QuoteFragment: the view binding provider is passed to
 * YYFragment_MembersInjector. There is nothing else to set, since the fragment declares no @Inject
 * field of its own.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteFragment_MembersInjector
    implements MembersInjector<QuoteFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public QuoteFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<QuoteFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new QuoteFragment_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(QuoteFragment instance) {
    // Rejects a null target before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(
        instance, mViewDataBindingProvider);
  }
}
