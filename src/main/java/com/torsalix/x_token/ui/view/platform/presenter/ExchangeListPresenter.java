/*
 * Keeps the view's list of exchange trading-pair rows current. getData fetches and parses the
 * rows, sort reorders the view's list in place, and updateWsData patches single rows from socket
 * messages. The view owns the displayed list and this presenter writes into it directly.
 * mBackUpData keeps the same rows in server order so that sort type 2 can restore them. getData
 * ends by calling sort with the view's current settings, so a fresh load arrives already ordered
 * and is shown through handleData(0). Socket updates report only the changed position, so the view
 * can redraw that single row.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeListContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ExchangeListPresenter extends BaseRxPresenter<ExchangeListContract.View> implements ExchangeListContract.Presenter {
    /**
     * Holds the last loaded rows in the order the server sent them, and sorting never reorders it.
     * It holds the same entity objects as the view's list, so in-place socket updates show up here
     * too and survive a restore.
     */
    private List<MarketEntity> mBackUpData = new ArrayList<>();

    @Inject
    public ExchangeListPresenter(RetrofitHelper mRetrofitHelper) {
        super(mRetrofitHelper);
    }

    @Override
    public void getData(String exchangeId, final String exchangeName) {
        // With no view attached nothing is requested, since the subscriber would need the view's
        // list.
        if (null == mView) {
            return;
        }
        addSubscribe(mRetrofitHelper.coinAPI()
                .getExchangePairs(exchangeId)
                .map(new Function<RespBean, List<MarketEntity>>() {
                    @Override
                    public List<MarketEntity> apply(RespBean respBean) throws Exception {

                        // Each entry of data is a positional array rather than an object. The
                        // column index is the only link to each field, so any change to the
                        // server's column order has to be matched by the indexes below.
                        List<MarketEntity> list = new ArrayList<>();
                        JSONObject object = JSON.parseObject(respBean.getData());
                        object.getIntValue("count");
                        JSONArray data = JSON.parseArray(object.getString("data"));
                        // A missing data field gives an empty list, not an error. The subscriber
                        // then clears the view's rows.
                        if (null == data) {
                            return list;
                        }
                        for (int i = 0; i < data.size(); i++) {

                            JSONArray element = data.getJSONArray(i);
                            // Null entries are skipped, so the result can be shorter than the data
                            // array.
                            if (null != element) {
                                MarketEntity entity = new MarketEntity();
                                // Coin type 1 marks rows built from exchange pairs. updateWsData
                                // matches exchange messages only against type 1 rows and coin
                                // messages only against the others.
                                entity.setCoinType(1);
                                //exchange_id
                                entity.setExchangeId(element.getString(0));
                                //base_currency
                                entity.setBaseAssets(element.getString(1));
                                //quote_currency
                                entity.setQuoteAssets(element.getString(2));
                                //last
                                entity.setPrice(TextUtil.getDouble(element.getString(3)));
                                //last_usd
                                entity.setPrice_usd(TextUtil.getDouble(element.getString(4)));

                                // sortUsd is the key that sortDataByPrice compares. It starts as
                                // the USD price and has to be refreshed whenever price_usd
                                // changes.
                                entity.setSortUsd(entity.getPrice_usd());
                                //quote_liquidity_usd
                                entity.setQuotePriceUsd(TextUtil.getDouble(element.getString(5)));
                                //base_volume_24
                                entity.setBaseVolume(TextUtil.getDouble(element.getString(6)));
                                //quote_volume_24
                                entity.setQuoteVolume(TextUtil.getDouble(element.getString(7)));
                                //t 时间戳
                                entity.setTimestamp(element.getLongValue(8));
                                //状态
                                entity.setState(element.getIntValue(9));
                                //base_img
                                entity.setIcon(element.getString(10));
                                //base_coin_id
                                entity.setBaseCoinId(element.getString(11));
                                //quote_coin_id
                                entity.setQuoteCoinid(element.getString(12));
                                //base_coin_name_cn
                                entity.setCn_name(element.getString(13));
                                //base_coin_name_en
                                entity.setEn_name(element.getString(14));
                                //今日涨跌百分比
                                entity.setPercent_change_today(TextUtil.getDouble(element.getString(15)));
                                //k_line_enable
                                entity.setK_line_enable(element.getBoolean(16));
                                //24小时交易量USD
                                entity.setVolume_usd_24h(-1.0D);

                                // The name comes from the caller, not the response, so every row
                                // from one load carries the same exchange name. The 24-hour USD
                                // volume above starts at -1 until a socket update fills it in.
                                entity.setExchangeName(exchangeName);

                                list.add(entity);

                            }
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MarketEntity>>() {
                    @Override
                    public void accept(List<MarketEntity> list) throws Exception {
                        // Both lists are cleared and refilled from the same result, so the backup
                        // gets the new server order before sort reorders only the view's list.
                        mBackUpData.clear();
                        mView.getDataSource().clear();
                        mView.getDataSource().addAll(list);
                        mBackUpData.addAll(list);
                        // Reuses the view's current sort field and direction so a reload keeps the
                        // chosen ordering. The view is refreshed by handleData(0) in sort's
                        // subscriber, not here.
                        sort(mView.getOrderParam(), mView.getOrder());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view hears about the failure with -1 directly, while the toast runs
                        // inside safeRun.
                        mView.handleData(-1);
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                            }
                        });
                    }
                }));
    }

    @Override
    public void updateWsData(final String data) {
        if (mView == null) {
            return;
        }
        // subscribeOn and observeOn both use the main thread, so the row edits and the refresh
        // callback run on the same thread.
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<MarketEntity> list = mView.getDataSource();
                // If data is not a JSON array with a first element, the throw here or on the next
                // line goes to DefaultErrorConsumer and no row changes.
                JSONArray array = JSON.parseArray(data);
                // A key without a colon is read as a coin message. A key with a colon is read as
                // an exchange message keyed exchangeId:base/quote; for example, exchange id e,
                // base A and quote B give e:A/B.
                if (!array.getString(0).contains(":")) {
                    //coin的数据
                    MarketEntity entity = null;
                    int position = -1;
                    if (mView == null || mView.getDataSource() == null) {
                        return;
                    }
                    for (int i = 0; i < mView.getDataSource().size(); i++) {
                        // Only rows whose coin type is not 1 can match a coin message, matched by
                        // coin id against the key. The first match wins.
                        if (mView.getDataSource().get(i).getCoinType() != 1
                                && mView.getDataSource().get(i).getCoin_id().equals(array.getString(0))) {
                            entity = mView.getDataSource().get(i);
                            position = i;
                            break;
                        }
                    }
                    if (entity != null) {
                        //记录与上次价格的差值
                        double tempPrice = entity.getPrice_usd();
                        double tempChange = TextUtil.getDouble(array.getString(1));
                        // The difference is old USD price minus new, taken before the overwrite
                        // below: 10.0 before and 10.5 now gives -0.5, so a rise is stored as
                        // negative. Without that order it would always be zero.
                        double tempValue = tempPrice - tempChange;
                        entity.setChangeValue(tempValue);
                        //更新
                        entity.setPrice_usd(tempChange);
                        //更新24小時變動百分比
                        entity.setPercent_change_24h(TextUtil.getDouble(array.getString(2)));
                        //更新24小时成交量
                        entity.setVolume_usd_24h(TextUtil.getDouble(array.getString(3)));
                        // Coin messages carry the USD price at index 1, the 24-hour percent at 2
                        // and the 24-hour volume at 3. Only a matched row emits its position.
                        emitter.onNext(position);
                    }
                } else {
                    //ex 的数据
                    int position = -1;
                    for (int i = 0; i < list.size(); i++) {
                        MarketEntity entity = list.get(i);
                        // Builds the same exchangeId:base/quote form as the message key so it can
                        // be compared as a plain string.
                        String symbol = entity.getExchangeId() + ":" + entity.getBaseAssets() + "/" + entity.getQuoteAssets();
                        if (entity.getCoinType() == 1 && symbol.equals(array.getString(0))) {
                            position = i;
                            // Exchange messages are one field longer than coin messages: quote
                            // price at 1, USD price at 2, today's percent at 3 and 24-hour volume
                            // at 4.
                            entity.setPrice(TextUtil.getDouble(array.getString(1)));
                            //记录与上次价格的差值
                            double tempPrice = entity.getPrice_usd();
                            double tempChange = TextUtil.getDouble(array.getString(2));
                            // Same old-minus-new difference as in the coin branch, computed before
                            // price_usd is replaced.
                            double tempValue = tempPrice - tempChange;
                            entity.setChangeValue(tempValue);
                            //更新
                            entity.setPrice_usd(tempChange);
                            // Keeps the price sort key in step with the new USD price. The list is
                            // not re-sorted, so the row stays where it is until the next sort.
                            entity.setSortUsd(entity.getPrice_usd());
                            //更新今日涨跌百分比
                            entity.setPercent_change_today(TextUtil.getDouble(array.getString(3)));
                            //更新24小时成交量
                            entity.setVolume_usd_24h(TextUtil.getDouble(array.getString(4)));
                            // Stops at the first matching row, so a later duplicate of the same
                            // pair keeps its old values.
                            break;
                        }
                    }
                    // position stays -1 when no row matched, and then only completion follows.
                    if (position != -1) {
                        emitter.onNext(position);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    // Called once for each emitted position, so a message refreshes at most one
                    // row.
                    @Override
                    public void accept(Integer integer) throws Exception {
                        //刷新item
                        mView.handleDataOfPosition(integer);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void sort(final int type, final int order) {
        if (mView == null) {
            return;
        }
        // Reorders the view's list in place inside an Observable so that bindLoading can wrap it.
        // Type 0 sorts by sortUsd, type 1 by today's percent, and type 2 restores server order
        // from mBackUpData. Any other type leaves the list unchanged but still reports success
        // through handleData(0).
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                switch (type) {
                    case 0:
                        sortDataByPrice(order);
                        break;
                    case 1:
                        sortDataByPercent(order);
                        break;
                    case 2:
                        // Restoring ignores order. The refilled list holds the same entity
                        // objects, which already carry any socket updates.
                        mView.getDataSource().clear();
                        mView.getDataSource().addAll(mBackUpData);
                        break;
                }
                // The emitted value is never read; it only triggers handleData(0) in the
                // subscriber.
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mView.handleData(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                // A failure during sorting is shown as -1 together with the
                                // network-error toast, both inside safeRun.
                                mView.handleData(-1);
                                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                            }
                        });
                    }
                }));
    }

    /**
     * 按照价格进行排序
     */
    private void sortDataByPrice(final int order) {
        // Insertion sort by adjacent swaps. Order 0 puts larger sortUsd first, and any other order
        // puts smaller first. Strict comparisons stop at equal keys, so ties keep their order.
        // Example with order 0 on 3, 7, 5: 7 swaps ahead of 3 to give 7, 3, 5, then 5 swaps past 3
        // and stops at 7, giving 7, 5, 3.
        List<MarketEntity> list = mView.getDataSource();
        if (order == 0) {
            for (int i = 1; i < list.size(); i++) {
                MarketEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && temp.getSortUsd() > list.get(j - 1).getSortUsd(); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                MarketEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && temp.getSortUsd() < list.get(j - 1).getSortUsd(); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        }
    }

    /**
     * Same insertion sort on today's percent change: order 0 is descending, any other value
     * ascending, and ties keep their order. Reversed input costs a swap for every pair, and that
     * work runs on the main thread because of sort's subscribeOn.
     */
    private void sortDataByPercent(final int order) {
        List<MarketEntity> list = mView.getDataSource();
        if (order == 0) {
            for (int i = 1; i < list.size(); i++) {
                MarketEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && temp.getPercent_change_today() > list.get(j - 1).getPercent_change_today(); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                MarketEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && temp.getPercent_change_today() < list.get(j - 1).getPercent_change_today(); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        }
    }
}
