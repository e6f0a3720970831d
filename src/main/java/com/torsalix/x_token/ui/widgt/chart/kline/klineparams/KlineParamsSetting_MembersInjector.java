/*
 * Injects the view-binding dependency into a KlineParamsSetting by handing the instance and the
 * provider to YYActivity_MembersInjector.injectMViewDataBinding; create wraps the provider for
 * later calls.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.klineparams;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KlineParamsSetting_MembersInjector implements MembersInjector<KlineParamsSetting> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public KlineParamsSetting_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {  
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<KlineParamsSetting> create(Provider<ViewDataBinding> mViewDataBindingProvider) {  
      return new KlineParamsSetting_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(KlineParamsSetting instance) {  
    // A null target is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
