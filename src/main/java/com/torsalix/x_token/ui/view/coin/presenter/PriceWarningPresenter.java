/*
 * Runs the network calls behind the price-alert screen. It reads and writes alerts for a coin or
 * an exchange pair through the user API, and it fetches coin or pair details through the coin API.
 * Each method parses the response's data string with fastjson, moves the result to the main thread
 * and hands it to one view callback, while errors go to a DefaultErrorConsumer built on the same
 * view. The setters and detail loads are also composed with bindLoading from the base presenter.
 */
package com.torsalix.x_token.ui.view.coin.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.CoinDetailEntity;
import com.torsalix.x_token.entity.PairDetailEntity;
import com.torsalix.x_token.entity.PriceWarnEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.coin.contract.PriceWarningContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class PriceWarningPresenter extends BaseRxPresenter<PriceWarningContract.View> implements PriceWarningContract.Presenter {
    @Inject
    public PriceWarningPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getCoinNoticeInfo(String coinId) {
        // The response data string maps straight onto PriceWarnEntity, with no wrapper field,
        // unlike the detail calls below.
        addSubscribe(mRetrofitHelper.userAPI()
                .getCoinNoticeInfo(coinId)
                .map(new Function<RespBean, PriceWarnEntity>() {
                    @Override
                    public PriceWarnEntity apply(RespBean bean) throws Exception {
                        return JSON.parseObject(bean.getData(), PriceWarnEntity.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PriceWarnEntity>() {
                               @Override
                               public void accept(PriceWarnEntity priceWarnEntity) throws Exception {
                                   mView.handleInfo(priceWarnEntity);
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }

    @Override
    public void setCoinNotice(String coinId, double priceUp, double priceDown, String upCurrency, double priceChange, String changeCurrency) {
        addSubscribe(mRetrofitHelper.userAPI()
                .setCoinNotice(coinId, priceUp, priceDown, upCurrency, priceChange,changeCurrency)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLoading())
                .subscribe(new Consumer<RespBean>() {
                               @Override
                               public void accept(RespBean bean) throws Exception {
                                   mView.handleSet(bean.getMsg());
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getPairNoticeInfo(String exchangeId, String baseSymbol, String quoteSymbol) {
        // Pair alerts are read by exchange id plus base and quote symbols and parsed as in the
        // coin case; both paths feed handleInfo.
        addSubscribe(mRetrofitHelper.userAPI()
                .getPairNoticeInfo(exchangeId, baseSymbol, quoteSymbol)
                .map(new Function<RespBean, PriceWarnEntity>() {
                    @Override
                    public PriceWarnEntity apply(RespBean bean) throws Exception {
                        return JSON.parseObject(bean.getData(), PriceWarnEntity.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PriceWarnEntity>() {
                               @Override
                               public void accept(PriceWarnEntity priceWarnEntity) throws Exception {
                                   mView.handleInfo(priceWarnEntity);
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }

    @Override
    public void setPairNoticeInfo(String exchangeId, String baseSymbol, String quoteSymbol, double priceUp, double priceDown, String upCurrency, double priceChange, String changeCurrency) {
        // Arguments go to the API in the same order they arrive, with the pair keyed by exchange
        // id and base and quote symbols; on success, the server message goes to handleSet.
        addSubscribe(mRetrofitHelper.userAPI()
                .setPairNoticeInfo(exchangeId, baseSymbol, quoteSymbol, priceUp, priceDown, upCurrency, priceChange,changeCurrency)
                .compose(bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                               @Override
                               public void accept(RespBean bean) throws Exception {
                                   mView.handleSet(bean.getMsg());
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getCoinDetail(String coinId) {
        // bindLoading is applied before map, so it wraps the raw API stream rather than the parsed
        // one.
        addSubscribe(mRetrofitHelper.coinAPI()
                .getCoinDetail(coinId)
                .compose(bindLoading())
                .map(new Function<RespBean, CoinDetailEntity>() {
                    @Override
                    public CoinDetailEntity apply(RespBean bean) throws Exception {
                        final JSONObject job = JSON.parseObject(bean.getData());
                        // The coin detail is the "coin" field of the data object, parsed a second
                        // time into CoinDetailEntity.
                        return JSONObject.parseObject(job.getString("coin"), CoinDetailEntity.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CoinDetailEntity>() {
                               @Override
                               public void accept(CoinDetailEntity coinDetailEntity) throws Exception {
                                   mView.handleCoinDetail(coinDetailEntity);
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getPairDetail(String exchangeId, String baseSymbol, String quoteSymbol) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getPairDetail(exchangeId, baseSymbol, quoteSymbol)
                .compose(bindLoading())
                .map(new Function<RespBean, PairDetailEntity>() {
                    @Override
                    public PairDetailEntity apply(RespBean bean) throws Exception {
                        final JSONObject job = JSON.parseObject(bean.getData());
                        // Here the detail comes from the "data" field of the data object instead,
                        // and is then handed to handlePairDetail.
                        return JSON.parseObject(job.getString("data"), PairDetailEntity.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PairDetailEntity>() {
                               @Override
                               public void accept(PairDetailEntity pairDetailEntity) throws Exception {
                                   mView.handlePairDetail(pairDetailEntity);
                               }
                           }
                        , new DefaultErrorConsumer(mView)));
    }
}
