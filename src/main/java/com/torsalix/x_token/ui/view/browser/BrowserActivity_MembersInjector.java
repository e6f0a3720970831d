/*
 * A Dagger members injector for BrowserActivity. injectMembers refuses a null instance and then
 * passes the provider to YYActivity_MembersInjector.injectMViewDataBinding. That sets the
 * mViewDataBinding field that initBinding later casts to ActivityBrowserBinding. It is the only
 * member injected here.
 */
package com.torsalix.x_token.ui.view.browser;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public BrowserActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<BrowserActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new BrowserActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // Failing early with a clear message is better than a null dereference inside the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
