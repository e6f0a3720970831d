/*
 * Injects MediaActivity. It has no injected fields of its own, so only the shared data binding is
 * set, through the parent class's helper.
 */
package com.torsalix.x_token.ui.view.account;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public MediaActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<MediaActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new MediaActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(MediaActivity instance) {
    // A null target is refused with a NullPointerException before anything is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
