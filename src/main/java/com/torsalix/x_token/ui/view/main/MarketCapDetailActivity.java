/*
 * Shows a market-capitalisation detail screen. The presenter's getDetail result arrives in
 * handleDetail and is cached in mEntity, and updateDetail writes the caps, 24h change, period
 * percentages, BTC share, counts and chart header from it. The chart view kv asks for trend data
 * through its OnGetData listener, which forwards to the presenter's getMarketCaptTrend, and
 * handleTrend passes trend points back to the chart. The price unit lives in the shared
 * AppCfg.mPriceUnit. Picking USD or CNY in a bottom dialog stores the unit, posts UNIT_CHANGE on
 * AppBus and reruns updatePriceUnitStr to refresh the label, chart, details and dialog highlights.
 */
package com.torsalix.x_token.ui.view.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityMarketCapDetailBinding;
import com.torsalix.x_token.databinding.LayoutUnitBinding;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.main.contract.MarketCapDetailContract;
import com.torsalix.x_token.ui.view.main.presenter.MarketCapDetailPresenter;
import com.torsalix.x_token.ui.widgt.chart.kline.MyChart;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartType;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Serves as click listener both for its own layout and for the unit layout inflated in initViews,
 * and as the contract's View.
 */
public class MarketCapDetailActivity extends BaseActivity implements View.OnClickListener,
        MarketCapDetailContract.View {

    /**
     * Assigned in initBinding from the base class's mViewDataBinding, so initBinding must run
     * before initViews or any update method touches it.
     */
    ActivityMarketCapDetailBinding mBinding;
    /**
     * Kept package-private because the members injector in this package assigns it directly.
     */
    @Inject
    MarketCapDetailPresenter mPresenter;

    /**
     * Null until handleDetail runs, so updateDetail skips all work before data arrives.
     */
    private MarketCapEntity mEntity;
    /**
     * Created lazily on the first showUnitDialog and reused after that.
     */
    private Dialog mUnitDialog;
    /**
     * Inflated once in initViews and used as the dialog's content view.
     */
    private LayoutUnitBinding mUnitBinding;

    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity,MarketCapDetailActivity.class));
        // Pairs with closeAnimHorizontal in finish, so entry and exit slide the same way.
        openAnimHorizontal(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_cap_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // The base class inflates getLayoutId, so this cast holds only while that layout stays
        // activity_market_cap_detail.
        mBinding = (ActivityMarketCapDetailBinding) mViewDataBinding;
        mBinding.setClick(this);
        // The page name must match the onPageEnd call in onDestroy so that start and end are
        // counted as one page visit.
        TCAgent.onPageStart(mActivity, "MarketCap");
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        mBinding.kv.setOnGetDataListener(new MyChart.OnGetData() {
            @Override
            public void onGetData(String period, boolean isR, String priceType, long currentTime) {
                // Only period and priceType reach the presenter, and isR and currentTime are
                // ignored here.
                mPresenter.getMarketCaptTrend(period, priceType);
            }
        });
        // Seeds the chart with the current unit and its conversion rate before any trend data is
        // loaded.
        mBinding.kv.updatePriceUnit(AppCfg.mPriceUnit, CoinPriceManager.getRateByUnit(AppCfg.mPriceUnit));
        mBinding.kv.setChartType(ChartType.MarketDetail);
        mBinding.kv.addFullScreenFunction();
        // Inflated without a parent because showUnitDialog later sets its root as the dialog's
        // content.
        mUnitBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.layout_unit, null, false);
        // Hides the BTC/ETH row, so only the two fiat units handled in onClick can be chosen.
        mUnitBinding.llBtcEth.setVisibility(View.GONE);
        mUnitBinding.setClick(this);
        // Runs before any detail is loaded, so updateDetail returns early and only the label,
        // chart unit and highlights are set.
        updatePriceUnitStr(AppCfg.mPriceUnit);
    }

    @Override
    public void getData() {
        mPresenter.getDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                SearchActivity.launch(mActivity);
                break;
            case R.id.tv_unit_change:
                showUnitDialog();
                break;
            case R.id.tv_cancel:
                // Assumes the dialog already exists, since its cancel button is only on screen
                // once showUnitDialog has built it.
                mUnitDialog.dismiss();
                break;
            case R.id.tv_usd:
                // Choosing the unit already in use returns at once, so no event is posted and the
                // dialog stays open.
                if(AppCfg.mPriceUnit.equals(getString(R.string.unit_usd)))return;
                AppCfg.setPriceUnit(getString(R.string.unit_usd));
                // Stores the unit globally first, then tells other AppBus subscribers that it
                // changed.
                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));
                updatePriceUnitStr(getString(R.string.unit_usd));
                mUnitDialog.dismiss();
                break;
            case R.id.tv_cny:
                if(AppCfg.mPriceUnit.equals(getString(R.string.unit_cny)))return;
                AppCfg.setPriceUnit(getString(R.string.unit_cny));
                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));
                updatePriceUnitStr(getString(R.string.unit_cny));
                mUnitDialog.dismiss();
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void handleDetail(MarketCapEntity entity) {
        // Cached so that a later unit switch can redraw the details without fetching again.
        mEntity = entity;
        updateDetail(getUnitDes(AppCfg.mPriceUnit));
    }

    private String getUnitDes(String priceUnit) {
        // Matches literal unit codes, and any other string falls through to the CNY description.
        switch (priceUnit){
            case "USD":
                return getString(R.string.unit_des_usd);
            case "BTC":
                return getString(R.string.unit_des_btc);
            case "ETH":
                return getString(R.string.unit_des_eth);
            case "CNY":
            default:
                return getString(R.string.unit_des_cny);
        }
    }

    @Override
    public void handleTrend(List<TrendEntity> data, String unit) {
        // Passes the unit along with the points so the chart can label them.
        mBinding.kv.setMarketData(data, unit);
    }

    @Override
    public void backAction() {
        // While the chart is full screen, back only restores its normal size, and a second back
        // then closes the activity.
        if(mBinding.kv.getIsFullScreen()){
            mBinding.kv.normalScreen();
        }else{
            super.backAction();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation replaces the default transition.
        closeAnimHorizontal(mActivity);
    }

    @Override
    protected void onDestroy() {
        TCAgent.onPageEnd(mActivity, "MarketCap");
        super.onDestroy();
    }

    //reset the detail with current unit
    @SuppressLint("SetTextI18n")
    private void updateDetail(String unit) {
        // Guards the first call from initViews and any unit change made before handleDetail.
        if(mEntity == null)return;
        // A change of exactly zero counts as a rise, because setTextColor tests num >= 0.
        setTextColor(mBinding.tvCap, mEntity.getPercentChange24h());
        setTextColor(mBinding.tvCapChangeVol, mEntity.getPercentChange24h());
        setTextColor(mBinding.tvCapChangePercent, mEntity.getPercentChange24h());

        mBinding.tvCap.setText(CoinPriceManager.getAmountVolAndUnit(mEntity.getMarketCapUsd())[0]);
        // Recovers the absolute 24h change from the current cap and the fractional change: a cap
        // of 105 with 0.05 gives 105 / 1.05 * 0.05 = 5.
        double change24 = mEntity.getMarketCapUsd() / (mEntity.getPercentChange24h() + 1.0d) *
                mEntity.getPercentChange24h();
        // Only index 0 of getAmountVolAndUnit's result is shown here.
        mBinding.tvCapChangeVol.setText((change24 >= 0 ? "+" : "") +
                CoinPriceManager.getAmountVolAndUnit(change24)[0]);
        // Percentages are fractions, so 0.05 is scaled to 5 before formatting, and a "+" is added
        // for non-negative values.
        mBinding.tvCapChangePercent.setText((mEntity.getPercentChange24h() >= 
                0 ? "+" : "") + TextUtil.formatThousands(mEntity.getPercentChange24h() * 100d) + "%");

        // The 1m, 3m, 6m and 1y figures are coloured by sign but, unlike the 24h figures, get no
        // "+" prefix.
        setTextColor(mBinding.tvPercent1m, mEntity.getPercentChange1m());
        mBinding.tvPercent1m.setText(TextUtil.formatThousands(mEntity.getPercentChange1m() * 100d) + "%");

        setTextColor(mBinding.tvPercent6m, mEntity.getPercentChange6m());
        mBinding.tvPercent6m.setText(TextUtil.formatThousands(mEntity.getPercentChange6m() * 100d) + "% ");

        setTextColor(mBinding.tvPercent3m, mEntity.getPercentChange3m());
        mBinding.tvPercent3m.setText(TextUtil.formatThousands(mEntity.getPercentChange3m() * 100d) + "%");

        setTextColor(mBinding.tvPercent1y, mEntity.getPercentChange1y());
        mBinding.tvPercent1y.setText(TextUtil.formatThousands(mEntity.getPercentChange1y() * 100d) + "%");

        //此市值占比比特币市值比例
        //formula:(btc市值 / 市值) * 100%
        double btcCap2Cap = mEntity.getBtcMarketCapUsd() / mEntity.getMarketCapUsd() * 100d;
        // For example, a BTC cap of 300 within a total of 600 gives 50, shown as 50%.
        mBinding.tvPercentBtc.setText(TextUtil.formatThousands(btcCap2Cap) + "%");

        // Appending an empty string turns the counts into text, so setText does not treat them as
        // resource ids.
        mBinding.tvCoinCount.setText(mEntity.getCoinCount() + "");
        mBinding.tvMarketCount.setText(mEntity.getMarketCount() + "");
        mBinding.tvHighestCap.setText(CoinPriceManager.getAmountVolAndUnit(mEntity.getHighestMarketCapUsd())[0]);
        mBinding.tvHighestTime.setText(DateUtil.formatyMd(mEntity.getHighestMarketCapDate()));
        mBinding.tvVol24.setText(CoinPriceManager.getAmountVolAndUnit(mEntity.getVolumeUsd24h())[0]);

        // Uses the same rule as setTextColor, with zero treated as a rise.
        int headerColor = (mEntity.getPercentChange24h() >= 0) ?
                ConfigManager.getRiseColor(mActivity) : ConfigManager.getFallColor(mActivity);
        // The unit argument only affects the header label, while the amounts come from the
        // entity's USD fields.
        mBinding.kv.setHeader(
                getString(R.string.market_cap_detail_unit_des, unit),
                CoinPriceManager.getAmountVolAndUnit(mEntity.getMarketCapUsd())[0],
                (change24 >= 0 ? "+" : "") +
                CoinPriceManager.getAmountVolAndUnit(change24)[0],
                (mEntity.getPercentChange24h() >= 0 ? "+" : "") +
                TextUtil.formatThousands(mEntity.getPercentChange24h() * 100d) + "%",
                0.0,
                headerColor);
    }

    //set text color
    private void setTextColor(TextView textView, double num){
        // Zero maps to the rise colour.
        textView.setTextColor((num >= 0) ?
                ConfigManager.getRiseColor(mActivity) : ConfigManager.getFallColor(mActivity));
    }

    private void updatePriceUnitStr(String priceUnit) {
        String priceUnitStr = getUnitDes(priceUnit);
        mBinding.tvUnit.setText(getString(R.string.market_cap_detail_unit_des, priceUnitStr));
        //KLine更新单位
        mBinding.kv.updatePriceUnit(priceUnit, CoinPriceManager.getRateByUnit(priceUnit), true);
        // Order matters: label, then chart unit and rate, then the details, then the dialog
        // highlights that read AppCfg.mPriceUnit.
        updateDetail(priceUnitStr);
        // Despite its name, this only refreshes which option is highlighted and the change-button
        // text, and it runs on every unit update.
        initUnitDialog();
    }

    private void showUnitDialog() {
        // Built once. Later calls just show the same dialog again, with its selection state
        // already kept current by initUnitDialog.
        if(mUnitDialog == null){
            mUnitDialog = new Dialog(mActivity);
            mUnitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUnitDialog.setContentView(mUnitBinding.getRoot());
            mUnitDialog.setCancelable(true);
            Window win = mUnitDialog.getWindow();
            // Anchors the dialog to the bottom at full width with wrap-content height, and uses
            // the AnimBottom animation.
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        mUnitDialog.show();
    }

    private void initUnitDialog() {
        // Both options are first reset to the normal colour so that only the current unit stays
        // highlighted.
        mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.color_blue));

        // For units other than CNY or USD, both options stay unhighlighted and the change-button
        // text is left as it was.
        switch (AppCfg.mPriceUnit){
            case "CNY":
                mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(R.string.unit_des_cny);
                break;
            case "USD":
                mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(R.string.unit_des_usd);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //获取当前配置
        final Resources resources = mActivity.getResources();
        final Configuration config = resources.getConfiguration();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        // Re-applies the app's language choice on every configuration change: setting 0 forces
        // Locale.CHINA, and any other value forces English.
        if (ConfigManager.getLanguageSetting() == 0) {
            config.locale = Locale.CHINA;
        }else{
            config.locale = Locale.ENGLISH;
        }
        // Without this, the resources would keep the locale from the new system configuration
        // instead of the app's setting.
        resources.updateConfiguration(config, dm);
    }

}
