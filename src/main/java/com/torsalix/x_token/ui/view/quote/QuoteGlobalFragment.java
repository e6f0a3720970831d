/*
 * Shows the global quote page: a pull-to-refresh list of expandable coin groups under a header
 * with rise, flat and fall counts, plus a pinned group bar that follows scrolling. A refresh asks
 * the presenter for grouped data and coin counts, and the results come back through show and
 * showCoinInfo, or handleDataErr on failure. After each load, expand toggle, idle scroll or
 * visibility event, the page drops its socket coin subscription and subscribes the coins of
 * expanded groups again. Socket messages go to the presenter through onAppEvent, and single rows
 * are redrawn through handleDataOfPosition.
 */
package com.torsalix.x_token.ui.view.quote;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.FragmentQuoteGlobalBinding;
import com.torsalix.x_token.databinding.ItemQuoteGlobalHeaderBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteMarketAdapter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteGlobalContract;
import com.torsalix.x_token.ui.view.quote.item.ExpandGroupItemEntity;
import com.torsalix.x_token.ui.view.quote.item.GroupItem;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalPresenter;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * View half of QuoteGlobalContract; mPresenter is injected in initInject and returned from
 * getPresenter for the base fragment.
 */
public class QuoteGlobalFragment extends BaseFragment implements QuoteGlobalContract.View {

    /**
     * Groups bound to the list; the adapter and presenter share this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> mData = new ArrayList<>();
    /**
     * Used by onItemClick to build the coin list handed to DetailActivity, while mData supplies
     * the exchange branch.
     */
    private List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> mTotal = new ArrayList<>();//分组后,总
    FragmentQuoteGlobalBinding mBinding;
    private QuoteMarketAdapter mInnerAdapter;
    private HeaderAndFooterWrapper mAdapter;
    private int mSocketRate = AppCfg.mDefaultSocketDuration;
    private ItemQuoteGlobalHeaderBinding mHeaderBinding;
    @Inject
    QuoteGlobalPresenter mPresenter;

    private int mFirstPosition = 0;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static QuoteGlobalFragment newInstance() {
        Bundle args = new Bundle();
        QuoteGlobalFragment fragment = new QuoteGlobalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quote_global;
    }

    /**
     * mViewDataBinding is set on the base fragment by the members injector, so this cast only
     * works after injection.
     */
    @Override
    protected View initBinding() {
        mBinding = (FragmentQuoteGlobalBinding) mViewDataBinding;
        return mBinding.getRoot();
    }

    @Override
    public void initViews() {
        // The adapter holds mData itself, so later clear/addAll calls on mData change what it
        // shows once notified.
        mInnerAdapter = new QuoteMarketAdapter(mData, mActivity);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
        mBinding.recycler.setAdapter(mAdapter);
        // The header is added to the wrapper, not to mData, so adapter position 0 is the header
        // and group i sits at adapter position i + 1; handleDataOfPosition and onScrolled rely on
        // that offset.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_quote_global_header, mBinding.recycler, false);
        mBinding.srlQuote.setEnableLoadMore(false);
        mAdapter.addHeaderView(mHeaderBinding.getRoot());
        mBinding.flPinned.setVisibility(View.GONE);
        // getData triggers this through autoRefresh; both presenter requests run in parallel and
        // answer through show/showCoinInfo or handleDataErr, which end the refresh.
        mBinding.srlQuote.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getData();
                mPresenter.getCoinInfo();
            }
        });
        // Resubscribes only once scrolling stops, so a fling does not churn socket subscriptions
        // on every frame.
        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setWsCoinsPairs();
                }
            }
        });
        mBinding.srlQuote.setEnableLoadMore(false);
    }

    /**
     * Uses mInnerAdapter, so initViews must have run first or this throws a NullPointerException.
     */
    @Override
    public void initListeners() {
        mInnerAdapter.setOnExpandChangeListener(new QuoteMarketAdapter.onMultiListener() {
            @Override
            public void onExpandChange(int groupPosition) {
                // Toggles the flag on the shared group, mirrors it in the presenter, redraws all
                // rows, then resubscribes because the set of expanded coins changed.
                mData.get(groupPosition).setExpand(!mData.get(groupPosition).isExpand());
                mPresenter.setExpandState(groupPosition, mData.get(groupPosition).isExpand());
                mAdapter.notifyDataSetChanged();
                setWsCoinsPairs();
            }

            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                List<MarketEntity> entities = new ArrayList<>();
                boolean coinCenter = true;
                // The whole child list of the tapped group becomes the list of entities, and
                // childPosition selects which one DetailActivity opens first.
                List<QuoteGlobalEntity> childList = mTotal.get(groupPosition).getChildList();
                for (QuoteGlobalEntity quoteGlobalEntity : childList) {
                    coinCenter = TextUtils.isEmpty(quoteGlobalEntity.getExchange_id());
                    MarketEntity marketEntity = new MarketEntity();
                    marketEntity.setCoin_id(quoteGlobalEntity.getCoin_id());
                    marketEntity.setSymbol(quoteGlobalEntity.getSymbol());
                    marketEntity.setEn_name(quoteGlobalEntity.getEn_name());
                    marketEntity.setCn_name(quoteGlobalEntity.getCn_name());
                    marketEntity.setExchangeId(quoteGlobalEntity.getExchange_id());
                    marketEntity.setName(quoteGlobalEntity.getEn_name());
                    entities.add(marketEntity);
                }
                // A child with no exchange id is treated as a coin and opens the coin detail;
                // otherwise the exchange page opens for the tapped child.
                if (coinCenter) {
                    DetailActivity.launch(mActivity, entities, childPosition, 0);
                } else {
                    String exchangeId = mData.get(groupPosition).getChildList().get(childPosition).getExchange_id();
                    ExchangeActivity.launch(mActivity, exchangeId, mData.get(groupPosition).getChildList().get(childPosition).getEn_name()
                            , mData.get(groupPosition).getChildList().get(childPosition).getCn_name());

                }
            }

            @Override
            public void onMoreClick(int groupPosition) {
                // Opens the full list for this group's type, titled with the group's name
                // resource.
                int type = mData.get(groupPosition).getParent().getType();
                QuoteGlobalListActivity.launch(mActivity, type, getString(mData.get(groupPosition).getParent().getGroupName()));
            }
        });

        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Drives the pinned group bar: hides it at the top of the list, pushes it up as the
            // next row slides under it, and sets its label, arrow and click target to the group
            // now at the top.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mData.size() <= 0) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0 is the header; position mData.size() is the last group. Either way
                // the bar is hidden and nothing else runs.
                int pos = manager.findFirstVisibleItemPosition();
                //头部或者尾部
                if (pos == mData.size() || pos == 0) {
                    mBinding.flPinned.setVisibility(View.GONE);
                    return;
                }

                // The row after the first visible one is the next row that can push the pinned bar
                // up.
                View view = manager.findViewByPosition(pos + 1);

                // If the next row is not laid out, only the margin is reset; visibility, label and
                // click target keep their previous values.
                if (view == null) {
                    ViewGroup.MarginLayoutParams lpRank = (ViewGroup.MarginLayoutParams) mBinding.flPinned.getLayoutParams();
                    lpRank.topMargin = 0;
                    mBinding.flPinned.setLayoutParams(lpRank);
                    return;
                }

                mBinding.flPinned.setVisibility(View.VISIBLE);

                // The bar is pushed up only while the next row's top lies inside the bar's height;
                // otherwise it sits at margin 0.
                if (view.getTop() <= mBinding.flPinned.getHeight() && view.getTop() > 0) {
                    ViewGroup.MarginLayoutParams lpRank = (ViewGroup.MarginLayoutParams) mBinding.flPinned.getLayoutParams();
                    // Example: with a bar 40 px tall and the next row's top at 25 px, topMargin
                    // becomes -15, so 15 px of the bar slides out of view.
                    lpRank.topMargin = -mBinding.flPinned.getHeight() + view.getTop();
                    mBinding.flPinned.setLayoutParams(lpRank);

                } else {
                    ViewGroup.MarginLayoutParams lpRank = (ViewGroup.MarginLayoutParams) mBinding.flPinned.getLayoutParams();
                    lpRank.topMargin = 0;
                    mBinding.flPinned.setLayoutParams(lpRank);
                }
                // Captured as final for the click listener below; it is a group index into mData,
                // not an adapter position.
                final int position;
                // When the next row has reached the top, adapter position pos maps to group pos;
                // otherwise the first visible row is group pos - 1, because of the header offset.
                if (view.getTop() <= 0) {
                    pos = manager.findFirstVisibleItemPosition();
                    mBinding.tvGroup.setText(mData.get(pos).getParent().getGroupName());
                    mBinding.ivArrow.setImageResource(mData.get(pos).isExpand() ? R.drawable.ico_chevron_down_blue_market : R.drawable.ico_chevron_right_blue_market);
                    position = manager.findFirstVisibleItemPosition();
                } else {
                    mBinding.tvGroup.setText(mData.get(pos - 1).getParent().getGroupName());
                    mBinding.ivArrow.setImageResource(mData.get(pos - 1).isExpand() ? R.drawable.ico_chevron_down_blue_market : R.drawable.ico_chevron_right_blue_market);
                    position = manager.findFirstVisibleItemPosition() - 1;
                }
                // A new listener is set on every scroll callback, so a tap always toggles the
                // group the bar currently shows, just as the in-list expand toggle does.
                mBinding.flPinned.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(position).setExpand(!mData.get(position).isExpand());
                        mPresenter.setExpandState(position, mData.get(position).isExpand());
                        mAdapter.notifyDataSetChanged();
                        setWsCoinsPairs();
                    }
                });
            }
        });

    }

    @Override
    public void initParams() {
        // Reads the socket interval from public preferences, falling back to the app default when
        // nothing is stored.
        mSocketRate = SPUtil.getIntPub("16", AppCfg.mDefaultSocketDuration);
    }

    @Override
    public void getData() {
        // Starts the refresh layout's refresh, which fires the listener set in initViews and so
        // loads both data sets.
        mBinding.srlQuote.autoRefresh();
    }

    @Override
    public void show(List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> data, List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> total) {
        // Both lists are refilled in place before the refresh ends; setWs then subscribes using
        // the new expand states.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
        mTotal.clear();
        mTotal.addAll(total);
        mBinding.srlQuote.finishRefresh();
        setWs();
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public void showCoinInfo(HashMap<String, Integer> data) {
        // Bar widths come from layout weights equal to the counts, so the rise, flat and fall bars
        // share the row in proportion; counts of 30, 10 and 60 give 30%, 10% and 60%.
        LinearLayout.LayoutParams paramsUp = (LinearLayout.LayoutParams) mHeaderBinding.viewRise.getLayoutParams();
        LinearLayout.LayoutParams paramsEqual = (LinearLayout.LayoutParams) mHeaderBinding.viewNormal.getLayoutParams();
        LinearLayout.LayoutParams paramsDown = (LinearLayout.LayoutParams) mHeaderBinding.viewFall.getLayoutParams();
        // Each value is unboxed from the map, so a missing "up", "equal" or "down" key throws a
        // NullPointerException.
        paramsUp.weight = 0 + data.get("up");
        paramsEqual.weight = 0 + data.get("equal");
        paramsDown.weight = 0 + data.get("down");
        mHeaderBinding.viewFall.setLayoutParams(paramsDown);
        mHeaderBinding.viewNormal.setLayoutParams(paramsEqual);
        mHeaderBinding.viewRise.setLayoutParams(paramsUp);
        mHeaderBinding.tvRise.setText(mActivity.getString(R.string.quote_rise, data.get("up")));
        mHeaderBinding.tvFall.setText(mActivity.getString(R.string.quote_fall, data.get("down")));

        // A stored 0, or no stored value, gives a green rise bar and red fall bar; any other value
        // swaps the two colors.
        if (SPUtil.getIntPub("30", 0) == 0) {
            mHeaderBinding.viewRise.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_quote_overview_left));
            mHeaderBinding.viewFall.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_quote_overview_right));
            mHeaderBinding.tvRise.setTextColor(mActivity.getResources().getColor(R.color.text_green));
            mHeaderBinding.tvFall.setTextColor(mActivity.getResources().getColor(R.color.text_red));
        } else {
            mHeaderBinding.viewRise.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_quote_overview_left_red));
            mHeaderBinding.viewFall.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_quote_overview_right_green));
            mHeaderBinding.tvRise.setTextColor(mActivity.getResources().getColor(R.color.text_red));
            mHeaderBinding.tvFall.setTextColor(mActivity.getResources().getColor(R.color.text_green));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleDataOfPosition(int groupPosition, int childPosition) {
        // Ignores out-of-range groups and collapsed ones, since a collapsed group shows no child
        // rows to update.
        if (groupPosition < 0 || groupPosition >= mInnerAdapter.getItemCount() || !mData.get(groupPosition).isExpand()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recycler.getLayoutManager();
        // Group rows sit one position after their index because of the header; v is null when that
        // row is off screen, and renderChange receives it as it is.
        View v = layoutManager.findViewByPosition(groupPosition + 1);
        mInnerAdapter.renderChange(v, mData.get(groupPosition).getChildList().get(childPosition), groupPosition, childPosition);
    }

    @Override
    public List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> getDataSource() {

        // Returns the live list rather than a copy, so the presenter reads the same expand states
        // and children the adapter draws.
        return mData;
    }

    @Override
    public void handleDataErr() {
        showToast(R.string.all_network_error);
        mBinding.srlQuote.finishRefresh();
    }

    @Subscribe
    public void onAppEvent(AppEvent appEvent) {
        switch (appEvent.getType()) {
            case WS_GET_MESSAGE:
                // Socket data is dropped until the first load has filled mData.
                if (mData.size() == 0) {
                    return;
                }
                // The payload must parse as a JSON array; arrays with fewer than three elements
                // are ignored, and anything else goes to the presenter as the raw string.
                JSONArray arr = JSON.parseArray(appEvent.getDatas());
                if (arr.size() < 3) {
                    return;
                }
                // The presenter parses the message against getDataSource and can call back into
                // handleDataOfPosition.
                mPresenter.updateWsData(appEvent.getDatas());
                break;
            case WS_OPEN:
                setWs();
                break;
            case SOCKET_DURATION_CHANGE:
                mSocketRate = SPUtil.getIntPub("16", AppCfg.mDefaultSocketDuration);
                setWs();
                break;
            case RATE_CHANGE:
            case UNIT_CHANGE:
            case REN_GREEN_CHANGE:
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case QUOTE_VISIBLE:
                // The data string must parse as an integer; "1" means visible, and subscribing
                // waits until the base fragment has set mInit.
                if (Integer.valueOf(appEvent.getDatas()) == 1 && mInit) {// 0不可见，1可见
                    setWsCoinsPairs();
                }
                break;
        }
    }

    /**
     * 可见的item设置ws
     */
    private void setWsCoinsPairs() {
        // Subscribes the coins of every expanded group from the first group up to the last one on
        // screen, skipping type 4 groups.
        if (mData == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recycler.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // The old subscription is cleared before the visible range is checked, so an empty layout
        // leaves no coins subscribed.
        SocketManager.unSubscribeCoin();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition == -1) {
            return;
        }
        /**
         * 记录ws中订阅的所有币对，也就是有变化更新的币对，是group和数据的总和
         */
        List<String> localWsCoinList = new ArrayList<>();
        // The loop starts at group 0, not the first visible one, so expanded groups scrolled above
        // the screen stay subscribed. lastVisibleItemPosition is an adapter position, so the
        // exclusive bound covers groups 0 to last - 1 (last visible 4 covers groups 0 to 3).
        for (int i = 0; i < lastVisibleItemPosition; ++i) {
            if (i > mData.size()) {
                return;
            }
            ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> entity = mData.get(i);
            // Collapsed groups and groups of type 4 add no coins.
            if (!entity.isExpand() || entity.getParent().getType() == 4) {// 如果折叠或者type==4，继续下一条
                continue;
            }
            List<QuoteGlobalEntity> childList = entity.getChildList();
            int size = childList.size();
            for (int j = 0; j < size; ++j) {
                localWsCoinList.add(childList.get(j).getCoin_id());
            }
        }
        // Coin ids from all included groups go out in one subscribe call, and only if at least one
        // was found.
        if (localWsCoinList.size() > 0) {
            SocketManager.subscribeCoinList(localWsCoinList);
        }

    }

    @Override
    public void onDestroyView() {
        // Drops the coin subscription when the view goes away, so updates stop being requested for
        // this page.
        super.onDestroyView();
        SocketManager.unSubscribeCoin();
    }

    /**
     * 设置ws
     */
    private void setWs() {
        // Clears the current subscription, then subscribes coins of expanded groups among the
        // first seven, skipping type 4. Only the page on screen does this, as unsubscribing drops
        // the channels of every page.
        if (!getUserVisibleHint() || getParentFragment() == null || !getParentFragment().getUserVisibleHint()) {
            return;
        }
        SocketManager.unSubscribeCoin();
        /**
         * 记录ws中订阅的所有币对，也就是有变化更新的币对，是group和数据的总和
         */
        List<String> localWsCoinList = new ArrayList<>();
        // A fixed count of seven groups is used instead of the layout manager's range; with three
        // groups the loop stops at i = 3.
        int lastVisibleItemPosition = 7;// 展示7项
        for (int i = 0; i < lastVisibleItemPosition; ++i) {
            if (i >= mData.size()) {
                break;
            }
            ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> entity = mData.get(i);
            if (!entity.isExpand() || entity.getParent().getType() == 4) {// 如果折叠或者type==4，继续下一条
                continue;
            }
            List<QuoteGlobalEntity> childList = entity.getChildList();
            int size = childList.size();
            for (int j = 0; j < size; ++j) {
                localWsCoinList.add(childList.get(j).getCoin_id());
            }
        }
        if (localWsCoinList.size() > 0) {
            SocketManager.subscribeCoinList(localWsCoinList);
        }
    }

}
