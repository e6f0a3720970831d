/*
 * Shows a three-column grid of industry sector entries below a header that holds a bar chart and
 * two "more" buttons. A pull-to-refresh calls getIdeaData on the presenter. showListData fills the
 * grid with at most nine entries, and showHeaderData charts the first three and last three entries
 * by their finance-in values. Tapping a cell opens that sector's list, with the entity passed as a
 * JSON string. Rate and color events redraw the grid, while a unit change reloads the data.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.FragmentQuoteIdeaBinding;
import com.torsalix.x_token.databinding.ItemQuoteIdeaHeaderBinding;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteIdeaAdapter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteIdeaContract;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteIdeaPresenter;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.MyBarEntry;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuoteIdeaFragment extends BaseFragment implements QuoteIdeaContract.View {

    @Inject
    QuoteIdeaPresenter mPresenter;

    FragmentQuoteIdeaBinding mBinding;
    private ItemQuoteIdeaHeaderBinding mHeaderBinding;

    /**
     * The RecyclerView holds this wrapper, which puts the header above the inner adapter's cells,
     * so refreshes are sent to the wrapper rather than to mInnerAdapter.
     */
    private HeaderAndFooterWrapper mAdapter;
    private QuoteIdeaAdapter mInnerAdapter;

    private ArrayList<IdeaEntity> mData = new ArrayList<>();

    public static QuoteIdeaFragment newInstance() {
        Bundle args = new Bundle();
        QuoteIdeaFragment fragment = new QuoteIdeaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentQuoteIdeaBinding) mViewDataBinding;
        return mBinding.getRoot();
    }

    /**
     * With the nine-entry cap in showListData, three columns give at most three rows of cells.
     */
    private int mSpanCount = 3;

    @Override
    public void initViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, mSpanCount);
        mBinding.rvQuote.setLayoutManager(gridLayoutManager);
        // The header is inflated against rvQuote for layout parameters but not attached; the
        // wrapper adds it as a header view.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_quote_idea_header, mBinding.rvQuote, false);
        mInnerAdapter = new QuoteIdeaAdapter(mData, mActivity);
        mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
        mAdapter.addHeaderView(mHeaderBinding.getRoot());
        mBinding.rvQuote.setAdapter(mAdapter);
        mBinding.srl.setEnableLoadMore(false);
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getIdeaData();
            }
        });
    }

    @Override
    public void initListeners() {
        // The listener is set on the inner adapter, so position indexes mData directly. The
        // sector's English name is logged as an analytics event before the list screen opens.
        mInnerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                // 行业板块
                TCAgent.onEvent(mActivity, "IndustryBlocks", mData.get(position).getEn_name());

                QuoteListActivity.launch(mActivity, JSON.toJSONString(mData.get(position)));
            }
        });

        mHeaderBinding.flIdeaBlockMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument 1 opens the block category and 0 the main-inflow category, matching
                // the two "more" buttons.
                QuoteCateActivity.launch(mActivity, 1);
            }
        });

        mHeaderBinding.flIdeaMainInflowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuoteCateActivity.launch(mActivity, 0);
            }
        });

        mBinding.srl.setEnableLoadMore(false);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void getData() {
        mBinding.srl.autoRefresh();
    }

    @Override
    public void showListData(List<IdeaEntity> data) {
        mData.clear();
        int size = data.size();
        // Keeps at most the first nine entries; for example, 20 entries give 9 cells and 4 entries
        // give 4.
        if (size > 9) {
            size = 9;
        }
        for (int i = 0; i < size; i++) {
            mData.add(data.get(i));
        }
        mAdapter.notifyDataSetChanged();
        mBinding.srl.finishRefresh();
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            case RATE_CHANGE:
            case REN_GREEN_CHANGE:
                // Rate and color changes redraw the existing rows without fetching; a unit change
                // refetches through the presenter.
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case UNIT_CHANGE:
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mPresenter != null) {
                            mPresenter.getIdeaData();
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void showHeaderData(List<IdeaEntity> list) {
        // The rise and fall colors are applied before the size check, so the chart colors update
        // even when the list is rejected.
        List<Integer> colors = new ArrayList<>();
        colors.add(ConfigManager.getRiseColor(mActivity));
        colors.add(ConfigManager.getFallColor(mActivity));
        mHeaderBinding.bar.setColors(colors);
        if (list.size() < 6) {
            // 错误数据
            return;
        }
        List<MyBarEntry> barEntries = new ArrayList<>();
        // 前三条和后三条
        for (int i = 0; i < 6; i++) {
            MyBarEntry barEntry = new MyBarEntry();
            IdeaEntity ie;
            if (i < 3) {
                ie = list.get(i);
            } else {
                ie = list.get(list.size() - 6 + i);
            }
            barEntry.value = (float) ie.getFinance_in();
            barEntry.x = i;
            // Language setting 0 selects the Chinese name; any other value selects the English
            // name.
            barEntry.xLabel = (ConfigManager.getLanguageSetting() == 0 ? ie.getCn_name() : ie.getEn_name());
            // Only the first element of the formatted amount/unit pair is shown as the bar's value
            // text.
            barEntry.valueStr = CoinPriceManager.getAmountVolAndUnit(ie.getFinance_in())[0];
            barEntries.add(barEntry);
        }
        mHeaderBinding.bar.setData(barEntries);
        mHeaderBinding.bar.notifyDataChanged();
    }

    @Override
    public void handleErr() {
        // On error, a network toast is shown and the refresh indicator stops; the grid keeps its
        // old rows.
        safeRun(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.all_network_error);
                mBinding.srl.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quote_idea;
    }
}
