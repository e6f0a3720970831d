/*
 * Fetches data for the market-capitalisation detail screen. getDetail loads one detail object with
 * bindLoading composed around the call and hands it to the view. getMarketCaptTrend loads trend
 * points for a key and returns them with the caller's type tag, so the view can tell which request
 * answered. Parsing runs in the map steps before the switch to the main thread. Detail errors go
 * to DefaultErrorConsumer, while trend errors show a network-error toast and pass null to
 * handleTrend.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.MarketCapDetailContract;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 货币市值详情页
 */
public class MarketCapDetailPresenter extends BaseRxPresenter<MarketCapDetailContract.View> implements MarketCapDetailContract.Presenter {
    @Inject
    public MarketCapDetailPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getDetail() {
        addSubscribe(mRetrofitHelper.coinAPI().getMarketDetailData()
                .compose(bindLoading())
                .map(new Function<RespBean, MarketCapEntity>() {
                    @Override
                    public MarketCapEntity apply(RespBean respBean) throws Exception {
                        // The whole data string is parsed straight into MarketCapEntity by field
                        // name.
                        return JSON.parseObject(respBean.getData(),MarketCapEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MarketCapEntity>() {
                    @Override
                    public void accept(MarketCapEntity marketCapEntity) throws Exception {
                       mView.handleDetail(marketCapEntity);

                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getMarketCaptTrend(String key, final String type) {
        addSubscribe(mRetrofitHelper.coinAPI().getMarketDetailTrend(key)
                .map(new Function<RespBean, List<TrendEntity>>() {
                    @Override
                    public List<TrendEntity> apply(RespBean respBean) throws Exception {
                        // The payload is an object whose data field is an array of rows, and each
                        // row is read by position. For example [1000,5,4,3,2] gives timestamp
                        // 1000, market cap 5, market cap excluding BTC 4, volume 3 and volume
                        // excluding BTC 2. An empty array returns the empty list at once.
                        JSONArray jsonArray=JSON.parseArray(JSON.parseObject(respBean.getData()).getString("data"));
                        List<TrendEntity>listEntities=new ArrayList<TrendEntity>();
                        if (jsonArray.size()==0)return listEntities;
                        for (int i = 0; i <jsonArray.size() ; i++) {
                            JSONArray sub=jsonArray.getJSONArray(i);
                            TrendEntity trendEntity=new TrendEntity();
                            trendEntity.setTimestamp(sub.getLongValue(0));
                            trendEntity.setMarketCapUsd(sub.getFloatValue(1));
                            trendEntity.setPriceUsd(sub.getFloatValue(1));
                            trendEntity.setMarketCapUsdExcludeBtc(sub.getFloatValue(2));
                            trendEntity.setVolumeUsd(sub.getFloatValue(3));
                            trendEntity.setVolumeUsdExcludeBtc(sub.getFloatValue(4));
                            listEntities.add(trendEntity);
                        }
                        return listEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TrendEntity>>() {
                    @Override
                    public void accept(List<TrendEntity> trendEntities) throws Exception {
                        mView.handleTrend(trendEntities,type);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure path passes null rather than an empty list, so handleTrend
                        // has to treat null as the error signal for that type.
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                                mView.handleTrend(null, type);
                            }
                        });

                    }
                }));
    }
}
