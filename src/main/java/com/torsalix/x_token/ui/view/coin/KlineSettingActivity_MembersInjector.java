/*
 * Injects a KlineSettingActivity, whose only injectable member is the base activity's data
 * binding. injectMembers rejects null and then hands the provider to the shared YYActivity
 * injector; create just wraps the provider.
 */
package com.torsalix.x_token.ui.view.coin;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KlineSettingActivity_MembersInjector
    implements MembersInjector<KlineSettingActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  public KlineSettingActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
  }

  public static MembersInjector<KlineSettingActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider) {
    return new KlineSettingActivity_MembersInjector(mViewDataBindingProvider);
  }

  @Override
  public void injectMembers(KlineSettingActivity instance) {
    // A null target fails at once with NullPointerException instead of failing inside the
    // delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a value, is passed on, so the base injector decides when to call
    // get.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
  }
}
