/*
 * Shows a list of exchanges that pages on the client, under a swipeable header that holds two bar
 * charts. A refresh, started by getData's autoRefresh or by a pull, asks ExchangePresenter for
 * data. The presenter answers through handleExchangeList, handleCountry or handleDataErr.
 * handleExchangeList stores the whole list in mData and copies its first PAGE_SIZE entries into
 * mRealmData, the list the adapter shows. Each load-more appends the next slice after a 500 ms
 * delay. The header pages show the shares of 24h volume and of inflow, and they are redrawn after
 * each new list and, for the inflow chart, on UNIT_CHANGE events.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.FragmentExchangeBinding;
import com.torsalix.x_token.databinding.HeaderPlatformBinding;
import com.torsalix.x_token.databinding.HeaderPlatformChildBinding;
import com.torsalix.x_token.entity.PlatformEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.platform.adapter.ExchangeAdapter;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeContract;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangePresenter;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.MyBarEntry;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExchangeFragment extends BaseFragment implements View.OnClickListener, ExchangeContract.View {


    /**
     * Number of entries shown per page, used both for the first page and for each load-more step.
     */
    private final int PAGE_SIZE = 20;

    private HeaderAndFooterWrapper mAdapter;
    private FragmentExchangeBinding mBinding;
    private ExchangeAdapter mInnerAdapter;
    /**
     * Full list from the last handleExchangeList call. Only the prefix copied into mRealmData is
     * visible.
     */
    private List<PlatformEntity> mData = new ArrayList<>();
    /**
     * Visible prefix of mData. ExchangeAdapter is built on this same list object, so adding to it
     * and then calling notifyDataSetChanged updates the rows.
     */
    private List<PlatformEntity> mRealmData = new ArrayList<>();
    private HeaderPlatformBinding mHeaderBinding;
    /**
     * Pages of the header ViewPager, in order: the volume chart, then the inflow chart.
     */
    private List<View> mHeaderChildren = new ArrayList<>();
    private HeaderPlatformChildBinding mHeaderChildVol;
    private HeaderPlatformChildBinding mHeaderChildFinance;
    @Inject
    ExchangePresenter mPresenter;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        // The injected binding is cast to this layout's type, and setClick routes the layout's
        // click handlers to onClick.
        mBinding = (FragmentExchangeBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        mBinding.srl.setEnableRefresh(true);
        mBinding.srl.setEnableLoadMore(true);
        mBinding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is appended 500 ms later on mHandler, and finishLoadMore ends the
                // indicator only after that.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Takes at most PAGE_SIZE of the entries not yet shown. With 45 in mData
                        // and 20 shown, 25 remain, so 20 are added. On the next load 5 remain, so
                        // 5 are added and load-more is turned off. If exactly 20 remain, load-more
                        // stays on, and the following load adds 0 and then turns it off.
                        int size = mData.size() - mRealmData.size() > PAGE_SIZE ? PAGE_SIZE : mData.size() - mRealmData.size();
                        if (size != PAGE_SIZE)
                            mBinding.srl.setEnableLoadMore(false);

                        // Copies mData[from, to) in order, which keeps mRealmData an exact prefix
                        // of mData.
                        int from = mRealmData.size();
                        int to = mRealmData.size() + size;

                        for (int i = from; i < to; i++)
                            mRealmData.add(mData.get(i));

                        mBinding.srl.finishLoadMore();
                        mAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        });
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh only asks the presenter for data. Nothing here ends the refresh; that
                // happens in handleExchangeList or handleDataErr.
                mPresenter.getInternationalCountry();
            }
        });
        // The inner adapter renders mRealmData, and the wrapper adds the header row on top of it.
        mInnerAdapter = new ExchangeAdapter(mRealmData, mActivity);
        mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rv.setAdapter(mAdapter);

        // Must run after mAdapter exists, because it adds the header view to that wrapper.
        initHeaderView();
    }

    @Override
    public void initListeners() {
        mInnerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                //进入交易所详情页面
                ExchangeActivity.launch(mActivity, mData.get(position).getExchangeId(), mData.get(position).getName(), mData.get(position).getNameCn());
            }
        });
    }

    @Override
    public void getData() {
        // Starts the refresh through the layout, which runs the refresh listener set in initViews.
        mBinding.srl.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                SearchActivity.launch(mActivity);
                break;
        }

    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            case UNIT_CHANGE:
                // Ignored until the views are set up. The list and the inflow chart are redrawn;
                // the volume chart is not, since its labels are percentages.
                if (mInit) {
                    mAdapter.notifyDataSetChanged();
                    updateFinancein();
                }
                break;
        }
    }

    //处理交易所List
    @Override
    public void handleExchangeList(List<PlatformEntity> entities) {
        // Resets paging. With 7 entries the size is 7, so load-more is turned off and all 7 are
        // shown. With 20 entries load-more stays on, and the first load-more then adds 0 and turns
        // it off.
        mData.clear();
        mRealmData.clear();
        mData.addAll(entities);
        int size = mData.size() > PAGE_SIZE ? PAGE_SIZE : mData.size();
        if (size < PAGE_SIZE) {
            mBinding.srl.setEnableLoadMore(false);
        } else {
            mBinding.srl.setEnableLoadMore(true);
        }
        for (int i = 0; i < size; i++)
            mRealmData.add(mData.get(i));
        mAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh indicator only after the rows are updated.
        mBinding.srl.finishRefresh();
        //获取头部数据
        updateVolView();
        updateFinancein();
    }

    //处理区域选中情况
    @Override
    public void handleCountry(JSONObject object) {
        // Hands the selection object to the adapter, which uses it when binding rows.
        mInnerAdapter.setObject(object);
    }

    //处理数据错误
    @Override
    public void handleDataErr() {
        // Only stops the refresh indicator. The previous list and charts stay as they were.
        mBinding.srl.finishRefresh();
    }


    //初始化HeaderView
    private void initHeaderView() {
        // Inflated without attaching to the RecyclerView; the wrapper places the root as a header
        // row.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_platform, mBinding.rv, false);
        mHeaderChildVol = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_platform_child, mHeaderBinding.vp, false);
        // Both pages use the same child layout and differ only in title and chart data.
        mHeaderChildVol.tv.setText(getString(R.string.platform_header_vol_24h));
        mHeaderChildFinance = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_platform_child, mHeaderBinding.vp, false);
        mHeaderChildFinance.tv.setText(getString(R.string.platform_header_finance_in));

        mHeaderChildren.add(mHeaderChildVol.getRoot());
        mHeaderChildren.add(mHeaderChildFinance.getRoot());

        mHeaderBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page indicator in step with the page that is selected.
                mHeaderBinding.indication.setSelectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages are the views already built in mHeaderChildren. instantiateItem adds that same
        // view and returns it as the key, so isViewFromObject compares by identity, and
        // destroyItem detaches the view without discarding it.
        mHeaderBinding.vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mHeaderChildren.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mHeaderChildren.get(position));
                return mHeaderChildren.get(position);
            }
        });
        mAdapter.addHeaderView(mHeaderBinding.getRoot());

    }

    //交易量占比
    private void updateVolView() {
        // the chart shows the top six exchanges
        if (mData.size() < 6)
            return;

        List<MyBarEntry> entries = new ArrayList<>();
        MyBarEntry entry;

        for (int i = 0; i < 6; i++) {
            entry = new MyBarEntry();
            // The bars are the first six entries of mData in list order, with x running from 0 to
            // 5.
            entry.value = (float) mData.get(i).getVolume24H();
            entry.x = i;

            entry.xLabel = mData.get(i).getName();
            // Each label is the entry's share of the presenter's total volume as a percentage. For
            // example, a volume of 50 out of a total of 200 gives 25, shown with a percent sign.
            entry.valueStr = TextUtil.formatThousands(mData.get(i).getVolume24H() / mPresenter.getTotalVol() * 100) + "%";

            entries.add(entry);
        }
        mHeaderChildVol.bar.setData(entries);
        // setData only replaces the entries, and notifyDataChanged redraws the chart.
        mHeaderChildVol.bar.notifyDataChanged();
    }

    //资金流入占比
    private void updateFinancein() {
        // Colours are set before the size check, so a change in rise or fall colour is applied
        // even when the data is not replaced. The rise colour comes first and the fall colour
        // second.
        List<Integer> colors = new ArrayList<>();
        colors.add(ConfigManager.getRiseColor(mActivity));
        colors.add(ConfigManager.getFallColor(mActivity));
        mHeaderChildFinance.bar.setColors(colors);

        // Needs at least six entries, because it reads three from each end of the list.
        if (mPresenter.getFinanceSortList().size() < 6)
            return;

        List<MyBarEntry> entries = new ArrayList<>();
        MyBarEntry entry;
        for (int i = 0; i < 6; i++) {
            entry = new MyBarEntry();
            // Bars 0 to 2 take the list's first three entries, and bars 3 to 5 take its last
            // three. With a size of 10, i = 3, 4 and 5 map to indexes 7, 8 and 9.
            entry.value = (float) (i < 3 ? mPresenter.getFinanceSortList().get(i).getFinanceIn() : mPresenter.getFinanceSortList().get(mPresenter.getFinanceSortList().size() - 6 + i).getFinanceIn());
            entry.x = i;
            entry.xLabel = i < 3 ? mPresenter.getFinanceSortList().get(i).getName() : mPresenter.getFinanceSortList().get(mPresenter.getFinanceSortList().size() - 6 + i).getName();

            // The label is the first element of the array that getAmountVolAndUnit returns for the
            // same inflow value as the bar.
            entry.valueStr = CoinPriceManager.getAmountVolAndUnit(i < 3 ? mPresenter.getFinanceSortList().get(i).getFinanceIn() : mPresenter.getFinanceSortList().get(mPresenter.getFinanceSortList().size() - 6 + i).getFinanceIn())[0];
            entries.add(entry);
        }
        mHeaderChildFinance.bar.setData(entries);
        mHeaderChildFinance.bar.notifyDataChanged();
    }


}
