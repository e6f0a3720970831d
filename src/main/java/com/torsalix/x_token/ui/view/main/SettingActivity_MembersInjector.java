/*
 * Injects SettingActivity, which has only the view binding to fill, handled by
 * YYActivity_MembersInjector. A null instance throws NullPointerException.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public SettingActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {  
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider) {  
      return new SettingActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // This is the single field set, since no presenter provider is held.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }

}
