/*
 * Builds the dependency graph for the app's screens with Dagger and injects each screen's view
 * binding and, for most screens, its presenter. A Builder collects an ActivityModule and the
 * parent AppComponent; build() checks that both are present and calls the private constructor,
 * which runs initialize() once to store every provider and members injector in a field. After
 * that, each inject(...) overload only forwards its argument to the matching injector, and
 * getActivity() reads the shared Activity provider. The Activity and ViewDataBinding providers are
 * memoized per component instance. Presenter providers and the RetrofitHelper lookup are not
 * cached by this class; the RetrofitHelper lookup goes back to the AppComponent on every get().
 */
package com.torsalix.x_token.inject.component;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.torsalix.framework.inject.module.YYActivityModule_ProvideActivityFactory;
import com.torsalix.framework.inject.module.YYActivityModule_ProvideBindingFactory;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.inject.module.ActivityModule;
import com.torsalix.x_token.ui.view.account.FeedbackActivity;
import com.torsalix.x_token.ui.view.account.FeedbackActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.MediaActivity;
import com.torsalix.x_token.ui.view.account.MediaActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.ShareActivity;
import com.torsalix.x_token.ui.view.account.ShareActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.UserInfoActivity;
import com.torsalix.x_token.ui.view.account.UserInfoActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.VersionActivity;
import com.torsalix.x_token.ui.view.account.VersionActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.presenter.FeedbackPresenter;
import com.torsalix.x_token.ui.view.account.presenter.FeedbackPresenter_Factory;
import com.torsalix.x_token.ui.view.account.presenter.SharePresenter;
import com.torsalix.x_token.ui.view.account.presenter.SharePresenter_Factory;
import com.torsalix.x_token.ui.view.account.presenter.UserInfoPresenter;
import com.torsalix.x_token.ui.view.account.presenter.UserInfoPresenter_Factory;
import com.torsalix.x_token.ui.view.assets.AddAssetActivity;
import com.torsalix.x_token.ui.view.assets.AddAssetActivity_MembersInjector;
import com.torsalix.x_token.ui.view.assets.AssetActivity;
import com.torsalix.x_token.ui.view.assets.AssetActivity_MembersInjector;
import com.torsalix.x_token.ui.view.assets.AssetListActivity;
import com.torsalix.x_token.ui.view.assets.AssetListActivity_MembersInjector;
import com.torsalix.x_token.ui.view.assets.presenter.AddAssetPresenter;
import com.torsalix.x_token.ui.view.assets.presenter.AddAssetPresenter_Factory;
import com.torsalix.x_token.ui.view.assets.presenter.AssetListPresenter;
import com.torsalix.x_token.ui.view.assets.presenter.AssetListPresenter_Factory;
import com.torsalix.x_token.ui.view.assets.presenter.AssetPresenter;
import com.torsalix.x_token.ui.view.assets.presenter.AssetPresenter_Factory;
import com.torsalix.x_token.ui.view.basis.BindPhoneActivity;
import com.torsalix.x_token.ui.view.basis.BindPhoneActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.RegionChooseActivity;
import com.torsalix.x_token.ui.view.basis.RegionChooseActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.RegisterByPhoneActivity;
import com.torsalix.x_token.ui.view.basis.RegisterByPhoneActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.ResetPasswordActivity;
import com.torsalix.x_token.ui.view.basis.ResetPasswordActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.SplashActivity;
import com.torsalix.x_token.ui.view.basis.SplashActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.presenter.BindPhonePresenter;
import com.torsalix.x_token.ui.view.basis.presenter.BindPhonePresenter_Factory;
import com.torsalix.x_token.ui.view.basis.presenter.LoginPresenter;
import com.torsalix.x_token.ui.view.basis.presenter.LoginPresenter_Factory;
import com.torsalix.x_token.ui.view.basis.presenter.RegisterByPhonePresenter;
import com.torsalix.x_token.ui.view.basis.presenter.RegisterByPhonePresenter_Factory;
import com.torsalix.x_token.ui.view.basis.presenter.ResetPasswordPresenter;
import com.torsalix.x_token.ui.view.basis.presenter.ResetPasswordPresenter_Factory;
import com.torsalix.x_token.ui.view.basis.presenter.SplashPresenter;
import com.torsalix.x_token.ui.view.basis.presenter.SplashPresenter_Factory;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.KlineSettingActivity;
import com.torsalix.x_token.ui.view.coin.KlineSettingActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.PriceWarningActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.PriceWarningListActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningListActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.presenter.DetailPresenter;
import com.torsalix.x_token.ui.view.coin.presenter.DetailPresenter_Factory;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningListPresenter;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningListPresenter_Factory;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningPresenter;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningPresenter_Factory;
import com.torsalix.x_token.ui.view.floats.FloatActivity;
import com.torsalix.x_token.ui.view.floats.FloatActivity_MembersInjector;
import com.torsalix.x_token.ui.view.floats.presenter.FloatPresenter;
import com.torsalix.x_token.ui.view.floats.presenter.FloatPresenter_Factory;
import com.torsalix.x_token.ui.view.main.BonusTodayActivity;
import com.torsalix.x_token.ui.view.main.BonusTodayActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.ContractActivity;
import com.torsalix.x_token.ui.view.main.ContractActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.MainActivity;
import com.torsalix.x_token.ui.view.main.MainActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.ManageActivity;
import com.torsalix.x_token.ui.view.main.ManageActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.MarketCapDetailActivity;
import com.torsalix.x_token.ui.view.main.MarketCapDetailActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.SettingActivity;
import com.torsalix.x_token.ui.view.main.SettingActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.BonusTodayPresenter;
import com.torsalix.x_token.ui.view.main.presenter.BonusTodayPresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.MainPresenter;
import com.torsalix.x_token.ui.view.main.presenter.MainPresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.MarketCapDetailPresenter;
import com.torsalix.x_token.ui.view.main.presenter.MarketCapDetailPresenter_Factory;
import com.torsalix.x_token.ui.view.main.presenter.SearchPresenter;
import com.torsalix.x_token.ui.view.main.presenter.SearchPresenter_Factory;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity_MembersInjector;
import com.torsalix.x_token.ui.view.platform.NoticeDetailActivity;
import com.torsalix.x_token.ui.view.platform.NoticeDetailActivity_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeActivityPresenter;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeActivityPresenter_Factory;
import com.torsalix.x_token.ui.view.platform.presenter.NoticeDetailPresenter;
import com.torsalix.x_token.ui.view.platform.presenter.NoticeDetailPresenter_Factory;
import com.torsalix.x_token.ui.view.quote.QuoteCateActivity;
import com.torsalix.x_token.ui.view.quote.QuoteCateActivity_MembersInjector;
import com.torsalix.x_token.ui.view.quote.QuoteGlobalListActivity;
import com.torsalix.x_token.ui.view.quote.QuoteGlobalListActivity_MembersInjector;
import com.torsalix.x_token.ui.view.quote.QuoteListActivity;
import com.torsalix.x_token.ui.view.quote.QuoteListActivity_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteCatePresenter;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteCatePresenter_Factory;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalListPresenter;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalListPresenter_Factory;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteListPresenter;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteListPresenter_Factory;
import com.torsalix.x_token.ui.widgt.chart.kline.klineparams.KlineParamsSetting;
import com.torsalix.x_token.ui.widgt.chart.kline.klineparams.KlineParamsSetting_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance holds its own cached Activity and ViewDataBinding, so a component keeps returning
 * the objects produced for the ActivityModule it was built with; a different module needs a new
 * component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck in initialize(). The first get() asks the module factory, and every
   * later get() on this component returns that same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Cached the same way as the Activity provider. Every injector below is handed this one provider
   * object, so all screens injected through one component share whatever binding it produces.
   */
  private Provider<ViewDataBinding> provideBindingProvider;

  /**
   * Not cached here: each get() calls into the AppComponent. Whether callers share one
   * RetrofitHelper is therefore decided by the AppComponent, not by this class.
   */
  private Provider<RetrofitHelper> getRetrofitHelperProvider;

  /**
   * Presenter providers like this one take a no-op members injector and depend only on the
   * RetrofitHelper provider. They are not wrapped in DoubleCheck, so this component keeps no
   * presenter instance of its own.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Receives the shared binding provider plus the Splash presenter provider;
   * inject(SplashActivity) delegates to it.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<PriceWarningPresenter> priceWarningPresenterProvider;

  private MembersInjector<PriceWarningActivity> priceWarningActivityMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  /**
   * Built from the binding provider alone, so VersionActivity gets no presenter from this
   * component. The media, browser, kline setting, setting, contract and region choose injectors
   * are built the same way, as is the KlineParamsSetting injector.
   */
  private MembersInjector<VersionActivity> versionActivityMembersInjector;

  private Provider<SharePresenter> sharePresenterProvider;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private MembersInjector<MediaActivity> mediaActivityMembersInjector;

  private Provider<UserInfoPresenter> userInfoPresenterProvider;

  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginAndRegisterActivity> loginAndRegisterActivityMembersInjector;

  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<BrowserActivity> browserActivityMembersInjector;

  private Provider<QuoteCatePresenter> quoteCatePresenterProvider;

  private MembersInjector<QuoteCateActivity> quoteCateActivityMembersInjector;

  private Provider<ManagePresenter> managePresenterProvider;

  private MembersInjector<ManageActivity> manageActivityMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<QuoteListPresenter> quoteListPresenterProvider;

  private MembersInjector<QuoteListActivity> quoteListActivityMembersInjector;

  private Provider<DetailPresenter> detailPresenterProvider;

  private MembersInjector<DetailActivity> detailActivityMembersInjector;

  private Provider<AssetPresenter> assetPresenterProvider;

  private MembersInjector<AssetActivity> assetActivityMembersInjector;

  private Provider<AddAssetPresenter> addAssetPresenterProvider;

  private MembersInjector<AddAssetActivity> addAssetActivityMembersInjector;

  private Provider<AssetListPresenter> assetListPresenterProvider;

  private MembersInjector<AssetListActivity> assetListActivityMembersInjector;

  private Provider<MarketCapDetailPresenter> marketCapDetailPresenterProvider;

  private MembersInjector<MarketCapDetailActivity> marketCapDetailActivityMembersInjector;

  private Provider<PriceWarningListPresenter> priceWarningListPresenterProvider;

  private MembersInjector<PriceWarningListActivity> priceWarningListActivityMembersInjector;

  private Provider<QuoteGlobalListPresenter> quoteGlobalListPresenterProvider;

  private MembersInjector<QuoteGlobalListActivity> quoteGlobalListActivityMembersInjector;

  private MembersInjector<KlineSettingActivity> klineSettingActivityMembersInjector;

  private Provider<ExchangeActivityPresenter> exchangeActivityPresenterProvider;

  private MembersInjector<ExchangeActivity> exchangeActivityMembersInjector;

  private Provider<NoticeDetailPresenter> noticeDetailPresenterProvider;

  private MembersInjector<NoticeDetailActivity> noticeDetailActivityMembersInjector;

  private Provider<FloatPresenter> floatPresenterProvider;

  private MembersInjector<FloatActivity> floatActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<ContractActivity> contractActivityMembersInjector;

  private Provider<BindPhonePresenter> bindPhonePresenterProvider;

  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

  private Provider<RegisterByPhonePresenter> registerByPhonePresenterProvider;

  private MembersInjector<RegisterByPhoneActivity> registerByPhoneActivityMembersInjector;

  private Provider<BonusTodayPresenter> bonusTodayPresenterProvider;

  private MembersInjector<BonusTodayActivity> bonusTodayActivityMembersInjector;

  private MembersInjector<RegionChooseActivity> regionChooseActivityMembersInjector;

  /**
   * The target is KlineParamsSetting rather than an Activity type. Like the screen-only injectors,
   * it receives just the binding provider.
   */
  private MembersInjector<KlineParamsSetting> klineParamsSettingMembersInjector;

  /**
   * Private, so instances come only from Builder.build(). build() has already rejected a missing
   * module or AppComponent, so initialize() can read both builder fields without null checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. Obtain a Builder, call activityModule(...) and appComponent(...) in
   * either order, then call build(); skipping either setter makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills every field in dependency order: first the shared Activity, binding and RetrofitHelper
   * providers, then each presenter provider, then the injector that captures it. Each create(...)
   * call receives the current field values. Creating an injector before its provider field is
   * assigned would therefore pass it a null reference instead of the provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory result. For example, if getActivity() is called twice on
    // one component, the module factory runs on the first call only and both calls return the same
    // Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(
            YYActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Memoized the same way. DoubleCheck defers the first factory call until someone asks, so
    // assigning this field does not yet produce a binding.
    this.provideBindingProvider =
        DoubleCheck.provider(
            YYActivityModule_ProvideBindingFactory.create(builder.activityModule));

    // Adapts the AppComponent's getRetrofitHelper() method to a Provider, so presenter factories
    // can take it like any other dependency.
    this.getRetrofitHelperProvider =
        new GetRetrofitHelperProvider(builder.appComponent);

    // MembersInjectors.noOp() injects nothing into the presenter's fields. The RetrofitHelper
    // provider is the presenter's only input from this graph.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            MembersInjectors.<SplashPresenter>noOp(), getRetrofitHelperProvider);

    // Reads provideBindingProvider and splashPresenterProvider as they stand at this point, which
    // is why both are assigned above it.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideBindingProvider, splashPresenterProvider);

    this.priceWarningPresenterProvider =
        PriceWarningPresenter_Factory.create(
            MembersInjectors.<PriceWarningPresenter>noOp(), getRetrofitHelperProvider);

    this.priceWarningActivityMembersInjector =
        PriceWarningActivity_MembersInjector.create(
            provideBindingProvider, priceWarningPresenterProvider);

    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(
            MembersInjectors.<FeedbackPresenter>noOp(), getRetrofitHelperProvider);

    this.feedbackActivityMembersInjector =
        FeedbackActivity_MembersInjector.create(provideBindingProvider, feedbackPresenterProvider);

    // No presenter provider precedes this injector, because VersionActivity takes only the
    // binding. Any position after the binding provider's assignment gives it the same input.
    this.versionActivityMembersInjector =
        VersionActivity_MembersInjector.create(provideBindingProvider);

    this.sharePresenterProvider =
        SharePresenter_Factory.create(
            MembersInjectors.<SharePresenter>noOp(), getRetrofitHelperProvider);

    this.shareActivityMembersInjector =
        ShareActivity_MembersInjector.create(provideBindingProvider, sharePresenterProvider);

    this.mediaActivityMembersInjector =
        MediaActivity_MembersInjector.create(provideBindingProvider);

    this.userInfoPresenterProvider =
        UserInfoPresenter_Factory.create(
            MembersInjectors.<UserInfoPresenter>noOp(), getRetrofitHelperProvider);

    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(provideBindingProvider, userInfoPresenterProvider);

    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            MembersInjectors.<SearchPresenter>noOp(), getRetrofitHelperProvider);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(provideBindingProvider, searchPresenterProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), getRetrofitHelperProvider);

    // LoginAndRegisterActivity is paired with LoginPresenter. Its inject overload stays the same
    // if this pairing changes, but the field type and the injector's create signature must match.
    this.loginAndRegisterActivityMembersInjector =
        LoginAndRegisterActivity_MembersInjector.create(provideBindingProvider, loginPresenterProvider);

    this.resetPasswordPresenterProvider =
        ResetPasswordPresenter_Factory.create(
            MembersInjectors.<ResetPasswordPresenter>noOp(), getRetrofitHelperProvider);

    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(
            provideBindingProvider, resetPasswordPresenterProvider);

    this.browserActivityMembersInjector =
        BrowserActivity_MembersInjector.create(provideBindingProvider);

    this.quoteCatePresenterProvider =
        QuoteCatePresenter_Factory.create(
            MembersInjectors.<QuoteCatePresenter>noOp(), getRetrofitHelperProvider);

    this.quoteCateActivityMembersInjector =
        QuoteCateActivity_MembersInjector.create(provideBindingProvider, quoteCatePresenterProvider);

    this.managePresenterProvider =
        ManagePresenter_Factory.create(
            MembersInjectors.<ManagePresenter>noOp(), getRetrofitHelperProvider);

    this.manageActivityMembersInjector =
        ManageActivity_MembersInjector.create(provideBindingProvider, managePresenterProvider);

    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), getRetrofitHelperProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideBindingProvider, mainPresenterProvider);

    this.quoteListPresenterProvider =
        QuoteListPresenter_Factory.create(
            MembersInjectors.<QuoteListPresenter>noOp(), getRetrofitHelperProvider);

    this.quoteListActivityMembersInjector =
        QuoteListActivity_MembersInjector.create(provideBindingProvider, quoteListPresenterProvider);

    this.detailPresenterProvider =
        DetailPresenter_Factory.create(
            MembersInjectors.<DetailPresenter>noOp(), getRetrofitHelperProvider);

    this.detailActivityMembersInjector =
        DetailActivity_MembersInjector.create(provideBindingProvider, detailPresenterProvider);

    this.assetPresenterProvider =
        AssetPresenter_Factory.create(
            MembersInjectors.<AssetPresenter>noOp(), getRetrofitHelperProvider);

    this.assetActivityMembersInjector =
        AssetActivity_MembersInjector.create(provideBindingProvider, assetPresenterProvider);

    this.addAssetPresenterProvider =
        AddAssetPresenter_Factory.create(
            MembersInjectors.<AddAssetPresenter>noOp(), getRetrofitHelperProvider);

    this.addAssetActivityMembersInjector =
        AddAssetActivity_MembersInjector.create(provideBindingProvider, addAssetPresenterProvider);

    this.assetListPresenterProvider =
        AssetListPresenter_Factory.create(
            MembersInjectors.<AssetListPresenter>noOp(), getRetrofitHelperProvider);

    this.assetListActivityMembersInjector =
        AssetListActivity_MembersInjector.create(
            provideBindingProvider, assetListPresenterProvider);

    this.marketCapDetailPresenterProvider =
        MarketCapDetailPresenter_Factory.create(
            MembersInjectors.<MarketCapDetailPresenter>noOp(), getRetrofitHelperProvider);

    this.marketCapDetailActivityMembersInjector =
        MarketCapDetailActivity_MembersInjector.create(
            provideBindingProvider, marketCapDetailPresenterProvider);

    this.priceWarningListPresenterProvider =
        PriceWarningListPresenter_Factory.create(
            MembersInjectors.<PriceWarningListPresenter>noOp(), getRetrofitHelperProvider);

    this.priceWarningListActivityMembersInjector =
        PriceWarningListActivity_MembersInjector.create(
            provideBindingProvider, priceWarningListPresenterProvider);

    this.quoteGlobalListPresenterProvider =
        QuoteGlobalListPresenter_Factory.create(
            MembersInjectors.<QuoteGlobalListPresenter>noOp(), getRetrofitHelperProvider);

    this.quoteGlobalListActivityMembersInjector =
        QuoteGlobalListActivity_MembersInjector.create(
            provideBindingProvider, quoteGlobalListPresenterProvider);

    this.klineSettingActivityMembersInjector =
        KlineSettingActivity_MembersInjector.create(provideBindingProvider);

    // Each presenter provider created in this method is referenced by exactly one activity
    // injector, so changing one presenter's wiring touches only its own pair of assignments.
    this.exchangeActivityPresenterProvider =
        ExchangeActivityPresenter_Factory.create(
            MembersInjectors.<ExchangeActivityPresenter>noOp(), getRetrofitHelperProvider);

    this.exchangeActivityMembersInjector =
        ExchangeActivity_MembersInjector.create(
            provideBindingProvider, exchangeActivityPresenterProvider);

    this.noticeDetailPresenterProvider =
        NoticeDetailPresenter_Factory.create(
            MembersInjectors.<NoticeDetailPresenter>noOp(), getRetrofitHelperProvider);

    this.noticeDetailActivityMembersInjector =
        NoticeDetailActivity_MembersInjector.create(
            provideBindingProvider, noticeDetailPresenterProvider);

    this.floatPresenterProvider =
        FloatPresenter_Factory.create(
            MembersInjectors.<FloatPresenter>noOp(), getRetrofitHelperProvider);

    this.floatActivityMembersInjector =
        FloatActivity_MembersInjector.create(provideBindingProvider, floatPresenterProvider);

    // The setting and contract screens take only the binding as well; neither receives anything
    // backed by RetrofitHelper from this component.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(provideBindingProvider);

    this.contractActivityMembersInjector =
        ContractActivity_MembersInjector.create(provideBindingProvider);

    this.bindPhonePresenterProvider =
        BindPhonePresenter_Factory.create(
            MembersInjectors.<BindPhonePresenter>noOp(), getRetrofitHelperProvider);

    this.bindPhoneActivityMembersInjector =
        BindPhoneActivity_MembersInjector.create(provideBindingProvider, bindPhonePresenterProvider);

    this.registerByPhonePresenterProvider =
        RegisterByPhonePresenter_Factory.create(
            MembersInjectors.<RegisterByPhonePresenter>noOp(), getRetrofitHelperProvider);

    this.registerByPhoneActivityMembersInjector =
        RegisterByPhoneActivity_MembersInjector.create(
            provideBindingProvider, registerByPhonePresenterProvider);

    this.bonusTodayPresenterProvider =
        BonusTodayPresenter_Factory.create(
            MembersInjectors.<BonusTodayPresenter>noOp(), getRetrofitHelperProvider);

    this.bonusTodayActivityMembersInjector =
        BonusTodayActivity_MembersInjector.create(
            provideBindingProvider, bonusTodayPresenterProvider);

    this.regionChooseActivityMembersInjector =
        RegionChooseActivity_MembersInjector.create(provideBindingProvider);

    // Last assignment. After initialize() returns, every field has been assigned, which the inject
    // overloads rely on because they dereference their injector without checks.
    this.klineParamsSettingMembersInjector =
        KlineParamsSetting_MembersInjector.create(provideBindingProvider);
  }

  /**
   * Returns the memoized Activity, so repeated calls on one component give the same object.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload forwards to its own injector, chosen by the argument's static type. A
   * screen held only as a plain Activity reference matches no overload and will not compile
   * against these methods.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PriceWarningActivity activity) {
    priceWarningActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VersionActivity activity) {
    versionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShareActivity activity) {
    shareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MediaActivity activity) {
    mediaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    userInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginAndRegisterActivity activity) {
    loginAndRegisterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BrowserActivity activity) {
    browserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuoteCateActivity activity) {
    quoteCateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ManageActivity activity) {
    manageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuoteListActivity activity) {
    quoteListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DetailActivity activity) {
    detailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AssetActivity activity) {
    assetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddAssetActivity activity) {
    addAssetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AssetListActivity activity) {
    assetListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MarketCapDetailActivity activity) {
    marketCapDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PriceWarningListActivity activity) {
    priceWarningListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuoteGlobalListActivity activity) {
    quoteGlobalListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(KlineSettingActivity activity) {
    klineSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ExchangeActivity activity) {
    exchangeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NoticeDetailActivity activity) {
    noticeDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FloatActivity activity) {
    floatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractActivity activity) {
    contractActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    bindPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterByPhoneActivity activity) {
    registerByPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BonusTodayActivity activity) {
    bonusTodayActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegionChooseActivity activity) {
    regionChooseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The parameter is a KlineParamsSetting instead of an Activity. It receives only what the
   * binding-only injector provides.
   */
  @Override
  public void inject(KlineParamsSetting setting) {
    klineParamsSettingMembersInjector.injectMembers(setting);
  }

  /**
   * Bridges the parent component into this graph. It holds the AppComponent reference and forwards
   * each get() to it.
   */
  private static class GetRetrofitHelperProvider implements Provider<RetrofitHelper> {
    private final AppComponent appComponent;

    /**
     * No null check here, because Builder.appComponent(...) and build() already refuse a null
     * AppComponent.
     */
    GetRetrofitHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetrofitHelper get() {
      // A null from getRetrofitHelper() becomes a NullPointerException carrying this message, so a
      // missing helper fails at the moment it is provided rather than later inside a presenter.
      return Preconditions.checkNotNull(
          appComponent.getRetrofitHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. build() only reads the fields, so one Builder can build
   * several components; each build() creates fresh DoubleCheck providers and so its own cached
   * Activity and binding.
   */
  public static final class Builder {
    /**
     * Required; passed to both module factories in initialize().
     */
    private ActivityModule activityModule;
    /**
     * Required; used only to construct GetRetrofitHelperProvider.
     */
    private AppComponent appComponent;

    /**
     * Private, so Builders come only from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the interface type. The missing-input check lives here because a setter that is
     * never called cannot report anything.
     */
    public ActivityComponent build() {
      // The message uses the class's canonical name, for example
      // "com.torsalix.x_token.inject.module.ActivityModule must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Checked after the module, so when both inputs are missing only the module error is
      // reported.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Reaching this line guarantees both fields are non-null, which initialize() depends on.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once with a NullPointerException, so build()'s IllegalStateException only
      // ever signals a setter that was never called. Calling this again replaces the earlier
      // module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule as the module setter. The AppComponent stored here is the one
      // GetRetrofitHelperProvider will query on every get().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
