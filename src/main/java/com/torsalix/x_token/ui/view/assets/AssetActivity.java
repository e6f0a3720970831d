/*
 * Shows the user's portfolio: a header with totals and rates, and a list of holdings.
 * Pull-to-refresh, or getData, asks AssetPresenter for data, which comes back through showData or
 * ends in handleErr or handleException. showData sums the holdings into totals and rates, and
 * initHead formats them into the header and its chart. Deleting a row sends the row's joined asset
 * ids to the presenter; deleteSuccess drops the row and posts a POSITION_CHANGE event, and
 * onAppEvent answers that event by refreshing.
 */
package com.torsalix.x_token.ui.view.assets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityAssetsBinding;
import com.torsalix.x_token.databinding.ItemPositionAssetHeaderBinding;
import com.torsalix.x_token.entity.AssetEntity;
import com.torsalix.x_token.entity.AssetListEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.assets.adapter.AssetAdapter;
import com.torsalix.x_token.ui.view.assets.contract.AssetContract;
import com.torsalix.x_token.ui.view.assets.presenter.AssetPresenter;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssetActivity extends BaseActivity implements AssetContract.View, View.OnClickListener {

    @Inject
    AssetPresenter mPresenter;

    ActivityAssetsBinding mBinding;

    private ItemPositionAssetHeaderBinding mHeaderBinding;

    private HeaderAndFooterWrapper mAdapter;

    private AssetAdapter mInnerAdapter;

    /**
     * Backs the inner adapter and is only changed in place (cleared, filled, removed from), so the
     * adapter always sees the same list. Item clicks and deletes index into it by position.
     */
    private List<AssetListEntity> mData = new ArrayList<>();
    /**
     * Stays true until the first successful load, so the success toast is skipped on first open.
     */
    private boolean mIsFirst = true;

    public static void launch(Activity from) {
        from.startActivity(new Intent(from, AssetActivity.class));
        openAnimVertical(from);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityAssetsBinding) mViewDataBinding;
        mBinding.setClick(this);
        // Starts TalkingData page tracking; onDestroy ends it under the same page name.
        TCAgent.onPageStart(mActivity, "UserPortfolio");
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        // Inflated with no parent; the wrapper attaches it as the list header.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_position_asset_header, null, false);
        mInnerAdapter = new AssetAdapter(mData, mActivity);
        mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeaderBinding.getRoot());
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The result returns asynchronously through showData, or ends in handleErr or
                // handleException, and each of these stops the spinner.
                mPresenter.getData();
            }
        });
        // The presenter sends the whole list on every refresh, so paging is turned off.
        mBinding.srl.setEnableLoadMore(false);
    }

    @Override
    public void initListeners() {
        mInnerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Opens the detail screen with this row's entry and its matching pie entry, both
                // serialized to JSON strings.
                AssetListActivity.launch(mActivity, JSON.toJSONString(mData.get(position)), JSON.toJSONString(mInnerAdapter.getPieList().get(position)));
            }
        });
        mInnerAdapter.setOnDeleteListener(new AssetAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Ignores a stale position whose row is already gone from mData.
                if (position >= mData.size()) return;
                // Joins the ids of every asset in the row with commas, then trims the trailing
                // comma. For ids 3 and 7 the builder holds "3,7," and idStr becomes "3,7".
                StringBuilder ids = new StringBuilder();
                List<AssetEntity> allAsset = mData.get(position).getDataArr();
                for (AssetEntity ae :
                        allAsset) {
                    ids.append(ae.getId());
                    ids.append(",");
                }
                String idStr = ids.substring(0, ids.length() - 1);
                mPresenter.delete(idStr, position);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }

    @Override
    public void getData() {
        // Starts the refresh layout's refresh, which fires the OnRefreshListener set in initViews
        // and so calls mPresenter.getData.
        mBinding.srl.autoRefresh();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showData(List<AssetListEntity> allAssets, boolean justDelete) {
        // After a delete, the row was already removed in deleteSuccess, so this branch only
        // confirms success and stops the spinner.
        if (justDelete) { // 是删除后更新操作，只提示成功
            showToast(getString(R.string.position_update_successs));
            mBinding.srl.finishRefresh();
        } else { // 正常get时，更新列表
            // With no holdings, the header is reset to zero amounts in the current currency unit,
            // and the list is emptied.
            if (allAssets.size() == 0) { // 没有仓位列表时
                // 设置分数
                mHeaderBinding.tvRate.setText("0.00%");
                // 设置总金额，和货币符号
                String[] totalAndSymbol = CoinPriceManager.getAmountAndUnit(0.0);
                mHeaderBinding.tvTotalAssets.setText(totalAndSymbol[0]);
                mHeaderBinding.tvAnchor.setText(totalAndSymbol[1]);
                mHeaderBinding.myView.setData(100.0, 0.0, totalAndSymbol[1] + "0.00", totalAndSymbol[1] + "0.00", "0.00%", true);
                mData.clear();
                mData.addAll(allAssets);
                mAdapter.notifyDataSetChanged();
            } else {
                // Replaced in place so the adapter, which holds the same list, sees the new rows.
                mData.clear();
                mData.addAll(allAssets);
                double totalAssets = 0;           // 总资产
                double totalCost = 0;            // 总成本
                double todayIncome = 0;          // 今日收益
                double totalRateOfReturn = 0;             // 总收益率
                List<Float> input = new ArrayList<>();
                // Adds up each holding's profit_usd into totalAssets, its total cost, and today's
                // profit. Each holding's profit_usd is also kept as a float for the proportion
                // bars.
                for (AssetListEntity ale : allAssets) {
                    totalAssets += ale.getProfit_usd();
                    totalCost += ale.getCost_price_all_usd();
                    todayIncome += ale.getToday_profit_usd();
                    input.add(Float.valueOf(ale.getProfit_usd() + ""));
                }
                // The value before today's change. For example, totalAssets 110 and todayIncome 10
                // give todayAssets 100, so todayRateOfReturn is 0.1.
                double todayAssets = totalAssets - todayIncome;
                // A zero denominator is marked with Double.MAX_VALUE instead of dividing; initHead
                // shows that sentinel as "--".
                if (totalCost == 0) {
                    totalRateOfReturn = Double.MAX_VALUE;
                } else {
                    // For example, totalAssets 150 and totalCost 100 give 0.5, which initHead
                    // shows as "+50.00%".
                    totalRateOfReturn = (totalAssets - totalCost) / totalCost;
                }
                double todayRateOfReturn = 0;
                if (todayAssets == 0) {
                    todayRateOfReturn = Double.MAX_VALUE;
                } else {
                    todayRateOfReturn = todayIncome / todayAssets;
                }
                initHead(totalAssets, totalRateOfReturn, todayIncome, todayRateOfReturn, totalCost);
                // Gives the inner adapter each holding's value and the total, so each row can be
                // scaled against the whole.
                mInnerAdapter.setScaleData(input, Float.valueOf(totalAssets + ""));
                mAdapter.notifyDataSetChanged();
            }
            mBinding.srl.finishRefresh();
            // The success toast appears only on refreshes after the first load.
            if (!mIsFirst) {
                showToast(getString(R.string.position_update_successs));
            }
            if (mIsFirst) mIsFirst = false;
        }
    }

    // 删除成功
    @Override
    public void deleteSuccess(int position) {
        // Removes the deleted row locally, then posts POSITION_CHANGE. onAppEvent reacts to that
        // type by refreshing, which reloads the list and header.
        if (mData.size() != 0)
            mData.remove(position);
        mInnerAdapter.notifyDataSetChanged();
        AppBus.post(new AppEvent(AppEventType.POSITION_CHANGE));
    }

    @Override
    public void handleErr() {
        // Stops the refresh spinner so a failed request does not leave it running.
        mBinding.srl.finishRefresh();
    }

    @Override
    public void handleException(Throwable throwable) {
        super.handleException(throwable);
        // Stops the spinner after the base class has handled the exception.
        mBinding.srl.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_add_asset:
                // Request code 1 is the one onActivityResult checks when the search screen returns
                // a chosen coin.
                SearchActivity.launch(mActivity, 1);
                break;
            case R.id.iv_back:
                backAction();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 256 (1 << 8) with request code 1 continues. The raw JSON in the "data"
        // extra is forwarded to AddAssetActivity.
        if (requestCode == 1 && resultCode == 1 << 8) {
            String rawJson = data.getStringExtra("data");
            AddAssetActivity.launch(mActivity, rawJson);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initHead(double totalAssets, double totalRateOfReturn, double todayIncome, double todayRateOfReturn, double totalCost) {
        // 设置总金额，和货币符号
        String[] totalAndSymbol = CoinPriceManager.getAmountAndUnit(totalAssets);
        String[] assetsStr = null;
        // Commas are stripped before formatting. Language setting 0 formats the string with
        // formatVol; any other setting parses it to a double first and uses formatVolEn. The two
        // returned parts are joined for display.
        if (ConfigManager.getLanguageSetting() == 0) {
            assetsStr = TextUtil.formatVol(totalAndSymbol[0].replace(",", ""));
        } else {
            assetsStr = TextUtil.formatVolEn(TextUtil.getDouble(totalAndSymbol[0].replace(",", "")));
        }

        mHeaderBinding.tvTotalAssets.setText(assetsStr[0] + assetsStr[1]); //总资产
        mHeaderBinding.tvAnchor.setText(totalAndSymbol[1]);
        // Negative rates carry their own minus sign and use the fall colour. Non-negative rates
        // get a "+" prefix and the rise colour, and the Double.MAX_VALUE sentinel shows as "--"
        // while still using the rise colour. For example, -0.0523 becomes "-5.23" before the "%".
        if (todayRateOfReturn < 0) {
            mHeaderBinding.tvRate.setText(TextUtil.getDouble(todayRateOfReturn * 100, 2) + "%");
            mHeaderBinding.tvRate.setTextColor(ConfigManager.getFallColor(mActivity));
        } else {
            if (todayRateOfReturn == Double.MAX_VALUE) {
                mHeaderBinding.tvRate.setText("--");
            } else {
                mHeaderBinding.tvRate.setText("+" + TextUtil.getDouble(todayRateOfReturn * 100, 2) + "%");
            }
            mHeaderBinding.tvRate.setTextColor(ConfigManager.getRiseColor(mActivity));
        }

        String[] totalCostStr = CoinPriceManager.getAmountAndUnit(totalCost);  //总成本

        // The unit symbol comes before the amount, for example a symbol then "100.00".
        String totalCostNow = totalCostStr[1] + totalCostStr[0];


        double for_gain_or_loss = totalAssets - totalCost;// 盈亏
        // The amount is formatted from its absolute value and the sign is added in front of the
        // symbol. A loss of 20 becomes "-", then the symbol, then the formatted 20.
        String[] forGainOrLossStr = CoinPriceManager.getAmountAndUnit(Math.abs(for_gain_or_loss));

        String totalGainNow = for_gain_or_loss < 0 ? "-" + forGainOrLossStr[1] + forGainOrLossStr[0] : "+" + forGainOrLossStr[1] + forGainOrLossStr[0];


        // Uses the same sign, colourless "+" and sentinel rules as the daily rate above.
        String totalRateNow = "0.00%";
        if (totalRateOfReturn < 0) {
            totalRateNow = TextUtil.getDouble(totalRateOfReturn * 100, 2) + "%";
        } else {
            if (totalRateOfReturn == Double.MAX_VALUE) {
                totalRateNow = "--";
            } else {
                totalRateNow = "+" + TextUtil.getDouble(totalRateOfReturn * 100, 2) + "%";
            }
        }

        // Exactly zero counts as not a gain.
        boolean isGain = for_gain_or_loss > 0 ? true : false;

        // The chart gets the cost and the size of the gain or loss as raw numbers, plus the three
        // preformatted labels.
        mHeaderBinding.myView.setData(totalCost, Math.abs(for_gain_or_loss), totalCostNow, totalGainNow, totalRateNow, isGain);


    }

    @Subscribe
    public void onAppEvent(AppEvent appEvent) {
        // Only POSITION_CHANGE is handled; it reloads through getData, and other event types are
        // ignored.
        switch (appEvent.getType()) {
            case POSITION_CHANGE:
                getData();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assets;
    }

    @Override
    protected void onDestroy() {
        // Ends the page tracking started in initBinding, before the base class tears down.
        TCAgent.onPageEnd(mActivity, "UserPortfolio");
        super.onDestroy();
    }
}
