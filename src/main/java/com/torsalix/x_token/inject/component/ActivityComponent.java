/*
 * Dagger component contract for activities, built per activity scope on top of AppComponent and
 * ActivityModule. Each inject method fills the injectable fields of the given screen from the
 * combined graph. That graph holds this component's own bindings plus only what AppComponent's
 * provision methods expose: the Application, RetrofitHelper and SampleApp. getActivity makes the
 * Activity binding available to callers. A screen gets injected only after it calls the inject
 * overload matching its own type on a built instance of this component.
 */
package com.torsalix.x_token.inject.component;

import android.app.Activity;

import com.torsalix.framework.inject.scope.ActivityScope;
import com.torsalix.x_token.inject.module.ActivityModule;
import com.torsalix.x_token.ui.view.account.FeedbackActivity;
import com.torsalix.x_token.ui.view.account.MediaActivity;
import com.torsalix.x_token.ui.view.account.ShareActivity;
import com.torsalix.x_token.ui.view.account.UserInfoActivity;
import com.torsalix.x_token.ui.view.account.VersionActivity;
import com.torsalix.x_token.ui.view.assets.AddAssetActivity;
import com.torsalix.x_token.ui.view.assets.AssetActivity;
import com.torsalix.x_token.ui.view.assets.AssetListActivity;
import com.torsalix.x_token.ui.view.basis.BindPhoneActivity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.basis.RegionChooseActivity;
import com.torsalix.x_token.ui.view.basis.RegisterByPhoneActivity;
import com.torsalix.x_token.ui.view.basis.ResetPasswordActivity;
import com.torsalix.x_token.ui.view.basis.SplashActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.coin.KlineSettingActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningListActivity;
import com.torsalix.x_token.ui.view.floats.FloatActivity;
import com.torsalix.x_token.ui.view.main.BonusTodayActivity;
import com.torsalix.x_token.ui.view.main.ContractActivity;
import com.torsalix.x_token.ui.view.main.MainActivity;
import com.torsalix.x_token.ui.view.main.ManageActivity;
import com.torsalix.x_token.ui.view.main.MarketCapDetailActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.main.SettingActivity;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;
import com.torsalix.x_token.ui.view.platform.NoticeDetailActivity;
import com.torsalix.x_token.ui.view.quote.QuoteCateActivity;
import com.torsalix.x_token.ui.view.quote.QuoteGlobalListActivity;
import com.torsalix.x_token.ui.view.quote.QuoteListActivity;
import com.torsalix.x_token.ui.widgt.chart.kline.klineparams.KlineParamsSetting;

import dagger.Component;

/**
 * Bindings carrying ActivityScope are created once per built ActivityComponent instance, so a new
 * component built for another activity gets new copies. Because AppComponent is a dependency
 * rather than a parent, anything not declared as a provision method there cannot be reached from
 * here.
 */
@ActivityScope
@Component(
        dependencies = AppComponent.class, modules = {ActivityModule.class}
)
public interface ActivityComponent {
    // Provision method that returns the Activity binding from this component's graph. It lets code
    // holding the component obtain the Activity without injecting a field.
    Activity getActivity();

    // splash / browser

    void inject(SplashActivity activity);
    // Dagger chooses members injection by the parameter's declared type. A subclass passed through
    // its parent's overload receives only the parent's injected fields, so each concrete screen
    // needs its own overload.
    void inject(BrowserActivity activity);

    // main
    void inject(MainActivity activity);

    // basis / login
    void inject(LoginAndRegisterActivity activity);
    void inject(RegisterByPhoneActivity activity);
    void inject(ResetPasswordActivity activity);
    void inject(BindPhoneActivity activity);
    void inject(RegionChooseActivity activity);

    // quote
    void inject(QuoteListActivity activity);
    void inject(QuoteCateActivity activity);
    void inject(QuoteGlobalListActivity activity);
    void inject(DetailActivity activity);

    // quote / draw
    void inject(KlineSettingActivity activity);
    // Any class with injectable members can appear here, not only Activity subclasses. Callers
    // must pass this exact type to get its fields filled.
    void inject(KlineParamsSetting activity);

    // platform
    void inject(ExchangeActivity activity);
    void inject(NoticeDetailActivity activity);

    // user
    void inject(SettingActivity activity);
    void inject(UserInfoActivity activity);
    void inject(VersionActivity activity);
    void inject(ShareActivity activity);
    void inject(MediaActivity activity);
    void inject(FeedbackActivity activity);

    // other
    void inject(SearchActivity activity);
    void inject(BonusTodayActivity activity);
    void inject(ContractActivity activity);
    void inject(MarketCapDetailActivity activity);
    void inject(ManageActivity activity);

    // asset
    void inject(AddAssetActivity activity);
    // Each new screen that uses field injection needs a matching overload added here. A screen
    // with no overload has no way to be injected by this component.
    void inject(AssetListActivity activity);
    void inject(AssetActivity activity);

    // float
    void inject(FloatActivity activity);

    // price
    void inject(PriceWarningActivity activity);
    // Dagger checks every listed type's dependencies when building the graph, so a missing binding
    // for any of these screens fails the whole component.
    void inject(PriceWarningListActivity activity);
}
