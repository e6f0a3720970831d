/*
 * Shows the user tab: the account label, a bind-phone entry, a night-mode switch, a help bubble
 * and a summary of total asset value, change and change rate. getData asks the injected
 * UserPresenter for asset data when the user is logged in, and the results come back into showData
 * through the UserContract.View callback. Bus events in onAppEvent, visibility changes and
 * hidden-state changes all lead to showUserInfo and getData, so the header and figures follow
 * login, logout and unit changes. The night-mode switch writes the shared AppCfg.mNightMode and
 * saves it before restarting MainActivity.
 */
package com.torsalix.x_token.ui.view.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.FragmentUserBinding;
import com.torsalix.x_token.entity.AssetListEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.account.UserInfoActivity;
import com.torsalix.x_token.ui.view.assets.AssetActivity;
import com.torsalix.x_token.ui.view.basis.BindPhoneActivity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningListActivity;
import com.torsalix.x_token.ui.view.floats.FloatActivity;
import com.torsalix.x_token.ui.view.main.contract.UserContract;
import com.torsalix.x_token.ui.view.main.presenter.UserPresenter;
import com.torsalix.x_token.ui.widgt.BubblePopupWindow;
import com.torsalix.x_token.util.bus.AppEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the click handler set on the data binding, so each
 * clickable view in the layout goes through onClick by its id.
 */
public class UserFragment extends BaseFragment implements UserContract.View, View.OnClickListener {

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Inject
    UserPresenter mPresenter;

    private FragmentUserBinding mBinding;

    /**
     * Holds the one-second interval subscription; null means none has been started, and
     * setUserOnlineTime uses that to start it at most once.
     */
    private Disposable mTimeDisposable = null;

    private PopupWindow mPop;

    /**
     * showPop creates this on first use and reuses it afterwards, so the bubble layout is inflated
     * only once per fragment instance.
     */
    private BubblePopupWindow mPopWindow;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        // The cast holds only while getLayoutId returns fragment_user. Registering this fragment
        // as the binding's click handler is what routes taps to onClick.
        mBinding = (FragmentUserBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initViews() {
        // The switch is checked only when the flag equals 1; any other value leaves it off.
        mBinding.switchNight.setChecked(AppCfg.mNightMode == 1);
        // The asset figures start blank and are filled by showData once the presenter returns.
        mBinding.tvTotalAssets.setText("");
        mBinding.tvAssetChangeCount.setText("");
        mBinding.tvAssetRateChange.setText("");

        if (mApp.isLogin()) {
            // A non-empty phone number is shown in preference to the email and also hides the
            // bind-phone entry; with no phone, that entry's visibility is left as the layout sets
            // it.
            if (!TextUtils.isEmpty(mApp.getUser().getPhone_number())) {
                mAccount = mApp.getUser().getPhone_number();
                mBinding.ciBindPhone.setVisibility(View.GONE);

            } else {
                mAccount = mApp.getUser().getEmail();
            }
            mBinding.tvUser.setText(mAccount);
        } else {
            mBinding.tvUser.setText(R.string.user_login);

            mBinding.ciBindPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the last account text shown in the header; initViews and showUserInfo both rewrite it.
     */
    String mAccount = "";

    @Override
    public void initListeners() {
        mBinding.switchNight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ToastUtil.showToast(isChecked ? R.string.dark_mode_on : R.string.dark_mode_off);
            // The shared flag is updated before it is saved and applied, so AppCfg.setNightMode
            // reads the new value.
            AppCfg.mNightMode = isChecked ? 1 : 0;

            if (isChecked) {
                // Reports the theme change as a TCAgent event labelled Dark or Light.
                TCAgent.onEvent(mActivity,
                        "ThemeModeChanged",
                        "Dark");
            } else {
                TCAgent.onEvent(mActivity,
                        "ThemeModeChanged",
                        "Light");
            }

            // Saves the flag so the choice survives a restart.
            SPUtil.putPub("6", AppCfg.mNightMode);

            AppCfg.setNightMode();

            // The theme is applied by relaunching MainActivity with a fade transition and
            // finishing the current activity, so the views are rebuilt in the new mode.
            Intent i = new Intent(mActivity, MainActivity.class);

            startActivity(i);
            mActivity.overridePendingTransition(R.anim.anim_alph_start, R.anim.anim_alph_close);

            mActivity.finish();

        });

    }

    @Override
    public void getData() {
        // When logged out, no request is made and the asset fields keep whatever text they last
        // had.
        if (mApp.isLogin()) {
            mPresenter.getAssetData();
        }
    }

    @Override
    public void setUserBonus(String bonus, String bonusToday, String tveTotal) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids that match no branch do nothing.
        int i = v.getId();
        if (i == R.id.ci_floating_window) {
            FloatActivity.launch(mActivity);

        } else if (i == R.id.fl_assets) {
            // The assets, price-warning and login-row entries all require login; logged-out users
            // are sent to LoginAndRegisterActivity with mode 0 instead.
            if (mApp.isLogin()) {
                AssetActivity.launch(mActivity);

            } else {
                LoginAndRegisterActivity.launch(mActivity, 0);
            }

        } else if (i == R.id.ci_more_setting) {
            SettingActivity.launch(mActivity);

        } else if (i == R.id.ci_contract_us) {
            ContractActivity.launch(mActivity);

        } else if (i == R.id.ci_price_warning) {
            if (!mApp.isLogin()) {
                LoginAndRegisterActivity.launch(mActivity, 0);
                return;
            }

            PriceWarningListActivity.launch(mActivity);

        } else if (i == R.id.ll_login) {
            if (mApp.isLogin()) {
                UserInfoActivity.launch(mActivity);

            } else {
                LoginAndRegisterActivity.launch(mActivity, 0);
            }

        } else if (i == R.id.ll_today_bonus) {
            BonusTodayActivity.launch(mActivity);

        } else if (i == R.id.ci_bind_phone) {
            if (!mApp.isLogin()) {
                LoginAndRegisterActivity.launch(mActivity, 0);
                return;
            }
            // A logged-in user who already has a phone bound gets no action from this tap.
            if (TextUtils.isEmpty(mApp.getUser().getPhone_number())) {
                BindPhoneActivity.launch(mActivity);
            }
        } else if (i == R.id.iv_help) {
            showPop();

        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showData(List<AssetListEntity> list) {
        // With no assets, the total shows strings[1] from getAmountVolAndUnit followed by 0.0, in
        // the rise colour, and both change fields are cleared.
        if (list.size() == 0) {
            String[] strings = CoinPriceManager.getAmountVolAndUnit(20.0);
            mBinding.tvTotalAssets.setText(strings[1] + 0.0 + "");
            mBinding.tvTotalAssets.setTextColor(ConfigManager.getRiseColor(mActivity));
            mBinding.tvAssetChangeCount.setText("");
            mBinding.tvAssetRateChange.setText("");

        } else {

            double costPriceAllVol = 0.0;
            double todayPriceVol = 0.0;
            double allVolUSD = 0.0;

            // Sums three USD values per asset: getProfit_usd into the total, getToday_profit_usd
            // (summed but not displayed here) and getCost_price_all_usd as the cost basis.
            for (AssetListEntity entity : list) {
                allVolUSD += entity.getProfit_usd();
                todayPriceVol += entity.getToday_profit_usd();
                costPriceAllVol += entity.getCost_price_all_usd();
            }

            double rate;
            // A zero cost basis would divide by zero, so Double.MAX_VALUE marks the rate as
            // undefined; that value takes the non-negative branch and is shown as "--" in rise
            // colours. Example: total 90 and cost 100 give a rate of (90-100)/100 = -0.1, which is
            // passed as -10 to TextUtil.getDouble with 2.
            if (costPriceAllVol == 0) {
                rate = Double.MAX_VALUE;
            } else {
                rate = (allVolUSD - costPriceAllVol) / costPriceAllVol;
            }

            String[] totalVol = CoinPriceManager.getAmountAndUnit(allVolUSD);
            // The change is the total minus the cost; a negative change is shown as
            // getAmountAndUnit formats it, while zero or a positive change gets a leading "+".
            double changeAssets = allVolUSD - costPriceAllVol;

            mBinding.tvTotalAssets.setText(totalVol[1] + " " + totalVol[0]);

            String[] changeAssets2 = CoinPriceManager.getAmountAndUnit(changeAssets);

            if (changeAssets < 0) {
                mBinding.tvAssetChangeCount.setText(changeAssets2[0]);
            } else {
                mBinding.tvAssetChangeCount.setText("+" + changeAssets2[0]);
            }

            String rate2;
            // The colour follows the sign of the rate: all three fields use the fall colour when
            // the rate is negative and the rise colour otherwise, including a zero change.
            if (rate < 0) {
                rate2 = TextUtil.getDouble(rate * 100, 2) + "%";
                mBinding.tvTotalAssets.setTextColor(ConfigManager.getFallColor(mActivity));
                mBinding.tvAssetChangeCount.setTextColor(ConfigManager.getFallColor(mActivity));
                mBinding.tvAssetRateChange.setTextColor(ConfigManager.getFallColor(mActivity));
            } else {
                if (rate == Double.MAX_VALUE) {
                    rate2 = "--";
                } else {
                    rate2 = "+" + TextUtil.getDouble(rate * 100, 2) + "%";
                }
                mBinding.tvTotalAssets.setTextColor(ConfigManager.getRiseColor(mActivity));
                mBinding.tvAssetChangeCount.setTextColor(ConfigManager.getRiseColor(mActivity));
                mBinding.tvAssetRateChange.setTextColor(ConfigManager.getRiseColor(mActivity));
            }

            mBinding.tvAssetRateChange.setText(rate2);

        }


    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Events are ignored until mInit is true; every case below either touches the binding or
        // reloads data.
        if (!mInit) {
            return;
        }

        switch (event.getType()) {
            case LOGIN: {
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        showUserInfo();
                        // After login, the bind-phone entry is shown only when the user has no
                        // phone number, and then the assets are requested.
                        if (!TextUtils.isEmpty(mApp.getUser().getPhone_number())) {
                            mBinding.ciBindPhone.setVisibility(View.GONE);
                        } else {
                            mBinding.ciBindPhone.setVisibility(View.VISIBLE);

                        }
                        getData();
                    }
                });
            }
            break;
            case LOGOUT: {
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        showUserInfo();

                        // Logout clears all three asset fields and shows bind-phone again; no
                        // request is made.
                        mBinding.tvTotalAssets.setText("");
                        mBinding.tvAssetRateChange.setText("");
                        mBinding.tvAssetChangeCount.setText("");
                        mBinding.ciBindPhone.setVisibility(View.VISIBLE);

                    }
                });
            }
            break;
            case ON_USER_INFO: {  // 用户信息更新
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        showUserInfo();
                    }
                });
            }
            break;
            case UNIT_CHANGE: { // 价格单位切换
                if (mInit) {
                    getData();
                }
            }
            break;
            // Reloads directly, without safeRun; getData still skips the request when the user is
            // logged out.
            case POSITION_CHANGE: {
                getData();
            }
            break;
            case MAIN_ACTIVITY_RESTART: {
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        // The event data must be a numeric string, since Integer.valueOf throws on
                        // a non-number. Only index 2 triggers a reload; any other index leaves
                        // this tab alone.
                        int will_fragment_index = Integer.valueOf(event.getDatas()).intValue();

                        if (will_fragment_index != 2) {
                            return;
                        }

                        getData();
                    }
                });
            }
            break;

            case BIND_PHONE: {

                // Runs directly rather than through safeRun; visibility follows the same
                // phone-number rule as LOGIN.
                if (!TextUtils.isEmpty(mApp.getUser().getPhone_number())) {
                    mBinding.ciBindPhone.setVisibility(View.GONE);
                } else {
                    mBinding.ciBindPhone.setVisibility(View.VISIBLE);

                }

                showUserInfo();
            }
            break;

            default:
                break;
        }
    }

    /**
     * Uses the same account-label rule as initViews: the phone number if it is non-empty,
     * otherwise the email, and the login prompt when logged out; it does not change bind-phone
     * visibility.
     */
    private void showUserInfo() {
        if (mApp.isLogin()) {
            if (!TextUtils.isEmpty(mApp.getUser().getPhone_number())) {
                mAccount = mApp.getUser().getPhone_number();
            } else {
                mAccount = mApp.getUser().getEmail();
            }
            mBinding.tvUser.setText(mAccount);
        } else {
            mBinding.tvUser.setText(R.string.user_login);
        }
    }

    /**
     * 判断用户是否安装某个应用
     */
    public boolean isTelegramAvailable(Context context) {
        // Lists every installed package with flags 0 and returns true on the first exact match of
        // the package-name literal; a null list gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("org.telegram.messenger")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment becomes visible and only once mInit is true.
        if (isVisibleToUser) {
            if (mInit) {
                getData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, this does not check mInit; getData still returns without a
        // request when the user is logged out.
        if (!hidden) {
            getData();
        }
    }

    private String parseTimeToString() {
        // Converts the seconds from AppCfg.getmUserOnlineTime into HH:MM:SS, and -1 gives
        // "00:00:00". Example: 3725 gives hour 1, minute (3725-3600)/60 = 2 and second 125 % 60 =
        // 5, so the result is "01:02:05".
        int extra = AppCfg.getmUserOnlineTime();
        String result = "";
        if (extra == -1) {
            result = "00:00:00";
            return result;
        }
        int hour = (extra) / (3600);
        int minute = (extra - hour * 3600) / 60;
        int second = (extra - hour * 3600) % 60;
        result = judgeTime(hour) + ":" + judgeTime(minute) + ":" + judgeTime(second);
        return result;
    }

    private String judgeTime(int time) {
        // Pads single digits to two characters; values of 10 and above are returned unchanged, so
        // hours past 99 print with more digits.
        if (time == 0) {
            return "00";
        } else if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    private void setUserOnlineTime() {
        // Does nothing when the user is logged out, and the null check stops a second call from
        // starting another interval.
        if (!mApp.isLogin()) {
            return;
        }

        if (mTimeDisposable == null) {
            // Ticks once per second; ticks are produced on the io scheduler and delivered on the
            // main thread.
            mTimeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                        }
                    });
        }
    }

    private void showPop() {
        if (mPopWindow == null) {
            mPopWindow = new BubblePopupWindow(mActivity);
            View root = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop, null);
            mPopWindow.setBubbleView(root);
        }
        // Anchors the bubble to the help icon on each tap.
        mPopWindow.show(mBinding.ivHelp);
    }
}
