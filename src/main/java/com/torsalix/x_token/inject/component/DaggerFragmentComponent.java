/*
 * Implements FragmentComponent by wiring its providers once, in initialize, when Builder.build
 * succeeds. The Activity and the ViewDataBinding come from factories that read the fragment
 * module. Each is wrapped in DoubleCheck, so one component hands out a single instance of each.
 * RetrofitHelper is taken from AppComponent through a small adapter provider. Every presenter
 * factory is fed that provider, and every fragment's members injector combines the shared binding
 * provider with its presenter provider, except the quote and platform fragments, which take the
 * binding only. The inject methods then delegate to the injectors built for them.
 */
package com.torsalix.x_token.inject.component;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.torsalix.framework.inject.module.YYFragmentModule_ProvideActivityFactory;
import com.torsalix.framework.inject.module.YYFragmentModule_ProvideBindingFactory;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.inject.module.FragmentModule;
import com.torsalix.x_token.ui.view.main.HomeFragment;
import com.torsalix.x_token.ui.view.main.HomeFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.HomeListFragment;
import com.torsalix.x_token.ui.view.main.HomeListFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.ManageFragment;
import com.torsalix.x_token.ui.view.main.ManageFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.UserFragment;
import com.torsalix.x_token.ui.view.main.UserFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.HomeListPresenter;
import com.torsalix.x_token.ui.view.main.presenter.HomeListPresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.HomePresenter;
import com.torsalix.x_token.ui.view.main.presenter.HomePresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.UserPresenter;
import com.torsalix.x_token.ui.view.main.presenter.UserPresenter_Factory;
import com.torsalix.x_token.ui.view.platform.ExchangeDetailFragment;
import com.torsalix.x_token.ui.view.platform.ExchangeDetailFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.ExchangeFragment;
import com.torsalix.x_token.ui.view.platform.ExchangeFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.ExchangeListFragment;
import com.torsalix.x_token.ui.view.platform.ExchangeListFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.NoticeFragment;
import com.torsalix.x_token.ui.view.platform.NoticeFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.PlatFormFragment;
import com.torsalix.x_token.ui.view.platform.PlatFormFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeDetailPresenter;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeDetailPresenter_Factory;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeListPresenter;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeListPresenter_Factory;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangePresenter;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangePresenter_Factory;
import com.torsalix.x_token.ui.view.platform.presenter.NoticePresenter;
import com.torsalix.x_token.ui.view.platform.presenter.NoticePresenter_Factory;
import com.torsalix.x_token.ui.view.quote.QuoteFragment;
import com.torsalix.x_token.ui.view.quote.QuoteFragment_MembersInjector;
import com.torsalix.x_token.ui.view.quote.QuoteGlobalFragment;
import com.torsalix.x_token.ui.view.quote.QuoteGlobalFragment_MembersInjector;
import com.torsalix.x_token.ui.view.quote.QuoteIdeaFragment;
import com.torsalix.x_token.ui.view.quote.QuoteIdeaFragment_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalPresenter;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalPresenter_Factory;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteIdeaPresenter;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteIdeaPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Shared by every fragment injector below. Because it is memoized, every fragment injected
   * through one component receives the same ViewDataBinding instance.
   */
  private Provider<ViewDataBinding> provideBindingProvider;

  private Provider<Activity> provideActivityProvider;

  /**
   * Not wrapped in DoubleCheck, so every presenter creation asks AppComponent again. Whether the
   * same helper comes back is decided by AppComponent, not here.
   */
  private Provider<RetrofitHelper> getRetrofitHelperProvider;

  /**
   * Presenter providers are plain factories with no DoubleCheck, so each fragment injection builds
   * a new presenter rather than sharing one.
   */
  private Provider<UserPresenter> userPresenterProvider;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private Provider<ManagePresenter> managePresenterProvider;

  private MembersInjector<ManageFragment> manageFragmentMembersInjector;

  private Provider<QuoteGlobalPresenter> quoteGlobalPresenterProvider;

  private MembersInjector<QuoteGlobalFragment> quoteGlobalFragmentMembersInjector;

  private Provider<QuoteIdeaPresenter> quoteIdeaPresenterProvider;

  private MembersInjector<QuoteIdeaFragment> quoteIdeaFragmentMembersInjector;

  /**
   * No presenter provider accompanies this injector; QuoteFragment's only injected dependency here
   * is the binding.
   */
  private MembersInjector<QuoteFragment> quoteFragmentMembersInjector;

  private Provider<ExchangePresenter> exchangePresenterProvider;

  private MembersInjector<ExchangeFragment> exchangeFragmentMembersInjector;

  private Provider<HomeListPresenter> homeListPresenterProvider;

  private MembersInjector<HomeListFragment> homeListFragmentMembersInjector;

  private Provider<ExchangeListPresenter> exchangeListPresenterProvider;

  private MembersInjector<ExchangeListFragment> exchangeListFragmentMembersInjector;

  private Provider<ExchangeDetailPresenter> exchangeDetailPresenterProvider;

  private MembersInjector<ExchangeDetailFragment> exchangeDetailFragmentMembersInjector;

  /**
   * Like the quote fragment, PlatFormFragment's injector is built from the binding provider alone.
   */
  private MembersInjector<PlatFormFragment> platFormFragmentMembersInjector;

  private Provider<NoticePresenter> noticePresenterProvider;

  private MembersInjector<NoticeFragment> noticeFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, after both required inputs have been
   * checked for null.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both module-backed providers and the helper adapter must be assigned before the factories
    // below, because each create call receives the field's current value. Moving a factory above
    // them would hand it a field that is still null.
    this.provideActivityProvider =
        DoubleCheck.provider(YYFragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.provideBindingProvider =
        DoubleCheck.provider(
            YYFragmentModule_ProvideBindingFactory.create(builder.fragmentModule));

    this.getRetrofitHelperProvider =
        new com_torsalix_x_token_inject_component_AppComponent_getRetrofitHelper(builder.appComponent);
    // The no-op members injector means the presenter has no field injection to perform. Its only
    // dependency, the helper provider, reaches it through the factory.
    this.userPresenterProvider =
        UserPresenter_Factory.create(
            MembersInjectors.<UserPresenter>noOp(), this.getRetrofitHelperProvider);
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(this.provideBindingProvider, this.userPresenterProvider);
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter>noOp(), this.getRetrofitHelperProvider);
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(this.provideBindingProvider, this.homePresenterProvider);
    this.managePresenterProvider =
        ManagePresenter_Factory.create(
            MembersInjectors.<ManagePresenter>noOp(), this.getRetrofitHelperProvider);
    this.manageFragmentMembersInjector =
        ManageFragment_MembersInjector.create(
            this.provideBindingProvider, this.managePresenterProvider);
    this.quoteGlobalPresenterProvider =
        QuoteGlobalPresenter_Factory.create(
            MembersInjectors.<QuoteGlobalPresenter>noOp(), this.getRetrofitHelperProvider);
    this.quoteGlobalFragmentMembersInjector =
        QuoteGlobalFragment_MembersInjector.create(
            this.provideBindingProvider, this.quoteGlobalPresenterProvider);
    this.quoteIdeaPresenterProvider =
        QuoteIdeaPresenter_Factory.create(
            MembersInjectors.<QuoteIdeaPresenter>noOp(), this.getRetrofitHelperProvider);
    this.quoteIdeaFragmentMembersInjector =
        QuoteIdeaFragment_MembersInjector.create(
            this.provideBindingProvider, this.quoteIdeaPresenterProvider);
    // Takes only the binding provider, matching the fragment's lack of a presenter dependency.
    this.quoteFragmentMembersInjector =
        QuoteFragment_MembersInjector.create(this.provideBindingProvider);
    this.exchangePresenterProvider =
        ExchangePresenter_Factory.create(
            MembersInjectors.<ExchangePresenter>noOp(), this.getRetrofitHelperProvider);
    this.exchangeFragmentMembersInjector =
        ExchangeFragment_MembersInjector.create(
            this.provideBindingProvider, this.exchangePresenterProvider);
    this.homeListPresenterProvider =
        HomeListPresenter_Factory.create(
            MembersInjectors.<HomeListPresenter>noOp(), this.getRetrofitHelperProvider);
    this.homeListFragmentMembersInjector =
        HomeListFragment_MembersInjector.create(
            this.provideBindingProvider, this.homeListPresenterProvider);
    this.exchangeListPresenterProvider =
        ExchangeListPresenter_Factory.create(
            MembersInjectors.<ExchangeListPresenter>noOp(), this.getRetrofitHelperProvider);
    this.exchangeListFragmentMembersInjector =
        ExchangeListFragment_MembersInjector.create(
            this.provideBindingProvider, this.exchangeListPresenterProvider);
    this.exchangeDetailPresenterProvider =
        ExchangeDetailPresenter_Factory.create(
            MembersInjectors.<ExchangeDetailPresenter>noOp(), this.getRetrofitHelperProvider);
    this.exchangeDetailFragmentMembersInjector =
        ExchangeDetailFragment_MembersInjector.create(
            this.provideBindingProvider, this.exchangeDetailPresenterProvider);
    this.platFormFragmentMembersInjector =
        PlatFormFragment_MembersInjector.create(this.provideBindingProvider);
    this.noticePresenterProvider =
        NoticePresenter_Factory.create(
            MembersInjectors.<NoticePresenter>noOp(), this.getRetrofitHelperProvider);
    this.noticeFragmentMembersInjector =
        NoticeFragment_MembersInjector.create(this.provideBindingProvider, this.noticePresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // The first call runs the module factory; DoubleCheck then returns that same Activity on every
    // later call for this component.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(UserFragment fragment) {
    // Fills the fragment's injected fields. Each call obtains a new UserPresenter from its
    // unscoped factory, while the binding stays the component-wide instance.
    userFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ManageFragment fragment) {
    manageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuoteGlobalFragment fragment) {
    quoteGlobalFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuoteIdeaFragment fragment) {
    quoteIdeaFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuoteFragment fragment) {
    quoteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ExchangeFragment fragment) {
    exchangeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeListFragment fragment) {
    homeListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ExchangeListFragment fragment) {
    exchangeListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ExchangeDetailFragment fragment) {
    exchangeDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PlatFormFragment fragment) {
    platFormFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NoticeFragment fragment) {
    noticeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both fragmentModule and appComponent must be set before build; setters return the builder so
   * calls can be chained.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Fails fast with IllegalStateException naming the missing input, for example
      // "com.torsalix.x_token.inject.module.FragmentModule must be set". The fragment module is
      // checked before appComponent, so when both are missing only the fragment module is
      // reported.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException on a null argument, so null never reaches build.
      // Calling the setter again replaces the earlier module.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's provision method to the Provider interface the factories expect, so the
   * helper is fetched lazily on each get rather than at build time.
   */
  private static class com_torsalix_x_token_inject_component_AppComponent_getRetrofitHelper implements Provider<RetrofitHelper> {
    private final AppComponent appComponent;

    com_torsalix_x_token_inject_component_AppComponent_getRetrofitHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetrofitHelper get() {
      // A null from AppComponent.getRetrofitHelper is rejected with NullPointerException carrying
      // this message instead of being passed on to a presenter.
      return Preconditions.checkNotNull(
          appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
