/*
 * Loads one of seven ranked quote lists over Retrofit and keeps the rows the view shows current
 * from websocket pushes. getData picks a request builder by category number. Each builder fetches
 * a RespBean on the io scheduler, moves to the main thread, and parses the response's data JSON,
 * whose rows are positional arrays, into QuoteGlobalEntity objects that go to mView.show; request
 * and parsing errors go to mView.handleDataErr instead. updateWsData later edits, in place, the
 * items the view exposes through getDataSource and tells the view which row changed, so it only
 * has an effect once that data source holds items with matching coin ids.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteGlobalListContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Relies on BaseRxPresenter for mRetrofitHelper, mView and addSubscribe, which every method here
 * uses.
 */
public class QuoteGlobalListPresenter extends BaseRxPresenter<QuoteGlobalListContract.View>
        implements QuoteGlobalListContract.Presenter {

    /**
     * Built by QuoteGlobalListPresenter_Factory; the helper is handed straight to the base class,
     * which is where mRetrofitHelper comes from in the request builders.
     */
    @Inject
    public QuoteGlobalListPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    /**
     * Category numbers 1 to 7 select, in order, the rise, fall, coin volume, exchange volume,
     * turnover, finance and new-coin lists, and each builder below parses its own column layout.
     */
    @Override
    public void getData(int category) {
        // Raw Observable type, so the List<QuoteGlobalEntity> that each builder's map emits
        // reaches the typed consumers below without a compile-time check.
        Observable observable;
        switch (category) {
            case 1:
                observable = getCoinRise();
                break;
            case 2:
                observable = getCoinFall();
                break;
            case 3:
                observable = getCoinCoinVolume();
                break;
            case 4:
                observable = getExchangeVolume();
                break;
            case 5:
                observable = getTurnover();
                break;
            case 6:
                observable = getFinance();
                break;
            case 7:
                observable = getNewMarket();
                break;
            default:
                observable = null;
                break;
        }
        // One subscription per call, registered through addSubscribe; calling getData again starts
        // another request rather than replacing the first one.
        addSubscribe(observable.subscribe(new Consumer<List<QuoteGlobalEntity>>() {
            @Override
            public void accept(List<QuoteGlobalEntity> d) throws Exception {
                // The list is newly built by the map step on every response, so the view receives
                // a fresh list each time rather than an update to the one it already has.
                mView.show(d);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable itself is dropped; the view is only told that loading failed,
                // whether the request or the JSON parsing threw.
                mView.handleDataErr();
            }
        }));
    }

    /**
     * Requests the coin quote list with Integer.MAX_VALUE, 0 and "in_order"; getCoinFall sends the
     * same call with only "reverse_order" changed. Because observeOn comes before map, the JSON
     * parsing below runs on the main thread, not on io.
     */
    private Observable getCoinRise() {
        return mRetrofitHelper.coinAPI()
                .getCoinsQuote(Integer.MAX_VALUE, 0, "in_order")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        // The data string must parse as a JSON object; its rows sit under the
                        // "coin" key here, while the other endpoints use "data".
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        int count = jsonObject.getIntValue("count");
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("coin");
                        // A missing "coin" array yields an empty list rather than an error, and a
                        // null row inside the array is skipped.
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                // Each row is read strictly by index: 0 to 5 are strings (coin_id,
                                // symbol, coin_name, icon, cn_name, en_name) and 6 to 14 are
                                // numbers parsed with TextUtil.getDouble. If the server reorders
                                // its columns, values land in the wrong fields without any error.
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    quoteGlobalEntity.setCoin_id(dataArray.getString(0));
                                    quoteGlobalEntity.setSymbol(dataArray.getString(1));
                                    quoteGlobalEntity.setCoin_name(dataArray.getString(2));
                                    quoteGlobalEntity.setIcon(dataArray.getString(3));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(4));
                                    quoteGlobalEntity.setEn_name(dataArray.getString(5));
                                    quoteGlobalEntity.setPrice_usd(TextUtil.getDouble(dataArray.getString(6)));
                                    quoteGlobalEntity.setAvailable_supply(TextUtil.getDouble(dataArray.getString(7)));
                                    quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setPercent_change_today(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setVolume_usd_24h(TextUtil.getDouble(dataArray.getString(10)));
                                    quoteGlobalEntity.setMax_price_24h(TextUtil.getDouble(dataArray.getString(11)));
                                    quoteGlobalEntity.setMin_price_24h(TextUtil.getDouble(dataArray.getString(12)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(13)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(14)));
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        // The list keeps the server's row order, so the ranking order comes from
                        // the requested order argument, not from sorting here.
                        return quoteGlobalEntityList;
                    }
                });
    }

    /**
     * Same request, same "coin" key and same 15-column row parsing as getCoinRise; only the order
     * argument differs.
     */
    private Observable getCoinFall() {
        return mRetrofitHelper.coinAPI()
                .getCoinsQuote(Integer.MAX_VALUE, 0, "reverse_order")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        int count = jsonObject.getIntValue("count");
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("coin");
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    quoteGlobalEntity.setCoin_id(dataArray.getString(0));
                                    quoteGlobalEntity.setSymbol(dataArray.getString(1));
                                    quoteGlobalEntity.setCoin_name(dataArray.getString(2));
                                    quoteGlobalEntity.setIcon(dataArray.getString(3));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(4));
                                    quoteGlobalEntity.setEn_name(dataArray.getString(5));
                                    quoteGlobalEntity.setPrice_usd(TextUtil.getDouble(dataArray.getString(6)));
                                    quoteGlobalEntity.setAvailable_supply(TextUtil.getDouble(dataArray.getString(7)));
                                    quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setPercent_change_today(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setVolume_usd_24h(TextUtil.getDouble(dataArray.getString(10)));
                                    quoteGlobalEntity.setMax_price_24h(TextUtil.getDouble(dataArray.getString(11)));
                                    quoteGlobalEntity.setMin_price_24h(TextUtil.getDouble(dataArray.getString(12)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(13)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(14)));
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        return quoteGlobalEntityList;
                    }
                });
    }

    /**
     * Volume ranking rows come from the "data" array and have 11 columns. They carry no coin_name
     * or icon, so the two names sit at 2 and 3 and the numbers start at index 4.
     */
    private Observable getCoinCoinVolume() {
        return mRetrofitHelper.coinAPI()
                .getVolumeRanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("data");
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    quoteGlobalEntity.setCoin_id(dataArray.getString(0));
                                    quoteGlobalEntity.setSymbol(dataArray.getString(1));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(2));
                                    quoteGlobalEntity.setEn_name(dataArray.getString(3));
                                    quoteGlobalEntity.setPrice_usd(TextUtil.getDouble(dataArray.getString(4)));
                                    // In this layout the 24h volume is column 5, ahead of the 24h
                                    // percent change at 6.
                                    quoteGlobalEntity.setVolume_usd_24h(TextUtil.getDouble(dataArray.getString(5)));
                                    quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(dataArray.getString(6)));
                                    quoteGlobalEntity.setMax_price_24h(TextUtil.getDouble(dataArray.getString(7)));
                                    quoteGlobalEntity.setMin_price_24h(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(10)));
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        return quoteGlobalEntityList;
                    }
                });
    }

    /**
     * Builds exchange rows, not coin rows. This method sets no coin_id, so these rows do not match
     * the coin_id lookup in updateWsData.
     */
    private Observable getExchangeVolume() {
        return mRetrofitHelper.coinAPI()
                .getExchanges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        int count = jsonObject.getIntValue("count");
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("data");
                        // Two passes over the same array. The first sums column 5, the 24h USD
                        // volume, of every non-null row, so the second pass can divide each
                        // exchange's volume by that total.
                        double totalAmount = 0;
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            JSONArray dataArray;
                            for (int i = 0; i < size; i++) {
                                dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    totalAmount += TextUtil.getDouble(dataArray.getString(5));
                                }
                            }
                        }
                        // The second pass repeats the null checks of the first, so a row that was
                        // skipped in the sum is also left out of the list.
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    // Example: volumes of 300 and 100 give a totalAmount of 400,
                                    // so accounting is 0.75 and 0.25, which is a fraction rather
                                    // than a percent. If the total is 0, the double division gives
                                    // NaN or Infinity instead of throwing.
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    // Exchange rows have 11 columns. en_name at 0 comes before
                                    // cn_name at 1, the reverse of the coin layouts, followed by
                                    // exchange_id, country, ticker count, volume, icon, tag and
                                    // the three finance figures.
                                    quoteGlobalEntity.setEn_name(dataArray.getString(0));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(1));
                                    quoteGlobalEntity.setExchange_id(dataArray.getString(2));
                                    quoteGlobalEntity.setCountry(dataArray.getString(3));
                                    quoteGlobalEntity.setTicker_num(TextUtil.getDouble(dataArray.getString(4)));
                                    quoteGlobalEntity.setVolume_24h_usd(TextUtil.getDouble(dataArray.getString(5)));
                                    quoteGlobalEntity.setIcon(dataArray.getString(6));
                                    quoteGlobalEntity.setTag(dataArray.getString(7));
                                    quoteGlobalEntity.setFinance_in(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(10)));
                                    // share of this exchange in the total 24h volume
                                    quoteGlobalEntity.setAccounting(quoteGlobalEntity.getVolume_24h_usd() / totalAmount);
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        return quoteGlobalEntityList;
                    }
                });
    }

    /**
     * Uses the same 11-column layout as getCoinCoinVolume, except that column 5 holds
     * turnover_rate instead of volume.
     */
    private Observable getTurnover() {
        return mRetrofitHelper.coinAPI()
                .getTurnoverRanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("data");
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    quoteGlobalEntity.setCoin_id(dataArray.getString(0));
                                    quoteGlobalEntity.setSymbol(dataArray.getString(1));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(2));
                                    quoteGlobalEntity.setEn_name(dataArray.getString(3));
                                    quoteGlobalEntity.setPrice_usd(TextUtil.getDouble(dataArray.getString(4)));
                                    quoteGlobalEntity.setTurnover_rate(TextUtil.getDouble(dataArray.getString(5)));
                                    quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(dataArray.getString(6)));
                                    quoteGlobalEntity.setMax_price_24h(TextUtil.getDouble(dataArray.getString(7)));
                                    quoteGlobalEntity.setMin_price_24h(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(10)));
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        return quoteGlobalEntityList;
                    }
                });
    }

    /**
     * Again the 11-column layout, this time with column 5 read into finance_in_usd and no volume
     * set.
     */
    private Observable getFinance() {
        return mRetrofitHelper.coinAPI()
                .getFianceInRanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("data");
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    quoteGlobalEntity.setCoin_id(dataArray.getString(0));
                                    quoteGlobalEntity.setSymbol(dataArray.getString(1));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(2));
                                    quoteGlobalEntity.setEn_name(dataArray.getString(3));
                                    quoteGlobalEntity.setPrice_usd(TextUtil.getDouble(dataArray.getString(4)));
                                    quoteGlobalEntity.setFinance_in_usd(TextUtil.getDouble(dataArray.getString(5)));
                                    quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(dataArray.getString(6)));
                                    quoteGlobalEntity.setMax_price_24h(TextUtil.getDouble(dataArray.getString(7)));
                                    quoteGlobalEntity.setMin_price_24h(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(10)));
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        return quoteGlobalEntityList;
                    }
                });
    }

    /**
     * New-coin rows have 13 columns. The first six string columns and price at 6 match the rise
     * list, but column 7 is volume instead of supply, which shifts the percent change, high, low
     * and finance figures to 8 through 12.
     */
    private Observable getNewMarket() {
        return mRetrofitHelper.coinAPI()
                .getCoinsNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBean, List<QuoteGlobalEntity>>() {
                    @Override
                    public List<QuoteGlobalEntity> apply(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> quoteGlobalEntityList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        JSONArray quoteHomeArray = jsonObject.getJSONArray("data");
                        if (quoteHomeArray != null) {
                            int size = quoteHomeArray.size();
                            QuoteGlobalEntity quoteGlobalEntity = null;
                            for (int i = 0; i < size; i++) {
                                JSONArray dataArray = quoteHomeArray.getJSONArray(i);
                                if (dataArray != null) {
                                    quoteGlobalEntity = new QuoteGlobalEntity();
                                    quoteGlobalEntity.setCoin_id(dataArray.getString(0));
                                    quoteGlobalEntity.setSymbol(dataArray.getString(1));
                                    quoteGlobalEntity.setCoin_name(dataArray.getString(2));
                                    quoteGlobalEntity.setIcon(dataArray.getString(3));
                                    quoteGlobalEntity.setCn_name(dataArray.getString(4));
                                    quoteGlobalEntity.setEn_name(dataArray.getString(5));
                                    quoteGlobalEntity.setPrice_usd(TextUtil.getDouble(dataArray.getString(6)));
                                    quoteGlobalEntity.setVolume_usd_24h(TextUtil.getDouble(dataArray.getString(7)));
                                    // the response carries no supply for new coins
                                    quoteGlobalEntity.setAvailable_supply(-1.0);
                                    quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(dataArray.getString(8)));
                                    quoteGlobalEntity.setMax_price_24h(TextUtil.getDouble(dataArray.getString(9)));
                                    quoteGlobalEntity.setMin_price_24h(TextUtil.getDouble(dataArray.getString(10)));
                                    quoteGlobalEntity.setFinance_buy_usd(TextUtil.getDouble(dataArray.getString(11)));
                                    quoteGlobalEntity.setFinance_sell_usd(TextUtil.getDouble(dataArray.getString(12)));
                                    quoteGlobalEntityList.add(quoteGlobalEntity);
                                }
                            }
                        }
                        return quoteGlobalEntityList;
                    }
                });
    }

    // Applies a websocket update [coin_id, price, percent_change_24h, volume] to the matching list item
    @Override
    public void updateWsData(final String data) {
        // With no view attached there is nothing to update, so no subscription is created.
        if (mView == null)
            return;
        // The lookup and the field writes run on the main thread, mutating the view's own items in
        // place. The row position is then handed to the view.
        addSubscribe(Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
                        // Parsing happens before the view check, so a malformed payload throws
                        // inside create and is routed to DefaultErrorConsumer even if the view is
                        // gone.
                        JSONArray jsonArray = JSON.parseArray(data);
                        // Checked again because this body runs later on the main thread, and the
                        // view may have been detached by then.
                        if (mView == null || mView.getDataSource() == null) {
                            return;
                        }
                        QuoteGlobalEntity model = null;
                        int position = -1;
                        // Linear scan for the first item whose non-empty coin_id equals payload
                        // index 0, compared as a string. Items without a coin_id never match, and
                        // if two items share an id only the first is updated.
                        for (int i = 0; i < mView.getDataSource().size(); i++) {
                            if (!TextUtils.isEmpty(mView.getDataSource().get(i).getCoin_id()) &&
                                    mView.getDataSource().get(i).getCoin_id().equals(jsonArray.getString(0))) {
                                model = mView.getDataSource().get(i);
                                position = i;
                                break;
                            }
                        }
                        if (model != null) {
                            double priceValue = TextUtil.getDouble(jsonArray.getString(1));
                            // changeValue is the old price minus the new one: a move from 10 to 12
                            // stores -2, so a rise gives a negative value. It has to be computed
                            // before setPrice_usd overwrites the old price.
                            double changePrice = model.getPrice_usd() - priceValue;
                            model.setChangeValue(changePrice);
                            model.setPrice_usd(priceValue);
                            // Index 2 and index 3 replace the 24h change and volume outright;
                            // unlike the price, no difference is kept for them.
                            double priceChange24H = TextUtil.getDouble(jsonArray.getString(2));
                            model.setPercent_change_24h(priceChange24H);
                            double volume = TextUtil.getDouble(jsonArray.getString(3));
                            model.setVolume_usd_24h(volume);
                            // A position is emitted only when an item matched. An unknown coin_id
                            // completes without emitting, so the view gets no refresh call.
                            observableEmitter.onNext(position);
                        }
                        observableEmitter.onComplete();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        // The position is the index found during the scan, which is only valid
                        // while the view's list keeps the same order.
                        mView.handleDataOfPosition(position);
                    }
                }, new DefaultErrorConsumer(mView)
                ));
    }
}
