/*
 * Loads and shapes the data behind a coin or trading-pair detail screen. Most public methods start
 * one request through the injected RetrofitHelper and parse the RespBean data string with
 * fastjson, often from positional JSON arrays where meaning depends on index. They pass the result
 * to the matching handle method of DetailContract.View, usually after observeOn moves delivery to
 * the Android main thread, and every request is registered through addSubscribe. Market rows are
 * reordered so the highest and lowest sortUsd entries lead, and K-line batches are reversed after
 * parsing. The option methods share state: judgeOption fills mOptionData and unlocks editing,
 * after which addOption and delOption change that cached list and upload it whole through
 * updateOption.
 */
package com.torsalix.x_token.ui.view.coin.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.CodeEntity;
import com.torsalix.x_token.entity.CoinDetailBottomEntity;
import com.torsalix.x_token.entity.CoinDetailEntity;
import com.torsalix.x_token.entity.FinanceEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.entity.PairDetailEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.coin.contract.DetailContract;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * mRetrofitHelper, mView and mApp, and the helpers addSubscribe, bindLoading, safeRun and
 * getResourceStr, are not declared here, so they come through BaseRxPresenter.
 */
public class DetailPresenter extends BaseRxPresenter<DetailContract.View> implements DetailContract.Presenter {
    /**
     * Cached copy of the list returned by userAPI().getOption(). judgeOption replaces it
     * wholesale, and addOption and delOption then edit it in place. Both of them upload
     * JSON.toJSONString of this list, so this cache decides what the server receives.
     */
    private List<OptionEntity> mOptionData = new ArrayList<>();
    /**
     * Becomes true only after judgeOption parses a response, and nothing in this class sets it
     * back to false. addOption and delOption refuse to run, with a toast, until then, so
     * judgeOption must succeed first.
     */
    private boolean mCanSetOption = false;

    /**
     * Injected constructor. The RetrofitHelper goes only to the base class, and requests below
     * reach the APIs through the inherited mRetrofitHelper.
     */
    @Inject
    public DetailPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    /**
     * Fetches one coin's details behind the loading transformer and passes a CoinDetailEntity to
     * the view. Errors go to DefaultErrorConsumer.
     */
    @Override
    public void getCoinDetail(String coinId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getCoinDetail(coinId)
                .compose(bindLoading())
                .map(new Function<RespBean, CoinDetailEntity>() {
                    @Override
                    public CoinDetailEntity apply(RespBean respBean) throws Exception {
                        // Two-step parse: the data string becomes an object first, and only its
                        // coin field is bound to the entity, so other top-level fields in the
                        // payload are not read.
                        JSONObject obj = JSON.parseObject(respBean.getData());
                        return JSONObject.parseObject(obj.getString("coin"), CoinDetailEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CoinDetailEntity>() {
                    @Override
                    public void accept(CoinDetailEntity coinDetailEntity) throws Exception {
                        mView.handleCoinDetail(coinDetailEntity);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * Fetches a description in the given language. There is no map step, so the string response is
     * parsed inside the main-thread success consumer, and only its description field is passed on.
     */
    @Override
    public void getInternationalCoinDes(String coinId, String language) {
        addSubscribe(mRetrofitHelper.internationalAPI()
                .getInternationalCoinDes(coinId, language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = JSON.parseObject(s);
                        mView.handleCoinIntroduceInternational(object.getString("description"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is reported to the view as an empty description rather than as
                        // an error, through safeRun.
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleCoinIntroduceInternational("");
                            }
                        });
                    }
                })
        );
    }

    /**
     * Loads the markets for a coin and turns each positional row into a MarketEntity tagged as a
     * trading pair. The highest and lowest sortUsd rows are moved to the front before the view
     * gets the list. coinId is final because the row mapper compares against it.
     */
    @Override
    public void getCoinMarket(final String coinId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getCoinMarkets(coinId, Integer.MAX_VALUE, 0)
                .map(new Function<RespBean, List<CoinDetailBottomEntity>>() {
                    @Override
                    public List<CoinDetailBottomEntity> apply(RespBean respBean) throws Exception {
                        JSONObject json = JSONObject.parseObject(respBean.getData());
                        String array = json.getString("market");
                        // A missing or empty market field yields an empty list, and the sort step
                        // is skipped.
                        if (TextUtils.isEmpty(array)) {
                            return new ArrayList<>();
                        }
                        List<CoinDetailBottomEntity> result = new ArrayList<>();
                        JSONArray data = JSON.parseArray(array);
                        for (int i = 0; i < data.size(); i++) {
                            // A row that parses to null is skipped instead of failing the whole
                            // list.
                            JSONArray item = JSONArray.parseArray(data.getString(i));
                            if (item == null) {
                                continue;
                            }
                            MarketEntity entity = new MarketEntity();
                            // Row layout by index: 0 exchange name, 1 base asset, 2 quote asset, 3
                            // 24h USD volume, 4 timestamp, 5 USD price, 6 price, 7 24h percent
                            // change, 8 exchange id, 9 icon, 10 k-line flag, 11 base coin id, 12
                            // quote USD price. Numeric cells go through the TextUtil converters.
                            entity.setExchangeName(item.getString(0));
                            entity.setBaseAssets(item.getString(1));
                            entity.setQuoteAssets(item.getString(2));
                            entity.setVolume_usd_24h(TextUtil.getDouble(item.getString(3)));
                            entity.setTimestamp(TextUtil.getLong(item.getString(4)));
                            entity.setPrice_usd(TextUtil.getDouble(item.getString(5)));
                            entity.setPrice(TextUtil.getDouble(item.getString(6)));
                            entity.setPercent_change_24h(TextUtil.getDouble(item.getString(7)));
                            entity.setExchangeId(item.getString(8));
                            entity.setIcon(item.getString(9));
                            entity.setK_line_enable(item.getBooleanValue(10));
                            entity.setBaseCoinId(item.getString(11));
                            entity.setQuotePriceUsd(TextUtil.getDouble(item.getString(12)));
                            // The sort key depends on the base coin. For coinId X, a row whose
                            // base coin is X sorts by its price_usd (forward order). A row with
                            // any other base coin sorts by its quotePriceUsd (reverse order).
                            if (entity.getBaseCoinId().equals(coinId)) {//正序
                                entity.setSortUsd(entity.getPrice_usd());
                            } else {//逆序
                                entity.setSortUsd(entity.getQuotePriceUsd());
                            }
                            // dataType 0 and coinType 1 tag these rows. judgeOption treats any
                            // coinType other than 0 as a ticker, so these rows are matched there
                            // by exchange and assets.
                            entity.setDataType(0);
                            entity.setCoinType(1);
                            result.add(entity);
                        }
                        // The sort casts every element to MarketEntity, which holds here because
                        // each added row is one. The list is reordered in place before it is
                        // returned.
                        sortMarketMaxAndMinItem(result);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CoinDetailBottomEntity>>() {
                    @Override
                    public void accept(List<CoinDetailBottomEntity> data) throws Exception {
                        mView.handleCoinMarket(data);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * Fetches code-repository statistics for a coin as a list of CodeEntity, built from positional
     * rows of 30 cells.
     */
    @Override
    public void getCoinCodeInfo(String coinId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getCoinCodeInfo(coinId)
                .map(new Function<RespBean, List<CodeEntity>>() {
                    @Override
                    public List<CodeEntity> apply(RespBean respBean) throws Exception {
                        JSONObject object = JSON.parseObject(respBean.getData());
                        JSONArray data = JSON.parseArray(object.getString("data"));
                        List<CodeEntity> result = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // As in getCoinMarket, a row that parses to null is skipped.
                            JSONArray item = JSONArray.parseArray(data.getString(i));
                            if (item == null) {
                                continue;
                            }
                            CodeEntity entity = new CodeEntity();
                            // dataType 1 tags these as code rows. Cells 0 to 29 follow the setter
                            // order below: indexes 14 to 16 hold times and 17 to 27 hold counts.
                            // fastjson's getIntValue, getLongValue and getBooleanValue give 0 or
                            // false for absent cells.
                            entity.setDataType(1);
                            entity.setId(item.getIntValue(0));
                            entity.setCoinId(item.getString(1));
                            entity.setOwner(item.getString(2));
                            entity.setRepo(item.getString(3));
                            entity.setLanguage(item.getString(4));
                            entity.setOwnerUrl(item.getString(5));
                            entity.setHomeUrl(item.getString(6));
                            entity.setDesc(item.getString(7));
                            entity.setLicense(item.getString(8));
                            entity.setFork(item.getBooleanValue(9));
                            entity.setParentRepo(item.getString(10));
                            entity.setParentRepoUtl(item.getString(11));
                            entity.setSourceRepo(item.getString(12));
                            entity.setSourceRepoUrl(item.getString(13));
                            entity.setCreateTime(item.getLongValue(14));
                            entity.setUpdateTime(item.getLongValue(15));
                            entity.setPushTime(item.getLongValue(16));
                            entity.setForksCount(item.getIntValue(17));
                            entity.setStarCount(item.getIntValue(18));
                            entity.setSubScribersCount(item.getIntValue(19));
                            entity.setWatchersCount(item.getIntValue(20));
                            entity.setNetCount(item.getIntValue(21));
                            entity.setOpenIssuesCount(item.getIntValue(22));
                            entity.setClosedIssuesCount(item.getIntValue(23));
                            entity.setOpenPullCount(item.getIntValue(24));
                            entity.setClosedPullCount(item.getIntValue(25));
                            entity.setSize(item.getIntValue(26));
                            entity.setContributorsCount(item.getIntValue(27));
                            entity.setTopContributor(item.getString(28));
                            entity.setTopContributorUrl(item.getString(29));
                            result.add(entity);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CodeEntity>>() {
                    @Override
                    public void accept(List<CodeEntity> codeEntities) throws Exception {
                        mView.handleCodeInfo(codeEntities);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * Fetches today's buy and sell volume figures for a coin. The view receives a FinanceEntity,
     * or null when the data object is absent or the request fails.
     */
    @Override
    public void getCoinFinanceToday(String coinId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getCoinFinanceToday(coinId)
                .map(new Function<RespBean, FinanceEntity>() {
                    @Override
                    public FinanceEntity apply(RespBean respBean) throws Exception {
                        JSONObject object = JSON.parseObject(respBean.getData());
                        JSONObject data = JSON.parseObject(object.getString("data"));
                        // RxJava 2 does not allow map to return null and signals a
                        // NullPointerException instead. This case therefore reaches the view as a
                        // null entity through the error consumer below.
                        if (data == null) {
                            return null;
                        } else {
                            FinanceEntity entity = new FinanceEntity();
                            entity.setBuyVol(data.getDoubleValue("buy_vol"));
                            entity.setSellVol(data.getDoubleValue("sell_vol"));
                            entity.setLastTradeTime(data.getLongValue("last_trade_time"));
                            entity.setBuyVolUsd(data.getDoubleValue("buy_vol_usd"));
                            entity.setSellVolUsd(data.getDoubleValue("sell_vol_usd"));
                            // Each USD set is a nested object whose b, m and s keys fill the Big,
                            // Middle and Small fields, in that order.
                            JSONObject buySet = JSON.parseObject(data.getString("buy_vol_usd_set"));
                            entity.setBuyVolUsdBig(buySet.getDoubleValue("b"));
                            entity.setBuyVolUsdMiddle(buySet.getDoubleValue("m"));
                            entity.setBuyVolUsdSmall(buySet.getDoubleValue("s"));
                            JSONObject sellSet = JSON.parseObject(data.getString("sell_vol_usd_set"));
                            entity.setSellVolUsdBig(sellSet.getDoubleValue("b"));
                            entity.setSellVolUsdMiddle(sellSet.getDoubleValue("m"));
                            entity.setSellVolUsdSmall(sellSet.getDoubleValue("s"));
                            return entity;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FinanceEntity>() {
                    @Override
                    public void accept(FinanceEntity financeEntity) throws Exception {
                        mView.handleCoinFinanceToday(financeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, including the null case above, becomes a null entity for
                        // the view instead of an error display.
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleCoinFinanceToday(null);
                            }
                        });
                    }
                })
        );
    }

    /**
     * Fetches a series of finance records for a coin as a list. Each element is a JSON object read
     * by key, not by index.
     */
    @Override
    public void getCoinFinanceFive(String coinId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getCoinFinanceFive(coinId)
                .map(new Function<RespBean, List<FinanceEntity>>() {
                    @Override
                    public List<FinanceEntity> apply(RespBean respBean) throws Exception {
                        JSONObject object = JSON.parseObject(respBean.getData());
                        JSONArray data = JSON.parseArray(object.getString("data"));
                        List<FinanceEntity> result = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // The nested data field of each record is kept as a raw string.
                            JSONObject item = JSON.parseObject(data.getString(i));
                            FinanceEntity entity = new FinanceEntity();
                            entity.setId(item.getIntValue("id"));
                            entity.setBuyVol(item.getDoubleValue("buy_vol"));
                            entity.setSellVol(item.getDoubleValue("sell_vol"));
                            entity.setBuyVolUsd(item.getDoubleValue("buy_vol_usd"));
                            entity.setSellVolUsd(item.getDoubleValue("sell_vol_usd"));
                            entity.setTimeStamp(item.getLongValue("timestamp"));
                            entity.setData(item.getString("data"));
                            result.add(entity);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FinanceEntity>>() {
                    @Override
                    public void accept(List<FinanceEntity> financeEntities) throws Exception {
                        mView.handleCoinFinanceFive(financeEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                // On failure this overload hands the view an empty list, while the
                                // pair overload below passes null, so the view's handler receives
                                // both.
                                mView.handleCoinFinanceFive(new ArrayList<FinanceEntity>());
                            }
                        });
                    }
                })
        );
    }

    /**
     * Fetches price-chart points for a coin over the given range. key is captured by both
     * callbacks and handed back unchanged with the result.
     */
    @Override
    public void getCoinTrend(final String coinId, String range, final String key) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getChart(coinId, range)
                .map(new Function<RespBean, List<TrendEntity>>() {
                    @Override
                    public List<TrendEntity> apply(RespBean respBean) throws Exception {
                        JSONObject object = JSON.parseObject(respBean.getData());
                        JSONArray data = JSON.parseArray(object.getString("data"));
                        List<TrendEntity> result = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            TrendEntity entity = new TrendEntity();
                            // Point layout by index: 0 timestamp, 1 USD price, 2 BTC price, 3 USD
                            // volume, 4 USD market cap, each converted through TextUtil.
                            JSONArray item = JSON.parseArray(data.getString(i));
                            entity.setTimestamp(TextUtil.getLong(item.getString(0)));
                            entity.setPriceUsd(TextUtil.getFloat(item.getString(1)));
                            entity.setPriceBtc(TextUtil.getFloat(item.getString(2)));
                            entity.setVolumeUsd(TextUtil.getFloat(item.getString(3)));
                            entity.setMarketCapUsd(TextUtil.getFloat(item.getString(4)));
                            result.add(entity);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TrendEntity>>() {
                    @Override
                    public void accept(List<TrendEntity> data) throws Exception {
                        mView.handleCoinTrend(data, key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                // Failure shows the network-error toast and still calls the view,
                                // with a null list and the same key.
                                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                                mView.handleCoinTrend(null, key);
                            }
                        });
                    }
                })
        );
    }

    /**
     * Builds cumulative finance candles for one pair through initFinanceData. There is no
     * observeOn here, so the callbacks run on whichever thread the upstream emits on, and both
     * reach the view only through safeRun.
     */
    @Override
    public void getFinanceTickerTrend(String exchangeId, String baseAssets, String quoteAssets, String range) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getFinanceTickerTrend(exchangeId, baseAssets, quoteAssets, range)
                .map(new Function<RespBean, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(RespBean respBean) throws Exception {
                        return initFinanceData(respBean);
                    }
                })
                .subscribe(new Consumer<List<KLineEntity>>() {
                    @Override
                    public void accept(final List<KLineEntity> data) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleFinanceTrend(data);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                // Failure yields an empty list rather than null.
                                mView.handleFinanceTrend(new ArrayList<KLineEntity>());
                            }
                        });
                    }
                })
        );
    }


    /**
     * Builds the same cumulative candles as getFinanceTickerTrend, but for a coin, with delivery
     * moved to the main thread. Failure likewise yields an empty list.
     */
    @Override
    public void getFinanceCoinTrend(String coinId, String range) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getFinanceCoinTrend(coinId, range)
                .map(new Function<RespBean, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(RespBean respBean) throws Exception {
                        return initFinanceData(respBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<KLineEntity>>() {
                    @Override
                    public void accept(List<KLineEntity> data) throws Exception {
                        mView.handleFinanceTrend(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleFinanceTrend(new ArrayList<KLineEntity>());
                            }
                        });
                    }
                })
        );
    }

    /**
     * Fetches K-line candles for a pair for the given range and timestamp and returns them in
     * reversed order. key is captured by both callbacks and handed back unchanged.
     */
    @Override
    public void getLastKlineData(String exchangeId, String baseAssets, String quoteAssets, final String range, long timestamp, final String key) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getLastKlineData(exchangeId, baseAssets, quoteAssets, range, timestamp)
                .map(new Function<RespBean, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(RespBean respBean) throws Exception {
                        List<KLineEntity> kLineEntitys = new ArrayList<>();
                        JSONObject jsonObject = JSONObject.parseObject(respBean.getData());
                        JSONArray datas = JSONArray.parseArray(jsonObject.getString("data"));
                        for (int i = 0; i < datas.size(); i++) {
                            JSONArray data = JSONArray.parseArray(datas.getString(i));
                            KLineEntity entity = new KLineEntity();
                            // Candle layout by index: 0 open, 1 close, 2 high, 3 low, 4 volume, 5
                            // timestamp. Absent numeric cells read as 0.
                            entity.open = data.getFloatValue(0);
                            entity.close = data.getFloatValue(1);
                            entity.high = data.getFloatValue(2);
                            entity.low = data.getFloatValue(3);
                            entity.vol = data.getFloatValue(4);
                            entity.timestamp = data.getLongValue(5);
                            kLineEntitys.add(entity);
                        }
                        // reverse the order
                        for (int i = 1; i < kLineEntitys.size(); i++) {
                            // Moving the element at index i to the front reverses the list in one
                            // pass: [A, B, C] becomes [B, A, C] at i = 1, then [C, B, A] at i = 2.
                            // Empty and single-element lists are left as they are.
                            KLineEntity kLineEntity = kLineEntitys.remove(i);
                            kLineEntitys.add(0, kLineEntity);
                        }
                        return kLineEntitys;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<KLineEntity>>() {
                    @Override
                    public void accept(List<KLineEntity> kLineEntities) throws Exception {
                        mView.handleLastKlineData(kLineEntities, key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure passes a null list with the same key, calling the view directly,
                        // without safeRun or a toast.
                        mView.handleLastKlineData(null, key);
                    }
                })
        );
    }

    /**
     * Turns a series of [timestamp, change] pairs into candles that stack each change on a running
     * total starting at 0, so each candle opens where the previous one closed. Volume is not set.
     */
    private List<KLineEntity> initFinanceData(RespBean data) {
        JSONObject jsonObject = JSON.parseObject(data.getData());
        JSONArray datas = JSON.parseArray(jsonObject.getString("data"));
        List<KLineEntity> result = new ArrayList<>();
        // A missing or empty data array gives an empty list, which both callers pass on to the
        // view.
        if (datas == null || datas.size() == 0) {
            return result;
        }
        float last = 0;
        for (int i = 0; i < datas.size(); i++) {
            JSONArray item = datas.getJSONArray(i);
            KLineEntity entity = new KLineEntity();
            // Index 1 holds the change for this step and index 0 its timestamp.
            float finance = item.getFloatValue(1);
            entity.open = last;
            entity.close = last + finance;
            // Worked example: changes 5 then -3 give candles 0 to 5 and then 5 to 2, because last
            // goes 0, 5, 2.
            last += finance;
            entity.timestamp = item.getLongValue(0);
            // A falling step has open above close, so high and low swap: open 5 and close 2 give
            // high 5 and low 2. A zero change takes the else branch, and high and low both equal
            // the open.
            if (finance < 0) {
                entity.high = entity.open;
                entity.low = entity.close;
            } else {
                entity.high = entity.close;
                entity.low = entity.open;
            }
            result.add(entity);
        }

        return result;
    }

    /**
     * Reorders only the market list. The parallel lists are skipped by passing null.
     */
    public void sortMarketMaxAndMinItem(List<CoinDetailBottomEntity> data) {
        sortMarketMaxAndMinItem(data, null, null);
    }

    /**
     * Moves the entry with the largest sortUsd to index 0 and the smallest to index 1, keeping the
     * rest in their original order. It then makes the same move in itemEntities and rawDatas when
     * they line up with data. Every element of data must be a MarketEntity or the casts throw.
     * Example: sortUsd values [3, 9, 1, 5] give maxId 1 and minId 2 and end as [9, 1, 3, 5].
     */
    public void sortMarketMaxAndMinItem(List<CoinDetailBottomEntity> data, List<CoinDetailBottomEntity> itemEntities, List<MarketEntity> rawDatas) {
        // With zero or one entry there is nothing to reorder, and index 1 below would not exist.
        if (data.size() <= 1) {
            return;
        }
        double max = ((MarketEntity) data.get(0)).getSortUsd();
        double min = ((MarketEntity) data.get(0)).getSortUsd();
        int maxId = 0;
        int minId = 0;
        // Strict comparisons keep the first index on ties, so among equal maxima or minima the
        // earliest entry wins.
        for (int i = 1; i < data.size(); i++) {
            if (((MarketEntity) data.get(i)).getSortUsd() > max) {
                max = ((MarketEntity) data.get(i)).getSortUsd();
                maxId = i;
            }
            if (((MarketEntity) data.get(i)).getSortUsd() < min) {
                min = ((MarketEntity) data.get(i)).getSortUsd();
                minId = i;
            }
        }
        // The two indexes can only stay equal at 0, when no entry is above or below the first. min
        // then moves to index 1, which exists because the size is at least 2. For [4, 4] the order
        // stays as it was.
        if (maxId == minId) {
            minId += 1;
        }
        MarketEntity maxEntity = (MarketEntity) data.get(maxId);
        MarketEntity minEntity = (MarketEntity) data.get(minId);
        // Removal is by object, not by index, so the second removal is not thrown off by the shift
        // the first one causes.
        data.remove(maxEntity);
        data.remove(minEntity);
        // Adding min first and then max at index 0 leaves max first and min second.
        data.add(0, minEntity);
        data.add(0, maxEntity);
        // The parallel lists are reordered only when they are the same size as data, since maxId
        // and minId are positions in data's original order.
        if (itemEntities == null || itemEntities.size() != data.size()) {
            return;
        }
        // The saved indexes still match this list because it has not been moved yet.
        CoinDetailBottomEntity maxCoinEntity = itemEntities.get(maxId);
        CoinDetailBottomEntity minCoinEntity = itemEntities.get(minId);
        itemEntities.remove(maxCoinEntity);
        itemEntities.remove(minCoinEntity);
        itemEntities.add(0, minCoinEntity);
        itemEntities.add(0, maxCoinEntity);

        // Reached only when itemEntities matched. rawDatas is then skipped on its own if it is
        // null or a different size.
        if (rawDatas == null || rawDatas.size() != data.size()) {
            return;
        }
        MarketEntity maxRawEntity = rawDatas.get(maxId);
        MarketEntity minRawEntity = rawDatas.get(minId);
        rawDatas.remove(maxRawEntity);
        rawDatas.remove(minRawEntity);
        rawDatas.add(0, minRawEntity);
        rawDatas.add(0, maxRawEntity);
    }

    /**
     * Asks whether a coin has K-line data and, if so, for which ranges. Parsing runs in the
     * main-thread consumer. The view gets the flag with the range array, or with null ranges when
     * the flag is false.
     */
    @Override
    public void judgeHasKline(String coinId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .hasKLineData(coinId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        JSONObject jsonObject = JSONObject.parseObject(respBean.getData());
                        JSONObject data = JSONObject.parseObject(jsonObject.getString("data"));
                        boolean hasKline = data.getBoolean("k_line_enable");
                        String ranges[] = null;
                        if (hasKline) {
                            // k_line_period is split on commas, so a value such as a,b yields a
                            // two-element array. Splitting happens only when the flag is true.
                            String r = data.getString("k_line_period");
                            ranges = r.split(",");
                        }
                        mView.handleHasKline(hasKline, ranges);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * Fetches candles for a pair with the given range, count and timestamp, parses them with the
     * same layout as getLastKlineData, and reverses them. isLoadMore and key are handed back
     * unchanged on success and on failure.
     */
    @Override
    public void getKlineData(final String exchangeId, final String baseAssets, final String quoteAssets, String range, int count, long ts, final boolean isLoadMore, final String key) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getKlineData(exchangeId, baseAssets, quoteAssets, range, count, ts)
                .map(new Function<RespBean, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(RespBean respBean) throws Exception {
                        List<KLineEntity> kLineEntitys = new ArrayList<>();
                        JSONObject jsonObject = JSONObject.parseObject(respBean.getData());
                        JSONArray datas = JSONArray.parseArray(jsonObject.getString("data"));
                        for (int i = 0; i < datas.size(); i++) {
                            JSONArray data = JSONArray.parseArray(datas.getString(i));
                            KLineEntity entity = new KLineEntity();
                            entity.open = data.getFloatValue(0);
                            entity.close = data.getFloatValue(1);
                            entity.high = data.getFloatValue(2);
                            entity.low = data.getFloatValue(3);
                            entity.vol = data.getFloatValue(4);
                            entity.timestamp = data.getLongValue(5);
                            kLineEntitys.add(entity);
                        }
                        // reverse the order
                        for (int i = 1; i < kLineEntitys.size(); i++) {
                            // Same in-place reversal as in getLastKlineData: each later element is
                            // moved to the front in turn.
                            KLineEntity kLineEntity = kLineEntitys.remove(i);
                            kLineEntitys.add(0, kLineEntity);
                        }
                        return kLineEntitys;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<KLineEntity>>() {
                    @Override
                    public void accept(List<KLineEntity> kLineEntitys) throws Exception {
                        mView.handleKlineData(kLineEntitys, isLoadMore, key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                // Failure shows the network-error toast and passes a null list
                                // with the same isLoadMore and key.
                                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                                mView.handleKlineData(null, isLoadMore, key);
                            }
                        });
                    }
                })
        );
    }

    /**
     * Loads pair details behind the loading transformer. It then copies the icon of the first
     * stored coin whose coin_id matches the pair's base coin id. With no match, the icon stays as
     * deserialized.
     */
    @Override
    public void getPairDetail(String exchangeId, String baseAssets, String quoteAssets) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getPairDetail(exchangeId, baseAssets, quoteAssets)
                .compose(bindLoading())
                .map(new Function<RespBean, PairDetailEntity>() {
                    @Override
                    public PairDetailEntity apply(RespBean respBean) throws Exception {
                        JSONObject object = JSONObject.parseObject(respBean.getData());
                        PairDetailEntity entity = JSON.parseObject(object.getString("data"), PairDetailEntity.class);
                        // getLocalCoins never returns null, so the loop just runs zero times when
                        // nothing is stored.
                        List<MarketEntity> marketEntityList = getLocalCoins();
                        for (MarketEntity e : marketEntityList) {
                            if (e.getCoin_id().equals(entity.getBaseCoinId())) {
                                entity.setIcon(e.getIcon());
                                break;
                            }
                        }
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PairDetailEntity>() {
                    @Override
                    public void accept(PairDetailEntity pairDetailEntity) throws Exception {
                        mView.handlePairDetail(pairDetailEntity);
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * Reads the coin list kept in the local database and parses it into MarketEntity objects for
     * icon lookups.
     */
    private List<MarketEntity> getLocalCoins() {
        String nameData = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "1");
        List<MarketEntity> marketEntityList = JSON.parseArray(nameData, MarketEntity.class);
        // A null parse result becomes an empty list, so callers can iterate without a check.
        if (marketEntityList == null) {
            marketEntityList = new ArrayList<>();
        }
        return marketEntityList;
    }

    /**
     * Pair counterpart of getCoinFinanceToday. It reads the same fields and nested b, m and s
     * sets, but here the empty case is tested as an object with no keys.
     */
    @Override
    public void getCoinFinanceToday(String exchangeId, String baseAssets, String quoteAssets) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getPairFinanceToday(exchangeId, baseAssets, quoteAssets)
                .map(new Function<RespBean, FinanceEntity>() {
                    @Override
                    public FinanceEntity apply(RespBean respBean) throws Exception {
                        JSONObject object = JSON.parseObject(respBean.getData());
                        JSONObject data = JSON.parseObject(object.getString("data"));
                        // As in the coin version, returning null from map becomes an RxJava error,
                        // so an empty object reaches the view as null through the error consumer.
                        if (data.size() == 0) {
                            return null;
                        } else {
                            FinanceEntity entity = new FinanceEntity();
                            entity.setBuyVol(data.getDoubleValue("buy_vol"));
                            entity.setSellVol(data.getDoubleValue("sell_vol"));
                            entity.setLastTradeTime(data.getLongValue("last_trade_time"));
                            entity.setBuyVolUsd(data.getDoubleValue("buy_vol_usd"));
                            entity.setSellVolUsd(data.getDoubleValue("sell_vol_usd"));
                            JSONObject buySet = JSON.parseObject(data.getString("buy_vol_usd_set"));
                            entity.setBuyVolUsdBig(buySet.getDoubleValue("b"));
                            entity.setBuyVolUsdMiddle(buySet.getDoubleValue("m"));
                            entity.setBuyVolUsdSmall(buySet.getDoubleValue("s"));
                            JSONObject sellSet = JSON.parseObject(data.getString("sell_vol_usd_set"));
                            entity.setSellVolUsdBig(sellSet.getDoubleValue("b"));
                            entity.setSellVolUsdMiddle(sellSet.getDoubleValue("m"));
                            entity.setSellVolUsdSmall(sellSet.getDoubleValue("s"));
                            return entity;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FinanceEntity>() {
                    @Override
                    public void accept(FinanceEntity financeEntity) throws Exception {
                        mView.handleCoinFinanceToday(financeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleCoinFinanceToday(null);
                            }
                        });
                    }
                })
        );
    }

    /**
     * Pair counterpart of getCoinFinanceFive, reading the same keys from each element.
     */
    @Override
    public void getCoinFinanceFive(String exchangeId, String baseAssets, String quoteAssets) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getPairFinanceFive(exchangeId, baseAssets, quoteAssets)
                .map(new Function<RespBean, List<FinanceEntity>>() {
                    @Override
                    public List<FinanceEntity> apply(RespBean respBean) throws Exception {
                        JSONObject object = JSON.parseObject(respBean.getData());
                        JSONArray data = JSON.parseArray(object.getString("data"));
                        List<FinanceEntity> result = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject item = JSON.parseObject(data.getString(i));
                            FinanceEntity entity = new FinanceEntity();
                            entity.setId(item.getIntValue("id"));
                            entity.setBuyVol(item.getDoubleValue("buy_vol"));
                            entity.setSellVol(item.getDoubleValue("sell_vol"));
                            entity.setBuyVolUsd(item.getDoubleValue("buy_vol_usd"));
                            entity.setSellVolUsd(item.getDoubleValue("sell_vol_usd"));
                            entity.setTimeStamp(item.getLongValue("timestamp"));
                            entity.setData(item.getString("data"));
                            result.add(entity);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FinanceEntity>>() {
                    @Override
                    public void accept(List<FinanceEntity> financeEntities) throws Exception {
                        mView.handleCoinFinanceFive(financeEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                // Failure here passes null rather than the empty list that the
                                // coin overload uses.
                                mView.handleCoinFinanceFive(null);
                            }
                        });
                    }
                })
        );
    }

    /**
     * Loads the whole option list, caches it for addOption and delOption, and tells the view
     * whether the given entity is in it. entity is final because the main-thread consumer reads
     * it.
     */
    public void judgeOption(final MarketEntity entity) {
        // subscribeOn(Schedulers.io()) makes the request start on the io scheduler. map, including
        // the cache update, runs before observeOn switches to the main thread.
        addSubscribe(mRetrofitHelper.userAPI()
                .getOption()
                .subscribeOn(Schedulers.io())
                .map(new Function<RespBean, List<OptionEntity>>() {
                    @Override
                    public List<OptionEntity> apply(RespBean respBean) throws Exception {
                        List<OptionEntity> result = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseArray(respBean.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONArray data = JSON.parseArray(jsonArray.getString(i));
                            OptionEntity optionEntity = new OptionEntity();
                            // An entry with one element is a coin id. Any longer entry is read as
                            // a ticker, with exchange id, base asset, quote asset, base coin id
                            // and quote coin id at indexes 0 to 4.
                            if (data.size() == 1) {
                                optionEntity.setType("coin");
                                optionEntity.setCoin_id(data.getString(0));
                            } else {
                                optionEntity.setType("ticker");
                                optionEntity.setExchange_id(data.getString(0));
                                optionEntity.setBase_assets(data.getString(1));
                                optionEntity.setQuote_assets(data.getString(2));
                                optionEntity.setBase_coin_id(data.getString(3));
                                optionEntity.setQuote_coin_id(data.getString(4));
                            }
                            result.add(optionEntity);
                        }
                        // The cache is replaced and editing unlocked only after the whole list
                        // parses. A failure leaves the previous cache and flag as they were.
                        mOptionData.clear();
                        mOptionData.addAll(result);
                        mCanSetOption = true;
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OptionEntity>>() {
                    @Override
                    public void accept(List<OptionEntity> optionEntitys) throws Exception {
                        // For coinType 0, a match needs a coin entry with the same coin_id. Any
                        // other coinType is matched as a ticker on exchange id, base asset and
                        // quote asset together.
                        if (entity.getCoinType() == 0) {//币种
                            boolean alive = false;
                            for (OptionEntity option : optionEntitys) {
                                if (option.getType().equals("coin") && option.getCoin_id().equals(entity.getCoin_id())) {
                                    alive = true;
                                    break;
                                }
                            }
                            mView.handleOption(alive);
                        } else {//交易对
                            boolean alive = false;
                            for (OptionEntity option : optionEntitys) {
                                if (option.getType().equals("ticker") && option.getExchange_id().equals(entity.getExchangeId()) &&
                                        option.getBase_assets().equals(entity.getBaseAssets()) &&
                                        option.getQuote_assets().equals(entity.getQuoteAssets())) {
                                    alive = true;
                                    break;
                                }
                            }
                            mView.handleOption(alive);
                        }
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

    /**
     * Removes the entity from the cached option list and uploads the result. Every matching entry
     * is removed, so duplicates go too.
     */
    public void delOption(MarketEntity entity) {
        if (!mCanSetOption) {
            ToastUtil.showToast(getResourceStr(R.string.err_set_option));
            return;
        }
        // The entity's flag changes at once, and the cache is edited before the server answers.
        entity.setOption(false);
        // Iterating a copy lets matches be removed from mOptionData without a
        // ConcurrentModificationException.
        List<OptionEntity> list = new ArrayList<>(mOptionData);
        for (OptionEntity option : list) {
            if (entity.getCoinType() == 1) {
                if (entity.getExchangeId().equals(option.getExchange_id()) &&
                        entity.getBaseAssets().equals(option.getBase_assets()) &&
                        entity.getQuoteAssets().equals(option.getQuote_assets())) {
                    mOptionData.remove(option);
                }
            } else if (entity.getCoinType() == 0) {
                if (entity.getCoin_id().equals(option.getCoin_id())) {
                    mOptionData.remove(option);
                }
            }
        }
        // The whole remaining list is serialized and sent. false makes updateOption report a
        // removal.
        updateOption(JSON.toJSONString(mOptionData), false);
    }

    /**
     * Puts the entity into the cached option list and uploads the full list. Existing matches are
     * removed first, so adding an entry that is already present leaves exactly one copy.
     */
    public void addOption(MarketEntity entity) {
        if (!mCanSetOption) {
            ToastUtil.showToast(getResourceStr(R.string.err_set_option));
            return;
        }
        entity.setOption(true);
        List<OptionEntity> list = new ArrayList<>(mOptionData);
        for (OptionEntity option : list) {
            if (entity.getCoinType() == 1) {
                if (entity.getExchangeId().equals(option.getExchange_id()) &&
                        entity.getBaseAssets().equals(option.getBase_assets()) &&
                        entity.getQuoteAssets().equals(option.getQuote_assets())) {
                    mOptionData.remove(option);
                }
            } else if (entity.getCoinType() == 0) {
                if (entity.getCoin_id().equals(option.getCoin_id())) {
                    mOptionData.remove(option);
                }
            }
        }
        // The new entry goes at the end of the list. A ticker entry carries only type, exchange
        // id, base asset and quote asset, and a coin entry only type and coin id. Any other
        // coinType adds nothing but still uploads.
        if (entity.getCoinType() == 1) {
            OptionEntity optionEntity = new OptionEntity();
            optionEntity.setType("ticker");
            optionEntity.setExchange_id(entity.getExchangeId());
            optionEntity.setBase_assets(entity.getBaseAssets());
            optionEntity.setQuote_assets(entity.getQuoteAssets());
            mOptionData.add(optionEntity);
        } else if (entity.getCoinType() == 0) {
            OptionEntity optionEntity = new OptionEntity();
            optionEntity.setType("coin");
            optionEntity.setCoin_id(entity.getCoin_id());
            mOptionData.add(optionEntity);
        }
        updateOption(JSON.toJSONString(mOptionData), true);
    }

    /**
     * Sends the serialized list behind the loading transformer. On success it shows the add or
     * remove toast chosen by isOption, reports the new state to the view, and posts OPTION_CHANGE
     * on AppBus.
     */
    private void updateOption(String data, final boolean isOption) {
        addSubscribe(mRetrofitHelper.userAPI()
                .setOption(data)
                .compose(bindLoading())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                String addSuccess = getResourceStr(R.string.option_add_success);
                                ToastUtil.showToast(!isOption ? getResourceStr(R.string.option_del_success) : addSuccess);
                                mView.handleOption(isOption);
                                // The event is posted after the view update, inside the same
                                // safeRun block.
                                AppBus.post(new AppEvent(AppEventType.OPTION_CHANGE));
                            }
                        });
                    }
                }, new DefaultErrorConsumer(mView))
        );
    }

}
