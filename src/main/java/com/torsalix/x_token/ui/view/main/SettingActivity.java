/*
 * Shows the settings screen and turns each row tap into a bottom-sheet dialog whose choice is
 * saved, shown on the row and announced over AppBus. initViews inflates one binding per dialog and
 * paints the row labels and dialog highlight colours from AppCfg, ConfigManager and public SPUtil
 * keys. The Dialog objects are built lazily by the show methods on first use and then reused.
 * onClick is the one listener for the screen and every dialog binding, and it dispatches by view
 * id: row ids open dialogs, and option ids store the new value, update the screen, dismiss the
 * dialog and post an AppEvent. onAppEvent re-reads the unit, coin-percent and refresh-rate
 * settings when those events arrive, and the cache-size row is computed and cleared through Rx
 * chains.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.utils.RxUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivitySettingBinding;
import com.torsalix.x_token.databinding.DialogBottomFrequencyBinding;
import com.torsalix.x_token.databinding.DialogBottomHomeDefaultBinding;
import com.torsalix.x_token.databinding.DialogBottomMultiLanguageBinding;
import com.torsalix.x_token.databinding.DialogBottomRedGreenBinding;
import com.torsalix.x_token.databinding.LayoutCoinPercentBinding;
import com.torsalix.x_token.databinding.LayoutUnitBinding;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.account.VersionActivity;
import com.torsalix.x_token.util.CacheDataManager;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Implements View.OnClickListener so that a single onClick serves the main layout and every dialog
 * binding, each of which is handed this instance through setClick.
 */
public class SettingActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Generated binding for activity_setting, set in initBinding; every row label below is written
     * through it, so it is null until initBinding has run.
     */
    private ActivitySettingBinding mBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    // 单位
    private LayoutUnitBinding mUnitBinding;
    /**
     * Null until the first showUnitDialog call, which is why the tv_cancel branch checks each
     * dialog field for null before asking isShowing.
     */
    private Dialog mUnitDialog;

    // 刷新频率
    private DialogBottomFrequencyBinding mFrequencyBinding;
    /**
     * The frequency option branches dismiss this without a null check; those options live inside
     * this dialog's content, so they can only be tapped once it has been built and shown.
     */
    private Dialog mFrequencyDialog;
    /**
     * Refresh interval in seconds. It starts at the saved rate and changes only when a
     * SOCKET_DURATION_CHANGE event arrives. showChosen only recognises 1, 2, 5, 10, 30 and 60.
     */
    private int mRate = AppCfg.getFrequency();

    // 帐户市值占比默认项
    private LayoutCoinPercentBinding mCoinPersentBinding;
    private Dialog mCoinPercentDialog;

    // 多语种
    private DialogBottomMultiLanguageBinding mLanguageDialogBinding;
    private Dialog mMultiLanguageDialog;

    // 默认首页
    private DialogBottomHomeDefaultBinding mHomeDefaultDialogBinding;
    private Dialog mHomeDefaultDialog;

    // 红/绿涨跌
    private DialogBottomRedGreenBinding mRedGreenBinding;
    /**
     * Holds the red/green colour dialog that showRedBlueDialog builds around mRedGreenBinding's
     * root.
     */
    private Dialog mRedBlueDialog;

    /**
     * Starts this screen from the given activity and applies openAnimHorizontal straight after
     * startActivity; finish applies the matching closeAnimHorizontal.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // Casts the generic binding to the generated type for this screen; the cast only holds
        // while getLayoutId returns R.layout.activity_setting.
        this.mBinding = (ActivitySettingBinding) this.mViewDataBinding;

        // Registers this activity as the click handler, so taps on the main rows reach onClick.
        this.mBinding.setClick(this);
    }

    /**
     * The order matters: each binding must be inflated before the update method that writes into
     * it runs, or that method meets a null binding.
     */
    public void initViews() {
        // Dialog bindings are inflated with no parent and attachToParent false; their roots are
        // attached later, when a show method sets one as a Dialog's content view.
        this.mLanguageDialogBinding = ((DialogBottomMultiLanguageBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.dialog_bottom_multi_language, null, false));
        this.mLanguageDialogBinding.setClick(this);
        // Both calls switch on ConfigManager.getLanguageSetting: the first colours the dialog
        // options, the second sets the row text; a setting other than 0 or 1 changes neither.
        updateLanguageDialog();
        updateMultyLanguage();

        this.mHomeDefaultDialogBinding = ((DialogBottomHomeDefaultBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.dialog_bottom_home_default, null, false));
        this.mHomeDefaultDialogBinding.setClick(this);
        // Any home default other than "market" labels the row with the optional-list text.
        this.mBinding.ciHomeDefault.setRightText(AppCfg.mHomeDefault.equals("market") ? R.string.market_market_value : R.string.market_optional);

        this.mUnitBinding = (LayoutUnitBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.layout_unit, null, false);
        // Hides the llBtcEth group, so this screen's unit dialog offers only the CNY and USD
        // options.
        this.mUnitBinding.llBtcEth.setVisibility(View.GONE);
        this.mUnitBinding.setClick(this);
        // updateUnitItem labels the row, and initUnitDialog highlights the current unit inside the
        // dialog content before the dialog exists.
        updateUnitItem();
        initUnitDialog();

        this.mCoinPersentBinding = ((LayoutCoinPercentBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.layout_coin_percent, null, false));
        this.mCoinPersentBinding.setClick(this);

        this.mFrequencyBinding = ((DialogBottomFrequencyBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.dialog_bottom_frequency, null, false));
        this.mFrequencyBinding.setClick(this);

        // initCoinPercentView writes into mCoinPersentBinding as well as the main binding, so it
        // has to come after the coin-percent inflate above.
        initCoinPercentView();

        // Labels the row from the saved interval, e.g. mRate 5 shows "5s".
        this.mBinding.ciFrequency.setRightText(this.mRate + "s");
        this.mBinding.ciCurrentVersion.setRightText("v1.3.7");

        // Starts the asynchronous cache-size lookup; the row text appears only when
        // onCalculateCacheSuccess runs on the main thread.
        calculateCache();

        this.mRedGreenBinding = ((DialogBottomRedGreenBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.dialog_bottom_red_green, null, false));
        // updateRedBlueView colours the options of mRedGreenBinding, so the inflate on the line
        // above must come first.
        updateRedBlueView();
        this.mRedGreenBinding.setClick(this);

        // Reads the public boolean under key "43", default false; if the listener from
        // initListeners is already attached, this setChecked fires it, showing a toast and writing
        // the same value back.
        this.mBinding.switchNight.setChecked(SPUtil.getBooleanPub("43", false));
    }

    public void initListeners() {
        // Each toggle shows a toast whose text is chosen by the new state and stores that state
        // under "43", the key initViews reads.
        this.mBinding.switchNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToastUtil.showToast(SettingActivity.this.getString(isChecked ? R.string.pair_unit_setting_original : R.string.pair_unit_setting_application));
                SPUtil.putPub("43", isChecked);
            }
        });
    }

    /**
     * Single dispatcher for the main rows and the option views of every dialog binding; an id that
     * matches no case falls through and nothing happens.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_frequency:
                showFrequencyDialog();
                break;
            case R.id.ci_cap_percent_default:
                showCoinPercentDialog();
                break;
            case R.id.tv_today:
                // Tapping the entry that is already stored returns early, so the dialog stays open
                // and no event is posted; e.g. with "today" stored, tapping tv_today does nothing.
                // The default "24h" matches the one initCoinPercentView uses.
                if (SPUtil.getStringPub("18", "24h").equals("today")) {
                    return;
                }
                SPUtil.putPub("18", "today");
                // The row label and highlight are not changed in this branch; they are refreshed
                // by initCoinPercentView when COIN_PERCENT_CHANGE is handled in onAppEvent.
                AppBus.post(new AppEvent(AppEventType.COIN_PERCENT_CHANGE));
                this.mCoinPercentDialog.dismiss();
                break;
            case R.id.tv_24h:
                if (SPUtil.getStringPub("18", "24h").equals("24h")) {
                    return;
                }
                SPUtil.putPub("18", "24h");
                AppBus.post(new AppEvent(AppEventType.COIN_PERCENT_CHANGE));
                this.mCoinPercentDialog.dismiss();
                break;
            case R.id.tv_cancel:
                // The id alone does not say which dialog the tap came from, so the dialogs are
                // checked in this order and only the first one found showing is dismissed.
                if ((this.mHomeDefaultDialog != null) && (this.mHomeDefaultDialog.isShowing())) {
                    this.mHomeDefaultDialog.dismiss();
                } else if ((this.mUnitDialog != null) && (this.mUnitDialog.isShowing())) {
                    this.mUnitDialog.dismiss();
                } else if ((this.mMultiLanguageDialog != null) && (this.mMultiLanguageDialog.isShowing())) {
                    this.mMultiLanguageDialog.dismiss();
                } else if ((this.mCoinPercentDialog != null) && (this.mCoinPercentDialog.isShowing())) {
                    this.mCoinPercentDialog.dismiss();
                } else if ((this.mRedBlueDialog != null) && (this.mRedBlueDialog.isShowing())) {
                    this.mRedBlueDialog.dismiss();
                }
                break;
            case R.id.fl_frequency_1:
                // Each frequency option logs an analytics event, moves the check mark to itself,
                // saves and broadcasts the interval through setSocketTime, relabels the row and
                // closes the dialog; mRate itself is left to onAppEvent.
                TCAgent.onEvent(this.mActivity, "ChangeFrequency", "1s");
                clearChecked();
                this.mFrequencyBinding.ivFrequency1.setVisibility(View.VISIBLE);
                setSocketTime(1);
                this.mBinding.ciFrequency.setRightText("1s");
                this.mFrequencyDialog.dismiss();
                break;
            case R.id.fl_frequency_2:
                TCAgent.onEvent(this.mActivity, "ChangeFrequency", "2s");
                clearChecked();
                this.mFrequencyBinding.ivFrequency2.setVisibility(View.VISIBLE);
                setSocketTime(2);
                this.mBinding.ciFrequency.setRightText("2s");
                this.mFrequencyDialog.dismiss();
                break;
            case R.id.fl_frequency_5:
                TCAgent.onEvent(this.mActivity, "ChangeFrequency", "5s");
                clearChecked();
                this.mFrequencyBinding.ivFrequency5.setVisibility(View.VISIBLE);
                setSocketTime(5);
                this.mBinding.ciFrequency.setRightText("5s");
                this.mFrequencyDialog.dismiss();
                break;
            case R.id.fl_frequency_10:
                TCAgent.onEvent(this.mActivity, "ChangeFrequency", "10s");
                clearChecked();
                this.mFrequencyBinding.ivFrequency10.setVisibility(View.VISIBLE);
                setSocketTime(10);
                this.mBinding.ciFrequency.setRightText("10s");
                this.mFrequencyDialog.dismiss();
                break;
            case R.id.fl_frequency_30:
                TCAgent.onEvent(this.mActivity, "ChangeFrequency", "30s");
                clearChecked();
                this.mFrequencyBinding.ivFrequency30.setVisibility(View.VISIBLE);
                setSocketTime(30);
                this.mBinding.ciFrequency.setRightText("30s");
                this.mFrequencyDialog.dismiss();
                break;
            case R.id.fl_frequency_60:
                TCAgent.onEvent(this.mActivity, "ChangeFrequency", "60");
                clearChecked();
                this.mFrequencyBinding.ivFrequency60.setVisibility(View.VISIBLE);
                setSocketTime(60);
                this.mBinding.ciFrequency.setRightText("60s");
                this.mFrequencyDialog.dismiss();
                break;
            case R.id.ci_multi_language:
                showMultiLanguageDialog();
                break;
            case R.id.tv_language_ch:
                // Closes the dialog, then changeLanguage applies index 0 through ConfigManager and
                // recolours the options, and LANGUAGE_CHANGE is posted last, once the new setting
                // is in place.
                this.mMultiLanguageDialog.dismiss();
                updateMultyLanguage();
                changeLanguage(0);
                AppBus.post(new AppEvent(AppEventType.LANGUAGE_CHANGE));
                break;
            case R.id.tv_language_en:
                this.mMultiLanguageDialog.dismiss();
                updateMultyLanguage();
                changeLanguage(1);
                AppBus.post(new AppEvent(AppEventType.LANGUAGE_CHANGE));
                break;
            case R.id.ci_money_unit:
                showUnitDialog();
                break;
            case R.id.tv_cny:
                // Compares against the localized unit_cny string, the same value setPriceUnit
                // stores below; the early return keeps the dialog open when nothing would change.
                if (AppCfg.mPriceUnit.equals(getString(R.string.unit_cny))) {
                    // 没有变化
                    return;
                }

                this.mBinding.ciMoneyUnit.setRightText(R.string.unit_des_cny);
                AppCfg.setPriceUnit(getString(R.string.unit_cny));
                // UNIT_CHANGE makes onAppEvent re-run updateUnitItem and initUnitDialog, which
                // moves the highlight inside the dialog to the new unit.
                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));
                mUnitDialog.dismiss();
                break;
            case R.id.tv_usd:
                // Mirrors the CNY branch: no change returns early, otherwise the row is
                // relabelled, the unit stored, UNIT_CHANGE posted and the dialog closed.
                if (AppCfg.mPriceUnit.equals(getString(R.string.unit_usd))) {
                    // 没有变化
                    return;
                }

                this.mBinding.ciMoneyUnit.setRightText(R.string.unit_des_usd);
                AppCfg.setPriceUnit(getString(R.string.unit_usd));
                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));
                mUnitDialog.dismiss();
                break;
            case R.id.ci_ren_blue:
                showRedBlueDialog();
                break;
            case R.id.tv_red_up:
                // Stores 1 for red-up or 0 for green-up under "30", the two values
                // updateRedBlueView switches on, and refreshes both the row and the dialog options
                // before closing and posting REN_GREEN_CHANGE.
                SPUtil.putPub("30", 1);
                updateRedBlueView();
                this.mRedBlueDialog.dismiss();
                AppBus.post(new AppEvent(AppEventType.REN_GREEN_CHANGE));
                break;
            case R.id.tv_green_up:
                SPUtil.putPub("30", 0);
                updateRedBlueView();
                this.mRedBlueDialog.dismiss();
                AppBus.post(new AppEvent(AppEventType.REN_GREEN_CHANGE));
                break;
            case R.id.ci_current_version:
                VersionActivity.launch(this.mActivity);
                break;
            case R.id.iv_back:
                backAction();
                break;
            case R.id.ci_home_default:
                // initHomeDefaultDialog runs before every showing, so the highlight reflects
                // AppCfg.mHomeDefault at that moment; the option branches below do not recolour
                // the options themselves.
                initHomeDefaultDialog();
                showHomeDefaultDialog();
                break;
            case R.id.tv_market:
                TCAgent.onEvent(this.mActivity, "HomeDefault", "Market Cap");

                // Saves "market" as the home default, sets the row label directly here, and posts
                // HOME_DEFAULT_CHANGE; onAppEvent in this class has no case for that event.
                AppCfg.setHomeDefault("market");
                this.mHomeDefaultDialog.dismiss();
                this.mBinding.ciHomeDefault.setRightText(R.string.market_market_value);
                AppBus.post(new AppEvent(AppEventType.HOME_DEFAULT_CHANGE));
                break;
            case R.id.tv_option:
                TCAgent.onEvent(this.mActivity, "HomeDefault", "Follow");

                AppCfg.setHomeDefault("option");
                this.mHomeDefaultDialog.dismiss();
                this.mBinding.ciHomeDefault.setRightText(R.string.market_optional);
                AppBus.post(new AppEvent(AppEventType.HOME_DEFAULT_CHANGE));
                break;
            case R.id.ci_clear:
                // clearCache deletes the cache and then recomputes the size shown in the ciClear
                // row.
                clearCache();
                break;
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            case UNIT_CHANGE:
                // Recomputes both the row label and the dialog highlight from AppCfg.mPriceUnit.
                updateUnitItem();
                initUnitDialog();
                break;
            case COIN_PERCENT_CHANGE:
                initCoinPercentView();
                break;
            case SOCKET_DURATION_CHANGE:
                // Reloads mRate from AppCfg so that the next showFrequencyDialog puts the check
                // mark on the matching option.
                mRate = AppCfg.getFrequency();
                this.mBinding.ciFrequency.setRightText(this.mRate + "s");
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs the exit animation after super.finish, reversing the transition set up in launch
        // for every exit that goes through finish.
        closeAnimHorizontal(this.mActivity);
    }


    // 单位
    private void showUnitDialog() {
        // Builds the dialog once and reuses it; its content is the binding root inflated in
        // initViews, so colour changes made to that binding show up at the next showing.
        if (this.mUnitDialog == null) {
            this.mUnitDialog = new Dialog(this.mActivity);
            // Feature 1 is Window.FEATURE_NO_TITLE and gravity 80 is Gravity.BOTTOM; together with
            // the AnimBottom animation the dialog appears as a bottom sheet.
            this.mUnitDialog.requestWindowFeature(1);
            this.mUnitDialog.setContentView(this.mUnitBinding.getRoot());
            this.mUnitDialog.setCancelable(true);
            Window localWindow = this.mUnitDialog.getWindow();
            localWindow.setGravity(80);
            localWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet fills the width and its
            // height fits the content.
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localWindow.setAttributes(localLayoutParams);
        }
        this.mUnitDialog.show();
    }

    private void initUnitDialog() {
        // Both options are reset to color_blue first, so the text_strong highlight moves to the
        // current unit instead of piling up after a change.
        this.mUnitBinding.tvCny.setTextColor(this.mActivity.getResources().getColor(R.color.color_blue));
        this.mUnitBinding.tvUsd.setTextColor(this.mActivity.getResources().getColor(R.color.color_blue));

        String str = AppCfg.mPriceUnit;
        int i = -1;
        // The hashCode case only narrows the candidates and equals confirms the match; any other
        // string leaves i at -1, and then neither option is highlighted.
        switch (str.hashCode()) {
            case 66894:
                if (str.equals("CNY")) {
                    i = 0;
                    break;
                }
                break;
            case 84326:
                if (str.equals("USD")) {
                    i = 1;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                this.mUnitBinding.tvCny.setTextColor(this.mActivity.getResources().getColor(R.color.text_strong));
                break;
            case 1:
                this.mUnitBinding.tvUsd.setTextColor(this.mActivity.getResources().getColor(R.color.text_strong));
                break;
        }
    }

    /**
     * Uses the same string match as initUnitDialog; any unit other than "CNY" or "USD" leaves i at
     * -1 and falls to default, which shows the CNY description.
     */
    private void updateUnitItem() {
        String str = AppCfg.mPriceUnit;
        int i = -1;
        switch (str.hashCode()) {
            case 66894:
                if (str.equals("CNY")) {
                    i = 0;
                    break;
                }
                break;
            case 84326:
                if (str.equals("USD")) {
                    i = 1;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                this.mBinding.ciMoneyUnit.setRightText(getString(R.string.unit_des_cny));
                break;
            case 1:
                this.mBinding.ciMoneyUnit.setRightText(getString(R.string.unit_des_usd));
                break;
            default:
                this.mBinding.ciMoneyUnit.setRightText(getString(R.string.unit_des_cny));
                break;
        }
    }

    // 多语种
    private void showMultiLanguageDialog() {
        // Built lazily around mLanguageDialogBinding's root, with the same bottom-sheet window
        // setup as showUnitDialog.
        if (this.mMultiLanguageDialog == null) {
            this.mMultiLanguageDialog = new Dialog(this.mActivity);
            this.mMultiLanguageDialog.requestWindowFeature(1);
            this.mMultiLanguageDialog.setContentView(this.mLanguageDialogBinding.getRoot());
            this.mMultiLanguageDialog.setCancelable(true);
            Window localWindow = this.mMultiLanguageDialog.getWindow();
            localWindow.setGravity(80);
            localWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localWindow.setAttributes(localLayoutParams);
        }
        this.mMultiLanguageDialog.show();
    }

    private void updateLanguageDialog() {
        // Setting 0 highlights the Chinese option and 1 the English one, each resetting the other
        // to color_blue; any other value leaves both colours as they were.
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                this.mLanguageDialogBinding.tvLanguageCh.setTextColor(this.mActivity.getResources().getColor(R.color.text_strong));
                this.mLanguageDialogBinding.tvLanguageEn.setTextColor(this.mActivity.getResources().getColor(R.color.color_blue));
                break;
            case 1:
                this.mLanguageDialogBinding.tvLanguageEn.setTextColor(this.mActivity.getResources().getColor(R.color.text_strong));
                this.mLanguageDialogBinding.tvLanguageCh.setTextColor(this.mActivity.getResources().getColor(R.color.color_blue));
                break;
        }
    }

    private void updateMultyLanguage() {
        // Only sets the row text; a setting other than 0 or 1 leaves the previous text in place.
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                this.mBinding.ciMultiLanguage.setRightText(getString(R.string.language_ch));
                break;
            case 1:
                this.mBinding.ciMultiLanguage.setRightText(getString(R.string.language_en));
                break;
        }
    }

    /**
     * location is the index ConfigManager takes: onClick passes 0 for tv_language_ch and 1 for
     * tv_language_en. The options are recoloured after the change so they match the new setting.
     */
    private void changeLanguage(int location) {
        ConfigManager.changeLanguage(this.mActivity, location);
        updateLanguageDialog();
    }

    // 默认首页
    private void showHomeDefaultDialog() {
        // Built lazily around mHomeDefaultDialogBinding's root, with the same bottom-sheet window
        // setup as showUnitDialog.
        if (this.mHomeDefaultDialog == null) {
            this.mHomeDefaultDialog = new Dialog(this.mActivity);
            this.mHomeDefaultDialog.requestWindowFeature(1);
            this.mHomeDefaultDialog.setContentView(this.mHomeDefaultDialogBinding.getRoot());
            this.mHomeDefaultDialog.setCancelable(true);
            Window localWindow = this.mHomeDefaultDialog.getWindow();
            localWindow.setGravity(80);
            localWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localWindow.setAttributes(localLayoutParams);
        }
        this.mHomeDefaultDialog.show();
    }

    private void initHomeDefaultDialog() {
        // Returns early while the binding is null, which can only be before initViews has inflated
        // it.
        if (this.mHomeDefaultDialogBinding == null) {
            return;
        }

        String str = AppCfg.mHomeDefault;
        int i = -1;
        switch (str.hashCode()) {
            case -1081306052:
                if (str.equals("market")) {
                    i = 0;
                    break;
                }
                break;
            case -1010136971:
                if (str.equals("option")) {
                    i = 1;
                    break;
                }
                break;
        }
        // "market" highlights tvMarket and "option" highlights tvOption; any other value leaves
        // both colours unchanged.
        switch (i) {
            case 0:
                this.mHomeDefaultDialogBinding.tvMarket.setTextColor(this.mActivity.getResources().getColor(R.color.text_strong));
                this.mHomeDefaultDialogBinding.tvOption.setTextColor(this.mActivity.getResources().getColor(R.color.color_blue));
                break;
            case 1:
                this.mHomeDefaultDialogBinding.tvMarket.setTextColor(this.mActivity.getResources().getColor(R.color.color_blue));
                this.mHomeDefaultDialogBinding.tvOption.setTextColor(this.mActivity.getResources().getColor(R.color.text_strong));
                break;
        }
    }

    // 帐户市值占比
    private void showCoinPercentDialog() {
        // Built lazily around mCoinPersentBinding's root, with the same bottom-sheet window setup
        // as showUnitDialog.
        if (this.mCoinPercentDialog == null) {
            this.mCoinPercentDialog = new Dialog(this.mActivity);
            this.mCoinPercentDialog.requestWindowFeature(1);
            this.mCoinPercentDialog.setContentView(this.mCoinPersentBinding.getRoot());
            this.mCoinPercentDialog.setCancelable(true);
            Window localWindow = this.mCoinPercentDialog.getWindow();
            localWindow.setGravity(80);
            localWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localWindow.setAttributes(localLayoutParams);
        }
        this.mCoinPercentDialog.show();
    }

    private void initCoinPercentView() {
        // Key "18" defaults to "24h", so with nothing stored the 24h option is shown; "today" maps
        // to i = 0 and "24h" to i = 1, and any other value changes neither the row nor the
        // colours.
        String content = SPUtil.getStringPub("18", "24h");
        int i = -1;
        switch (content.hashCode()) {
            case 49766:
                if (content.equals("24h")) {
                    i = 1;
                    break;
                }
                break;
            case 110534465:
                if (content.equals("today")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                this.mBinding.ciCapPercentDefault.setRightText(getString(R.string.coin_percent_today));
                this.mCoinPersentBinding.tv24h.setTextColor(getResources().getColor(R.color.color_blue));
                this.mCoinPersentBinding.tvToday.setTextColor(getResources().getColor(R.color.text_strong));
                break;
            case 1:
                this.mBinding.ciCapPercentDefault.setRightText(getString(R.string.coin_percent_24h));
                this.mCoinPersentBinding.tv24h.setTextColor(getResources().getColor(R.color.text_strong));
                this.mCoinPersentBinding.tvToday.setTextColor(getResources().getColor(R.color.color_blue));
                break;
        }
    }

    // 刷新频率
    private void showFrequencyDialog() {
        // showChosen runs before every showing so the check mark follows mRate, which may have
        // changed through SOCKET_DURATION_CHANGE since the last time.
        showChosen();
        if (this.mFrequencyDialog == null) {
            this.mFrequencyDialog = new Dialog(this.mActivity);
            this.mFrequencyDialog.requestWindowFeature(1);
            this.mFrequencyDialog.setContentView(this.mFrequencyBinding.getRoot());
            this.mFrequencyDialog.setCancelable(true);
            Window localWindow = this.mFrequencyDialog.getWindow();
            localWindow.setGravity(80);
            localWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localWindow.setAttributes(localLayoutParams);
        }
        this.mFrequencyDialog.show();
    }

    /**
     * Hides all six check marks; every caller then shows one, so exactly one is visible after a
     * selection.
     */
    private void clearChecked() {
        this.mFrequencyBinding.ivFrequency1.setVisibility(View.GONE);
        this.mFrequencyBinding.ivFrequency2.setVisibility(View.GONE);
        this.mFrequencyBinding.ivFrequency5.setVisibility(View.GONE);
        this.mFrequencyBinding.ivFrequency10.setVisibility(View.GONE);
        this.mFrequencyBinding.ivFrequency30.setVisibility(View.GONE);
        this.mFrequencyBinding.ivFrequency60.setVisibility(View.GONE);
    }

    private void showChosen() {
        // Maps mRate to its check mark, e.g. 10 shows ivFrequency10; a rate outside the six
        // options leaves the marks as they are, because clearChecked only runs inside a matching
        // case.
        switch (this.mRate) {
            case 1:
                clearChecked();
                this.mFrequencyBinding.ivFrequency1.setVisibility(View.VISIBLE);
                break;
            case 2:
                clearChecked();
                this.mFrequencyBinding.ivFrequency2.setVisibility(View.VISIBLE);
                break;
            case 5:
                clearChecked();
                this.mFrequencyBinding.ivFrequency5.setVisibility(View.VISIBLE);
                break;
            case 10:
                clearChecked();
                this.mFrequencyBinding.ivFrequency10.setVisibility(View.VISIBLE);
                break;
            case 30:
                clearChecked();
                this.mFrequencyBinding.ivFrequency30.setVisibility(View.VISIBLE);
                break;
            case 60:
                clearChecked();
                this.mFrequencyBinding.ivFrequency60.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the interval in seconds under public key "16" and posts SOCKET_DURATION_CHANGE; mRate
     * here is reloaded from AppCfg.getFrequency only when onAppEvent handles that event.
     */
    private void setSocketTime(int time) {
        SPUtil.putPub("16", time);
        AppBus.post(new AppEvent(AppEventType.SOCKET_DURATION_CHANGE));
    }

    private void calculateCache() {
        // Observable.just(0) only starts the chain and its value is ignored. The map performs the
        // size lookup on the scheduler RxUtil.applySchedulers sets, observeOn moves delivery to
        // the main thread before the binding is touched, and the empty error consumer leaves the
        // row unchanged when the lookup fails.
        addSubscribe(Observable.just(0)
                .compose(RxUtil.applySchedulers())
                .map(new Function<Integer, String>() {
                    public String apply(@NonNull Integer integer) throws Exception {
                        return CacheDataManager.getTotalCacheSize(SettingActivity.this.mApp.getContext());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                                   SettingActivity.this.onCalculateCacheSuccess(s);
                               }
                           }, new Consumer<Throwable>() {
                               public void accept(Throwable throwable) throws Exception {
                               }
                           }
                ));
    }

    public void clearCache() {
        // The map clears all cache and returns an empty string just so the chain can emit; the
        // subscriber ignores it and calls calculateCache, which does its own switch to the main
        // thread before writing the row.
        addSubscribe(Observable.just(0)
                .compose(RxUtil.applySchedulers())
                .map(new Function<Integer, String>() {
                    public String apply(@NonNull Integer integer) throws Exception {
                        CacheDataManager.clearAllCache(SettingActivity.this.mApp.getContext());
                        return "";
                    }
                })
                .subscribe(new Consumer<String>() {
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        SettingActivity.this.calculateCache();
                    }
                }));
    }

    private void onCalculateCacheSuccess(String cacheSize) {
        // Shows the size string from CacheDataManager.getTotalCacheSize as it is, without
        // reformatting.
        this.mBinding.ciClear.setRightText(cacheSize);
    }

    // 红/绿涨跌
    private void showRedBlueDialog() {
        showChosen();

        // Built lazily around mRedGreenBinding's root, with the same bottom-sheet window setup as
        // showUnitDialog.
        if (this.mRedBlueDialog == null) {
            this.mRedBlueDialog = new Dialog(this.mActivity);
            this.mRedBlueDialog.requestWindowFeature(1);
            this.mRedBlueDialog.setContentView(this.mRedGreenBinding.getRoot());
            this.mRedBlueDialog.setCancelable(true);
            Window localWindow = this.mRedBlueDialog.getWindow();
            localWindow.setGravity(80);
            localWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localWindow.setAttributes(localLayoutParams);
        }
        this.mRedBlueDialog.show();
    }

    private void updateRedBlueView() {
        // Key "30" defaults to 0, so green-up is shown until red-up is chosen; 0 and 1 each set
        // the row label and highlight one option with text_strong, and any other value changes
        // nothing.
        switch (SPUtil.getIntPub("30", 0)) {
            case 0:
                this.mBinding.ciRenBlue.setRightText(getString(R.string.user_setting_green_up));
                this.mRedGreenBinding.tvGreenUp.setTextColor(getResources().getColor(R.color.text_strong));
                this.mRedGreenBinding.tvRedUp.setTextColor(getResources().getColor(R.color.color_blue));
                break;
            case 1:
                this.mBinding.ciRenBlue.setRightText(getString(R.string.user_setting_red_up));
                this.mRedGreenBinding.tvGreenUp.setTextColor(getResources().getColor(R.color.color_blue));
                this.mRedGreenBinding.tvRedUp.setTextColor(getResources().getColor(R.color.text_strong));
                break;
        }
    }
}
