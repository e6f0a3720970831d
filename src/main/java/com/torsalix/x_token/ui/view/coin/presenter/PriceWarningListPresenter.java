/*
 * Loads the user's price alerts from the user API, turns each raw row into a PriceWarnListEntity,
 * and deletes single alerts on request. Rows are enriched with icons and names from two in-memory
 * lists, which are filled from the local database whenever a load finds the exchange list empty.
 * getUserWarnList and delOneWarn share one rule: an entity whose type is "coin" is keyed by coin
 * id, and any other entity is keyed by exchange id plus base and quote symbols. Results reach the
 * view on the main thread.
 */
package com.torsalix.x_token.ui.view.coin.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.PriceWarnListEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.coin.contract.PriceWarningListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PriceWarningListPresenter extends BaseRxPresenter<PriceWarningListContract.View> implements PriceWarningListContract.Presenter {
    /**
     * Exchange entries parsed from database key "2", used to look up an exchange name by id; while
     * this list is empty, getUserWarnList calls init.
     */
    private List<MarketEntity> mLocalExchanges = new ArrayList<>();
    /**
     * Coin entries parsed from key "1", searched by coin id for coin rows and by symbol for ticker
     * icons.
     */
    private List<MarketEntity> mLocalCoins = new ArrayList<>();

    @Inject
    public PriceWarningListPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getUserWarnList() {
        // The map step runs on whatever thread the API observable emits on, so the database read
        // in init and all parsing happen there; observeOn then moves the finished list to the main
        // thread.
        addSubscribe(mRetrofitHelper.userAPI()
                .getWarnAll()
                .map(new Function<RespBean, List<PriceWarnListEntity>>() {
                    @Override
                    public List<PriceWarnListEntity> apply(RespBean bean) throws Exception {
                        // Only the exchange list is tested. If the stored exchange data is empty,
                        // both caches are read again on every load, but an empty coin cache alone
                        // never triggers a reload.
                        if (mLocalExchanges.size() == 0) init();
                        // The response data is an object whose "data" field holds an array of
                        // rows, each row itself an array whose element 0 names its type.
                        JSONObject json = JSON.parseObject(bean.getData());
                        JSONArray arry = JSON.parseArray(json.getString("data"));
                        List<PriceWarnListEntity> list = new ArrayList<>();
                        // An empty array yields an empty list, which still reaches handleWarnList.
                        if (arry.size() != 0) {
                            for (int i = 0; i < arry.size(); i++) {
                                JSONArray jsonArray = arry.getJSONArray(i);
                                PriceWarnListEntity entity = new PriceWarnListEntity();
                                // Coin rows are read by position: 1 timestamp, 2 user id, 3 coin
                                // id, 4 price up, 5 its currency, 6 price down, 7 its currency, 8
                                // price change. A null at position 0 throws here, and the whole
                                // load goes to the error consumer.
                                if (jsonArray.getString(0).equals("coin")) {
                                    entity.setType("coin");
                                    entity.setTimestamp(jsonArray.getLongValue(1));
                                    entity.setUsrId(jsonArray.getIntValue(2));
                                    entity.setCoinId(jsonArray.getString(3));
                                    entity.setPriceUp(jsonArray.getDoubleValue(4));
                                    entity.setPriceUpCurrency(jsonArray.getString(5));
                                    entity.setPriceDown(jsonArray.getDoubleValue(6));
                                    entity.setPriceDownCurrency(jsonArray.getString(7));
                                    entity.setPriceChange(jsonArray.getDoubleValue(8));
                                    // The first cached coin with the same coin id supplies the
                                    // icon, name and symbol; with no match, these fields stay
                                    // unset.
                                    for (MarketEntity coin : mLocalCoins) {
                                        if (coin.getCoin_id().equals(entity.getCoinId())) {
                                            entity.setIcon(coin.getIcon());
                                            entity.setCoinName(coin.getName());
                                            entity.setSymbol(coin.getSymbol());
                                            break;
                                        }
                                    }
                                } else {
                                    // Any type other than "coin" is read as a ticker: 3 exchange
                                    // id, 4 base symbol, 5 quote symbol, then the price and
                                    // currency fields shift to positions 6 to 10.
                                    entity.setType("ticker");
                                    entity.setTimestamp(jsonArray.getLongValue(1));
                                    entity.setUsrId(jsonArray.getIntValue(2));
                                    entity.setExchangeId(jsonArray.getString(3));
                                    entity.setBaseSymbol(jsonArray.getString(4));
                                    entity.setQuoteSymbol(jsonArray.getString(5));
                                    entity.setPriceUp(jsonArray.getDoubleValue(6));
                                    entity.setPriceUpCurrency(jsonArray.getString(7));
                                    entity.setPriceDown(jsonArray.getDoubleValue(8));
                                    entity.setPriceDownCurrency(jsonArray.getString(9));
                                    entity.setPriceChange(jsonArray.getDoubleValue(10));
                                    // Only the icon comes from the coin cache, matched by symbol,
                                    // so when several cached coins share a symbol the first one
                                    // wins.
                                    for (MarketEntity coin : mLocalCoins) {
                                        if (coin.getSymbol().equals(entity.getBaseSymbol())) {
                                            entity.setIcon(coin.getIcon());
                                            break;
                                        }
                                    }
                                    // The exchange name comes from the first cached exchange with
                                    // the same id.
                                    for (MarketEntity exchange : mLocalExchanges) {
                                        if (exchange.getExchangeId().equals(entity.getExchangeId())) {
                                            entity.setExchangeName(exchange.getExchangeName());
                                            break;
                                        }
                                    }
                                }
                                list.add(entity);
                            }
                        }
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PriceWarnListEntity>>() {
                               @Override
                               public void accept(List<PriceWarnListEntity> list) throws Exception {
                                   mView.handleWarnList(list);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // Any failure, including a parse error thrown inside map, shows
                                   // the network-error toast and then calls both handleErr and
                                   // handleException.
                                   ToastUtil.showToast(R.string.all_network_error);
                                   mView.handleErr();
                                   mView.handleException(e);
                               }
                           }
                ));
    }

    @Override
    public void delOneWarn(final PriceWarnListEntity entity,final int position) {
        // The entity's type picks the delete call, and a null type throws here before any request
        // is made. Entities built by getUserWarnList always carry "coin" or "ticker". Both
        // branches hand position back unchanged with the result.
        addSubscribe(entity.getType().equals("coin") ? mRetrofitHelper.userAPI()
                .delWarnCoin(entity.getCoinId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                               @Override
                               public void accept(RespBean bean) throws Exception {
                                   mView.handleDelAction(bean, null,position);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // On error, handleDelAction gets a null response and the
                                   // throwable, and handleException runs afterwards.
                                   mView.handleDelAction(null, e,position);
                                   mView.handleException(e);
                               }
                           }
                ) : mRetrofitHelper.userAPI()
                .delWarnTicker(entity.getExchangeId(), entity.getBaseSymbol(), entity.getQuoteSymbol())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                               @Override
                               public void accept(RespBean bean) throws Exception {
                                   mView.handleDelAction(bean, null,position);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   mView.handleDelAction(null, e,position);
                                   mView.handleException(e);
                               }
                           }
                ));
    }

    @Override
    public void pushTest() {
        // Unlike the other calls here, this one sets subscribeOn to the IO scheduler. The server's
        // message is shown as a toast, and errors go to DefaultErrorConsumer.
        addSubscribe(mRetrofitHelper.userAPI()
                .pushTest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean bean) throws Exception {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    /**
     * Reloads both caches; each keeps its previous contents when its stored string is empty.
     */
    private void init() {
        updateLocalCoins();
        updateLocalExchanges();
    }

    private void updateLocalCoins() {
        // Reads the string stored under name_data key "1" and parses it as a JSON array of
        // MarketEntity, replacing the list only when the string is non-empty.
        DBUtil db = DBUtil.getInstance(mApp.getContext(), 1);
        String nameStr = db.getStringFromDatabase("name_data", "1");
        if (!TextUtils.isEmpty(nameStr)) {
            mLocalCoins.clear();
            mLocalCoins.addAll(JSON.parseArray(nameStr, MarketEntity.class));
        }
    }

    private void updateLocalExchanges() {
        DBUtil db = DBUtil.getInstance(mApp.getContext(), 1);
        // Same steps for key "2", which fills the exchange cache.
        String nameStr = db.getStringFromDatabase("name_data", "2");
        if (!TextUtils.isEmpty(nameStr)) {
            mLocalExchanges.clear();
            mLocalExchanges.addAll(JSON.parseArray(nameStr, MarketEntity.class));
        }
    }
}
