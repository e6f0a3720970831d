/*
 * Dagger factory for BaseViewModel. Each call to get builds a new instance with the no-argument
 * constructor, runs the given members injector on it and returns the result; create wraps an
 * injector in a new factory.
 */
package com.torsalix.x_token.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final MembersInjector<BaseViewModel> baseViewModelMembersInjector;

  public BaseViewModel_Factory(MembersInjector<BaseViewModel> baseViewModelMembersInjector) {  
    this.baseViewModelMembersInjector = baseViewModelMembersInjector;
  }

  @Override
  public BaseViewModel get() {  
    return MembersInjectors.injectMembers(baseViewModelMembersInjector, new BaseViewModel());
  }

  public static Factory<BaseViewModel> create(
      MembersInjector<BaseViewModel> baseViewModelMembersInjector) {
    return new BaseViewModel_Factory(baseViewModelMembersInjector);
  }
}
