/*
 * Loads the logged-in user's watchlist and hands it to the view as MarketEntity rows. getData
 * subscribes to an observable whose body runs on an io thread. When logged out, that body emits an
 * empty list. Otherwise getOption fetches the watchlist entries, and getOptionList resolves coin
 * entries from a locally stored coin list and ticker entries from one remote ticker request, then
 * pushes the merged list through the shared emitter. On the main thread the view's list is
 * replaced and handleCoinDataChange(0) is called; a failure at any network stage calls
 * handleCoinDataChange(-1), hides loading and shows a network-error toast.
 */
package com.torsalix.x_token.ui.view.floats.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.floats.contract.FloatContract;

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

public class FloatPresenter extends BaseRxPresenter<FloatContract.View> implements FloatContract.Presenter {

    @Inject
    public FloatPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    /**
     * 刷新 data
     */
    @Override
    public void getData() {
        // Results are observed on the main thread because the consumer changes the view's list and
        // calls view methods.
        addSubscribe(getOptionData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLoading())
                .subscribe(new Consumer<List<MarketEntity>>() {
                    @Override
                    public void accept(List<MarketEntity> marketEntities) throws Exception {
                        // Clearing and refilling keeps the same list object the view returns, so
                        // whatever reads it sees the new rows; an empty emission, as when logged
                        // out, leaves it empty.
                        mView.getDataSource().clear();
                        mView.getDataSource().addAll(marketEntities);
                        mView.handleCoinDataChange(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only failures of this outer observable arrive here. Errors in the nested
                        // watchlist and ticker requests are handled by their own consumers below.
                        mView.handleCoinDataChange(-1);
                        mView.hideLoadingIndicator();
                        ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                    }
                }));
    }

    /**
     * 获取自选数据
     *
     * @return 自选数据 observable
     */
    private Observable<List<MarketEntity>> getOptionData() {
        // The create body runs on an io thread via subscribeOn. When logged in it returns without
        // emitting, and the emitter is completed later from the callbacks of the nested requests.
        return Observable.create(new ObservableOnSubscribe<List<MarketEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<MarketEntity>> e) throws Exception {
                List<MarketEntity> optionList = new ArrayList<>();
                if (mApp.isLogin()) {
                    // 拿取自选数据
                    getOption(e);
                } else {
                    // Logged-out users get an empty list, which clears the view's rows.
                    e.onNext(new ArrayList<MarketEntity>());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取自选数据
     *
     * @param e observableEmitter
     */
    private void getOption(final ObservableEmitter<List<MarketEntity>> e) {
        // Fetches the raw watchlist and parses it into OptionEntity records in response order. It
        // then passes them, together with the emitter, to getOptionList.
        addSubscribe(mRetrofitHelper.userAPI()
                .getOption()
                .map(new Function<RespBean, List<OptionEntity>>() {
                    @Override
                    public List<OptionEntity> apply(RespBean respBean) throws Exception {
                        LogUtil.e("DATA IS  ： " + respBean.getData());
                        List<OptionEntity> result = new ArrayList<>();
                        // The data string is a JSON array whose elements are themselves arrays;
                        // each element is re-parsed from its string form.
                        JSONArray data = JSON.parseArray(respBean.getData());
                        for (int i = 0; i < data.size(); i++) {
                            JSONArray item = JSON.parseArray(data.getString(i));
                            // A one-element array is a coin entry, so ["c1"] gives coin_id c1.
                            // Anything longer is read as a ticker, with exchange id, base assets,
                            // quote assets, base coin id and quote coin id at indexes 0 to 4.
                            OptionEntity optionEntity = new OptionEntity();
                            // item.size() == 1 说明是 coin
                            if (item.size() == 1) {
                                optionEntity.setType("coin");
                                optionEntity.setCoin_id(item.getString(0));
                            } else {
                                optionEntity.setType("ticker");
                                optionEntity.setExchange_id(item.getString(0));
                                optionEntity.setBase_assets(item.getString(1));
                                optionEntity.setQuote_assets(item.getString(2));
                                optionEntity.setBase_coin_id(item.getString(3));
                                optionEntity.setQuote_coin_id(item.getString(4));
                            }
                            result.add(optionEntity);
                        }
                        return result;
                    }
                }).subscribe(new Consumer<List<OptionEntity>>() {
                    @Override
                    public void accept(List<OptionEntity> optionEntities) throws Exception {
                        getOptionList(optionEntities, e);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request or an exception in the parsing step lands here,
                        // reporting -1, hiding loading and showing the network-error toast.
                        mView.handleCoinDataChange(-1);
                        mView.hideLoadingIndicator();
                        ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                    }
                }));
    }

    /**
     * 通过自选数据 arr 拿到静态数据
     *
     * @param op 自选数据 arr
     * @param e  observableEmitter
     */
    private void getOptionList(final List<OptionEntity> op, final ObservableEmitter<List<MarketEntity>> e) {
        // Splits the entries by kind. Coin entries are resolved from the local list at once, and
        // ticker entries are joined into one query for getTickers. The final list follows
        // watchlist order.
        final List<MarketEntity> optionCoins = new ArrayList<>(); //自选数据存放
        final List<MarketEntity> coins = new ArrayList<>();   //静态数据合集
        final List<MarketEntity> tickers = new ArrayList<>();  // 实时交易所数据合集
        // Collects every entry whose type is not ticker; getOptionCoinList then keeps only the
        // coin ones.
        final List<OptionEntity> optionTickers = new ArrayList<>(); // 过滤出类型不为 ticker 的自选数据
        StringBuilder tickerString = new StringBuilder();
        // Each ticker entry adds exchange:base/quote and a comma, so entries (e1, BTC, USDT) and
        // (e2, ETH, BTC) build e1:BTC/USDT,e2:ETH/BTC, with the trailing comma kept.
        for (OptionEntity optionEntity : op) {
            if (optionEntity.getType().equals("ticker")) {
                tickerString.append(optionEntity.getExchange_id())
                        .append(":").append(optionEntity.getBase_assets()).append("/")
                        .append(optionEntity.getQuote_assets()).append(",");
            } else {
                optionTickers.add(optionEntity);
            }
        }

        /*
         * 填充 coins dataArr
         */
        coins.addAll(getOptionCoinList(optionTickers));

        // With no ticker entries the coin list is emitted at once and no ticker request is made.
        // That list is already in watchlist order because getOptionCoinList walks the entries in
        // order.
        if (TextUtils.isEmpty(tickerString)) {
            e.onNext(coins);
            e.onComplete();
            return;
        }

        /*
         * 填充 ticker dataArr
         */
        addSubscribe(mRetrofitHelper.coinAPI()
                .getTickers(tickerString.toString())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // The ticker response's data is an object whose data field is an array of
                        // rows. Each row is an array read by position from index 0 to 14.
                        JSONArray data = JSON.parseObject(respBean.getData()).getJSONArray("data");
                        for (int i = 0; i < data.size(); i++) {
                            JSONArray item = JSON.parseArray(data.getString(i));
                            MarketEntity entity = new MarketEntity();
                            // Coin type 1 makes the adapter show base/quote instead of the symbol.
                            entity.setCoinType(1);
                            entity.setExchangeId(item.getString(0));
                            entity.setBaseAssets(item.getString(1));
                            entity.setQuoteAssets(item.getString(2));
                            entity.setPrice(TextUtil.getDouble(item.getString(3)));
                            entity.setPrice_usd(TextUtil.getDouble(item.getString(4)));
                            // The USD price is also copied into the sort field.
                            entity.setSortUsd(entity.getPrice_usd());
                            entity.setBaseVolume(TextUtil.getDouble(item.getString(5)));
                            entity.setPercent_change_today(TextUtil.getDouble(item.getString(6)));
                            entity.setIcon(item.getString(7));
                            entity.setCn_name(item.getString(8));
                            entity.setEn_name(item.getString(9));
                            entity.setBaseCoinId(item.getString(10));
                            entity.setQuoteCoinid(item.getString(11));
                            entity.setName(item.getString(13));
                            entity.setExchangeNameCn(item.getString(12));
                            entity.setExchangeName(item.getString(13));
                            entity.setK_line_enable(item.getBooleanValue(14));
                            entity.setVolume_usd_24h(-1.0);
                            tickers.add(entity);
                        }

                        // Rebuilds the result in watchlist order. Each coin entry takes the first
                        // local coin with the same coin id. Each other entry takes the first
                        // ticker with the same exchange id, base coin id and quote coin id.
                        // Entries with no match are left out.
                        for (OptionEntity enu : op) {
                            if (enu.getType().equals("coin")) {
                                for (MarketEntity mar : coins) {
                                    if (enu.getCoin_id().equals(mar.getCoin_id())) {
                                        optionCoins.add(mar);
                                        break;
                                    }
                                }
                            } else {
                                for (MarketEntity mar : tickers) {
                                    // Tickers are matched on coin ids, not on the asset names used
                                    // in the query string.
                                    if (enu.getExchange_id().equals(mar.getExchangeId())
                                            && enu.getBase_coin_id().equals(mar.getBaseCoinId())
                                            && enu.getQuote_coin_id().equals(mar.getQuoteCoinid())) {
                                        optionCoins.add(mar);
                                        break;
                                    }

                                }
                            }
                        }
                        // This emission completes the outer observable started in getOptionData.
                        e.onNext(optionCoins);
                        e.onComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed ticker request, or an exception while reading its rows, ends
                        // here and reports -1 to the view.
                        mView.hideLoadingIndicator();
                        mView.handleCoinDataChange(-1);
                        ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                    }
                }));
    }

    /**
     * 获取自选的静态数据 arr
     *
     * @param op 过滤出来的自选数据 arr
     * @return 自选的静态数据 arr
     */
    private List<MarketEntity> getOptionCoinList(List<OptionEntity> op) {
        // Keeps the coin-typed entries, each mapped to the first local coin with the same coin_id,
        // in entry order. Unmatched ids are dropped, and a coin id listed twice yields two rows.
        List<MarketEntity> result = new ArrayList<>(); //自选数据存放
        List<MarketEntity> coins = getLocalCoins();
        for (OptionEntity option : op) {
            if (!option.getType().equals("coin")) continue;
            for (MarketEntity coin : coins) {
                if (option.getCoin_id().equals(coin.getCoin_id())) {
                    result.add(coin);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取静态数据 data arr
     *
     * @return 静态数据 data arr
     */
    private List<MarketEntity> getLocalCoins() {
        // Reads the stored coin list as a JSON string from the database and parses it into
        // MarketEntity objects; it is re-read on every call.
        List<MarketEntity> coins = JSON.parseArray(DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "1"), MarketEntity.class);
        // A null parse result becomes an empty list, so callers find no coin matches instead of
        // failing.
        if (coins == null) {
            return new ArrayList<>();
        }
        return coins;
    }
}
