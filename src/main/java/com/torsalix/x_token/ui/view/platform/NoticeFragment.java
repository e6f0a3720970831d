/*
 * Shows an exchange's notices in a pull-to-refresh list. getData starts an automatic refresh,
 * whose listener asks the presenter for notices for mExchangeId with true; load-more asks with
 * false. getDataSource hands out the same list the adapter renders, so its contents appear once
 * handleNotice stops the indicators, sets whether load-more is allowed and calls
 * notifyDataSetChanged. Tapping an item opens NoticeDetailActivity with that notice serialized to
 * JSON.
 */
package com.torsalix.x_token.ui.view.platform;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.FragmentNoticeBinding;
import com.torsalix.x_token.entity.NoticeEntity;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.platform.adapter.NoticeAdapter;
import com.torsalix.x_token.ui.view.platform.contract.NoticeContract;
import com.torsalix.x_token.ui.view.platform.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 交易所公告
 */
public class NoticeFragment extends BaseFragment implements NoticeContract.View {

    private FragmentNoticeBinding mBinding;
    @Inject
    NoticePresenter mPresenter;
    private List<NoticeEntity> mData = new ArrayList<>();
    private NoticeAdapter mAdapter;
    private String mExchangeId;

    public static Fragment newInstance() {
        return new NoticeFragment();
    }

    /**
     * Stores the exchange id in the arguments so initParams can restore it. newInstance leaves the
     * id null unless setExchangeId is called.
     */
    public static Fragment newInstabce(String  exchangeId) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("exchangeId", exchangeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentNoticeBinding) mViewDataBinding;
        return mBinding.getRoot();
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        // Without the key, mExchangeId keeps whatever setExchangeId stored, or stays null.
        if (getArguments() != null && getArguments().containsKey("exchangeId")) {
            mExchangeId = getArguments().getString("exchangeId");
        }
    }

    /**
     * Takes effect at the next refresh or load-more, because both listeners read the field when
     * they fire.
     */
    public void setExchangeId(String  exchangeId) {
        mExchangeId = exchangeId;
    }

    @Override
    public void initViews() {
        mBinding.sml.setEnableRefresh(true);
        // Load-more stays off until handleNotice turns it on using the flag it receives.
        mBinding.sml.setEnableLoadMore(false);
        mBinding.sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getNotice(mExchangeId, true);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getNotice(mExchangeId, false);
            }
        });
        // recyclerView
        mAdapter = new NoticeAdapter(mData, mActivity);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // The tapped entity is serialized with fastjson and parsed back by the detail
                // screen's initParams.
                NoticeDetailActivity.launch(mActivity, JSON.toJSONString(mData.get(position)));
            }
        });
    }

    @Override
    public void getData() {
        // 准备开始拉取数据
        mBinding.sml.autoRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void handleNotice(boolean enable) {
        // Both finish calls run whichever request completed, so whichever indicator is active is
        // ended.
        mBinding.sml.finishRefresh();
        mBinding.sml.finishLoadMore();
        mBinding.sml.setEnableLoadMore(enable);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadErrorView() {
        // On error the indicators stop, but the list and the load-more setting stay as they were.
        mBinding.sml.finishRefresh();
        mBinding.sml.finishLoadMore();
    }

    @Override
    public List<NoticeEntity> getDataSource() {
        return mData;
    }

}
