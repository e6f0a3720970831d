/*
 * Dagger member injector for PlatFormFragment that keeps the ViewDataBinding provider it was built
 * with and, on each injectMembers call, hands the fragment and that provider to the YYFragment
 * injector, so the binding field the fragment inherits is filled through the parent's injection
 * code.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatFormFragment_MembersInjector
        implements MembersInjector<PlatFormFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public PlatFormFragment_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<PlatFormFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new PlatFormFragment_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(PlatFormFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of reaching the parent
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
