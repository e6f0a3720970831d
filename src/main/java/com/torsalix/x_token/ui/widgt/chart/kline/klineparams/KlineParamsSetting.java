/*
 * Shows the settings page for one K-line indicator, chosen by the "params" key passed to launch.
 * initParams reads that key, and initViews maps it to a title and a matching ParamsInterface
 * panel, which it inflates into the content container. The save and default buttons call that
 * panel and then post KLINE_PARAMS_CHANGE on AppBus. mParamsView is the shared state: it stays
 * null for an unknown key, and then each button skips only the panel call.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.klineparams;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityKlineParamsBinding;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

/**
 * K线指标参数配置页面
 */
public class KlineParamsSetting extends BaseActivity implements View.OnClickListener, ChartParams {

    /**
     * Indicator key read from the intent; an empty or missing key leaves the page without a title
     * or content.
     */
    private String mParams = "";
    private ParamsInterface mParamsView;
    private ActivityKlineParamsBinding mBinding;

    /**
     * Puts the key under the "params" extra, which initParams reads back, then runs the horizontal
     * open animation.
     */
    public static void launch(Activity activity, String params) {
        Intent intent = new Intent(activity, KlineParamsSetting.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityKlineParamsBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kline_params;
    }

    @Override
    public void initParams() {
        mParams = getIntent().getStringExtra("params");
    }

    @Override
    public void initViews() {
        // TextUtils.isEmpty also covers null, so the switch in getAppbarName never receives null.
        if (TextUtils.isEmpty(mParams)) return;
        // getAppbarName must run before the null check below, because it is what assigns
        // mParamsView.
        mBinding.tvAppbar.setText(getAppbarName(mParams));
        if (mParamsView != null) {
            mParamsView.getParamsView(mBinding.content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Values are written before the page finishes and before the event is posted, so
                // the preferences already hold them when the event is sent.
                if (mParamsView != null) {
                    mParamsView.setParams();
                }
                finish();
                AppBus.post(new AppEvent(AppEventType.KLINE_PARAMS_CHANGE));
                break;
            // Resets to the defaults and posts the change but keeps the page open, unlike save.
            case R.id.tv_default:
                if (mParamsView != null) {
                    mParamsView.setParamsDefault();
                }
                AppBus.post(new AppEvent(AppEventType.KLINE_PARAMS_CHANGE));
                break;
        }
    }

    /**
     * Returns the title and, as a side effect, creates the matching panel; for example
     * "bottom_kdj" gives "KDJ" and a ParamsKDJ. An unknown key gives an empty title and leaves
     * mParamsView unchanged.
     */
    private String getAppbarName(String paramsKey) {
        String title = "";
        switch (paramsKey) {
            case "top_ma":
                title = "MA";
                mParamsView = new ParamsMa(mActivity);
                break;
            case "top_boll":
                title = "BOLL";
                mParamsView = new ParamsBOLL(mActivity);
                break;
            case "bottom_macd":
                title = "MACD";
                mParamsView = new ParamsMACD(mActivity);
                break;
            case "bottom_kdj":
                title = "KDJ";
                mParamsView = new ParamsKDJ(mActivity);
                break;
            case "bottom_rsi":
                title = "RSI";
                mParamsView = new ParamsRSI(mActivity);
                break;
            case "bottom_wr":
                title = "WR";
                mParamsView = new ParamsWR(mActivity);
                break;
        }
        return title;
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(mActivity);
    }
}
