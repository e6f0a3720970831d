/*
 * Backs a search screen over coins, coin markets, exchanges and trading pairs: it reads each group
 * as JSON from a local database into in-memory lists, then filters those lists by substring on
 * background schedulers. initData must run first, because it loads the lists, sets the flag that
 * lets doSearch proceed and, in some modes, marks entities already in the user's watch list or
 * sections, read either from the view or from the server. Each group's matches are cached, so
 * handleSearchSuccess can give the view one merged list plus running group boundaries. Search
 * history for coins, pairs and exchanges is kept in memory, trimmed after inserts, written back to
 * the database on short-lived threads and reported to the view in the same merged way. Adding or
 * removing a watch-list or section entry edits the in-memory list, uploads the whole list and, on
 * success, notifies the view and posts a bus event.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.SearchContract;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every Rx subscription in this class is registered through addSubscribe, and view callbacks go
 * either through mView directly or through safeRun.
 */
public class SearchPresenter extends BaseRxPresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Holds the coin list parsed from the database. Flags set later through setOption and
     * setSearchType are written on these same objects, so the lists handed out by the getters
     * carry those flags too.
     */
    private List<MarketEntity> mLocalCoins = new ArrayList<>();
    private List<MarketEntity> mLocalExchanges = new ArrayList<>();
    /**
     * Built by updateLocalPairs with one entry per exchange, base asset and quote asset, and
     * rebuilt from scratch on every load.
     */
    private List<MarketEntity> mLocalPairs = new ArrayList<>();
    /**
     * Filled from the same stored string as mLocalCoins, but by a second parse, so it holds
     * distinct objects. Section marks set on these entities do not appear on mLocalCoins, and
     * watch-list marks set on coins do not appear here.
     */
    private List<MarketEntity> mLocalCoinMarkets = new ArrayList<>();
    /**
     * Holds the current watch-list entries. addOption and delOption edit this list and upload its
     * JSON, so it has to reflect the stored list before they run; initOptionData and
     * initOptionLocal fill it.
     */
    private List<OptionEntity> mOptionData = new ArrayList<>();
    /**
     * Holds the current section entries, in the order that updateSection serializes them.
     */
    private List<SectionEntity> mSectionData = new ArrayList<>();

    /**
     * Holds the latest matches for each group. A search for one group replaces only that group's
     * list, so the merged result still shows the other groups' earlier matches.
     */
    private List<MarketEntity> mResultCoin = new ArrayList<>();
    private List<MarketEntity> mResultPair = new ArrayList<>();
    private List<MarketEntity> mResultExchange = new ArrayList<>();
    private List<MarketEntity> mResultCoinMarket = new ArrayList<>();

    /**
     * Set once initData's background work has loaded the local lists, and doSearch returns at once
     * until then. Nothing in this class sets it back to false.
     */
    private boolean mHasInit = false;

    /**
     * Holds the in-memory history for each group. getHistoryData fills these lists from the
     * database, and the add and delete methods edit them and rewrite the stored copy. The
     * coin-market list is cleared but never filled here.
     */
    private List<MarketEntity> mHistoryCoin = new ArrayList<>();
    private List<MarketEntity> mHistoryPair = new ArrayList<>();
    private List<MarketEntity> mHistoryExchange = new ArrayList<>();
    private List<MarketEntity> mHistoryCoinMarket = new ArrayList<>();

    /**
     * Lists the groups a search can cover. handleSearchSuccess always lays results out as coin,
     * coinMarket, exchange, pair, whatever order the types are declared in or passed to doSearch.
     */
    public enum SearchType {
        coin,
        exchange,
        pair,
        coinMarket
    }

    @Inject
    public SearchPresenter(RetrofitHelper helper) {
        super(helper);
    }

    /**
     * Returns the field itself rather than a copy, so callers see later reloads and any flag
     * changes made by searches or marking.
     */
    public List<MarketEntity> getAllCoins() {
        return mLocalCoins;
    }

    public List<MarketEntity> getAllPairs() {
        return mLocalPairs;
    }

    public List<MarketEntity> getAllExchanges() {
        return mLocalExchanges;
    }

    public List<MarketEntity> getAllCoinMarkets() {
        return mLocalCoinMarkets;
    }

    @Override
    public void initData(int type) {
        // Type 1 or 2 only loads the lists and emits "0", which makes the subscriber call
        // handleInitData. Types 0, 3 and 4 also load watch-list or section marks and emit "1"; the
        // subscriber ignores "1" because those paths call the view themselves. Any other type
        // loads the lists and emits "1" as well.
        addSubscribe(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {//type:  3板块编辑  4自选编辑
                // Coins load before exchanges. updateLocalExchanges also rebuilds the pairs,
                // because the pairs need the exchange list to look up exchange names.
                updateLocalCoins();
                updateLocalExchanges();
                if (type == 2 || type == 1) {
                    mHasInit = true;
                    e.onNext("0");
                    return;
                }
                // When the view is null, the marking step is skipped but mHasInit is still set
                // below, so search works without any watch-list or section marks.
                if (null != mView) {
                    if (type == 3) {
                        initSectionLocal();
                    } else if (type == 4) {
                        initOptionLocal();
                    } else if (type == 0) {
                        // Type 0 takes the watch list from the server rather than from the view's
                        // string. That request runs as its own subscription, separate from this
                        // one.
                        initOption(4);
                    }
                }
                mHasInit = true;
                e.onNext("1");
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String initOption) throws Exception {
                // Only the "0" path reports readiness here, and nothing happens if the view is
                // gone by then.
                if (initOption.equals("0"))
                    if (null != mView)
                        mView.handleInitData();
            }
        }, new DefaultErrorConsumer(mView)));
    }

    /**
     * Type 3 loads sections from the server, types 4 and 0 load the watch list, and any other
     * value does nothing.
     */
    @Override
    public void initOption(int type) {
        if (type == 3) {    //板块编辑
            initSectionData();
        } else if (type == 4 || type == 0) {  //自选编辑
            initOptionData();
        }
    }

    private void updateLocalCoins() {
        // An empty or missing stored string leaves both lists as they were, so the screen keeps
        // the data from an earlier load instead of going blank.
        String coinsStr = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "1");
        if (!TextUtils.isEmpty(coinsStr)) {
            mLocalCoins.clear();
            mLocalCoins.addAll(JSON.parseArray(coinsStr, MarketEntity.class));

            mLocalCoinMarkets.clear();
            mLocalCoinMarkets.addAll(JSON.parseArray(coinsStr, MarketEntity.class));
        }
    }

    private void updateLocalExchanges() {
        String exchangeStr = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "2");
        if (!TextUtils.isEmpty(exchangeStr)) {
            mLocalExchanges.clear();
            mLocalExchanges.addAll(JSON.parseArray(exchangeStr, MarketEntity.class));
        }

        // Runs even when the stored exchange string was empty, using whatever exchanges are
        // already held. Pair names can therefore come from an earlier load, or stay blank if no
        // exchanges were ever loaded.
        updateLocalPairs(mLocalExchanges);
    }

    private void updateLocalPairs(List<MarketEntity> exchanges) {
        // The list is cleared before the mapping is read, so a missing mapping leaves no pairs at
        // all rather than stale ones.
        mLocalPairs.clear();

        //交易所id -> 交易对  对照表
        JSONObject exchangeListObj = JSON.parseObject(DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "16"));
        // When the stored mapping parses to null, the method stops here and the pair list stays
        // empty.
        if (exchangeListObj == null) {
            return;
        }

        // Each key is an exchange id. Its name and Chinese name come from a linear scan of the
        // exchange list, and both stay empty strings when no exchange has that id.
        for (String key : exchangeListObj.keySet()) {
            String exchange_name = "";
            String exchange_name_cn = "";
            for (MarketEntity exchange : exchanges) {
                if (key.equals(exchange.getExchangeId())) {
                    exchange_name = exchange.getName();
                    exchange_name_cn = exchange.getCn_name();
                    break;
                }
            }

            JSONObject pairsListObj = JSON.parseObject(exchangeListObj.getString(key));   //key是baseAsset  value是逗号分隔的quoteAsset
            for (String baseAsset : pairsListObj.keySet()) {
                // Each comma-separated quote becomes its own entry. For example, base "B" with
                // value "X,Y" under exchange key "k" yields two pairs, B/X and B/Y, both tagged
                // with id "k" and coin type 1.
                String[] quoteAssets = pairsListObj.getString(baseAsset).split(",");
                for (String quoteAsset : quoteAssets) {
                    MarketEntity entity = new MarketEntity();
                    entity.setCoinType(1);
                    // Both name and exchangeName carry the exchange name, so a pair's displayed
                    // name is its exchange.
                    entity.setName(exchange_name);
                    entity.setExchangeName(exchange_name);
                    entity.setCn_name(exchange_name_cn);
                    entity.setBaseAssets(baseAsset);
                    entity.setQuoteAssets(quoteAsset);
                    entity.setExchangeId(key);

                    mLocalPairs.add(entity);
                }
            }
        }
    }

    @Override
    public void doSearch(String keyword, SearchType... searchTypes) {
        // Calls made before initData's background work finishes are dropped, and the view is not
        // told.
        if (!mHasInit) {
            return;
        }

        // Each listed group starts its own background search, and each result reaches
        // handleSearchSuccess separately. The view is therefore called once per group, in whatever
        // order the searches finish.
        for (SearchType type : searchTypes) {
            switch (type) {
                case coin:
                    searchCoin(keyword);
                    break;
                case exchange:
                    searchExchange(keyword);
                    break;
                case pair:
                    searchPair(keyword);
                    break;
                case coinMarket:
                    searchCoinMarket(keyword);
                    break;
            }
        }
    }

    private void searchCoin(final String key) {
        // Filters on the computation scheduler and delivers on the main thread. An error is shown
        // as an empty coin group, which also replaces any earlier coin matches.
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                observer.onNext(searchCoins(key));
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> marketEntities) throws Exception {
                handleSearchSuccess(marketEntities, SearchType.coin);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleSearchSuccess(new ArrayList<MarketEntity>(), SearchType.coin);
            }
        }));
    }

    private void searchCoinMarket(final String key) {
        // Follows the same flow as searchCoin, but over the coin-market list, and feeds the
        // coinMarket group.
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                observer.onNext(searchCoinMarkets(key));
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> marketEntities) throws Exception {
                handleSearchSuccess(marketEntities, SearchType.coinMarket);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleSearchSuccess(new ArrayList<MarketEntity>(), SearchType.coinMarket);
            }
        }));
    }

    /**
     * Runs on the main thread for every group result, including the empty list sent after an
     * error. It replaces that group's cached matches and then rebuilds the whole merged list from
     * all four caches.
     */
    private void handleSearchSuccess(List<MarketEntity> marketEntities, @NonNull SearchType searchType) {
        switch (searchType) {
            case coin:
                mResultCoin.clear();
                mResultCoin.addAll(marketEntities);
                break;
            case pair:
                mResultPair.clear();
                mResultPair.addAll(marketEntities);
                break;
            case exchange:
                mResultExchange.clear();
                mResultExchange.addAll(marketEntities);
                break;
            case coinMarket:
                mResultCoinMarket.clear();
                mResultCoinMarket.addAll(marketEntities);
                break;
        }
        // The merged order is coin, coin market, exchange, pair, and groupPosition below follows
        // the same order.
        List<MarketEntity> retData = new ArrayList<>();
        retData.addAll(mResultCoin);
        retData.addAll(mResultCoinMarket);
        retData.addAll(mResultExchange);
        retData.addAll(mResultPair);

        // Each entry is a running total of result counts, or -1 when that group found nothing.
        // With 2 coin, 3 coin market and 4 exchange results, the first three entries are 2, 5 and 9.
        int[] groupPosition = new int[4];
        groupPosition[0] = mResultCoin.size() == 0 ? -1 : mResultCoin.size();
        groupPosition[1] = mResultCoinMarket.size() == 0 ? -1 : (mResultCoin.size() + mResultCoinMarket.size());
        groupPosition[2] = mResultExchange.size() == 0 ? -1 : (mResultCoin.size() + mResultCoinMarket.size()) + mResultExchange.size();
        // With 2, 3, 4 and 1 results this entry is 10, the size of retData. A group with no
        // results gets -1, but because its count is zero the totals of later groups stay correct.
        groupPosition[3] = mResultPair.size() == 0 ? -1 : (mResultCoin.size() + mResultCoinMarket.size() + mResultExchange.size()) + mResultPair.size();

        mView.handleSearch(retData, groupPosition);
    }

    private void searchPair(final String key) {
        // Unlike the other three searches, this one catches an exception from the pair filter and
        // passes it to onError, which the subscriber turns into an empty pair group.
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                try {
                    observer.onNext(searPairs(key));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> marketEntities) throws Exception {
                handleSearchSuccess(marketEntities, SearchType.pair);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleSearchSuccess(new ArrayList<MarketEntity>(), SearchType.pair);
            }
        }));
    }

    private void searchExchange(final String key) {
        // Follows the same flow as searchCoin, but over the exchange list, and feeds the exchange
        // group.
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                observer.onNext(searchExchanges(key));
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> marketEntities) throws Exception {
                handleSearchSuccess(marketEntities, SearchType.exchange);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleSearchSuccess(new ArrayList<MarketEntity>(), SearchType.exchange);
            }
        }));
    }

    private List<MarketEntity> searchCoins(final String key) {
        // Matching ignores case because both sides are upper-cased. An empty keyword is contained
        // in every string, so every coin with at least one non-empty field matches.
        String keyword = key.toUpperCase();
        List<MarketEntity> ret = new ArrayList<>();
        for (MarketEntity coin : mLocalCoins) {
            //匹配符号symbol、name、全名en_name、中文名cn_name
            if ((!TextUtils.isEmpty(coin.getSymbol())
                    && coin.getSymbol().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(coin.getName())
                    && coin.getName().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(coin.getEn_name())
                    && coin.getEn_name().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(coin.getCn_name())
                    && coin.getCn_name().toUpperCase().contains(keyword))) {
                // The flag is set on the shared entity, so it also changes the object held in
                // mLocalCoins and returned by getAllCoins.
                coin.setSearchType(false);
                ret.add(coin);
            }
        }
        return ret;
    }

    private List<MarketEntity> searchCoinMarkets(final String key) {
        // Matches the same way as searchCoins. These entities come from a separate parse, so flags
        // set here do not touch mLocalCoins.
        String keyword = key.toUpperCase();
        List<MarketEntity> ret = new ArrayList<>();
        for (MarketEntity coinMarket : mLocalCoinMarkets) {
            //匹配符号symbol、name、全名en_name、中文名cn_name
            if ((!TextUtils.isEmpty(coinMarket.getSymbol())
                    && coinMarket.getSymbol().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(coinMarket.getName())
                    && coinMarket.getName().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(coinMarket.getEn_name())
                    && coinMarket.getEn_name().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(coinMarket.getCn_name())
                    && coinMarket.getCn_name().toUpperCase().contains(keyword))) {
                coinMarket.setSearchType(false);
                ret.add(coinMarket);
            }
        }
        return ret;
    }

    private List<MarketEntity> searPairs(final String key) {
        // Spaces and slashes are removed, so "btc / usdt" becomes "BTCUSDT". That matches a pair
        // whose base BTC and quote USDT join to the same text. Exchange names are tested against
        // this stripped keyword too.
        String keyword = key.toUpperCase().replaceAll(" ", "").replaceAll("/", "");

        List<MarketEntity> ret = new ArrayList<>();
        for (MarketEntity pair : mLocalPairs) {
            // Base and quote are joined with no separator, which is why separators are removed
            // from the keyword above.
            String search = pair.getBaseAssets() + pair.getQuoteAssets();
            //匹配交易对、交易所名字、交易所中文名
            if ((!TextUtils.isEmpty(search) && search.toUpperCase().contains(keyword)) ||
                    (!TextUtils.isEmpty(pair.getExchangeName()) && pair.getExchangeName().toUpperCase().contains(keyword)) ||
                    (!TextUtils.isEmpty(pair.getExchangeNameCn()) && pair.getExchangeNameCn().toUpperCase().contains(keyword))
                    ) {
                pair.setSearchType(false);
                ret.add(pair);
            }
        }
        return ret;
    }

    private List<MarketEntity> searchExchanges(final String key) {
        // Exchanges match only on name, English name or Chinese name; the symbol is not checked.
        String keyword = key.toUpperCase();
        List<MarketEntity> ret = new ArrayList<>();
        for (MarketEntity exchange : mLocalExchanges) {
            //匹配name、全名en_name、中文名cn_name
            if ((!TextUtils.isEmpty(exchange.getName())
                    && exchange.getName().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(exchange.getEn_name())
                    && exchange.getEn_name().toUpperCase().contains(keyword))
                    || (!TextUtils.isEmpty(exchange.getCn_name())
                    && exchange.getCn_name().toUpperCase().contains(keyword))) {
                exchange.setSearchType(false);
                ret.add(exchange);
            }
        }
        return ret;
    }

    @Override
    public void getHistoryData(SearchType... types) {
        // Runs on the computation scheduler. The view is told through safeRun inside the source
        // itself, so the subscriber's onNext has nothing to do.
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                final List<MarketEntity> retList = new ArrayList<>();

                // All four history lists are cleared first, so a group not named in types is
                // empty, both in memory and in the reported list, until it is loaded again.
                mHistoryCoin.clear();
                mHistoryPair.clear();
                mHistoryExchange.clear();
                mHistoryCoinMarket.clear();
                // coinMarket has no case here, so passing it loads nothing.
                for (SearchType type : types) {
                    switch (type) {
                        case coin:
                            mHistoryCoin.addAll(getHistoryCoins());
                            break;
                        case exchange:
                            mHistoryExchange.addAll(getHistoryExchanges());
                            break;
                        case pair:
                            mHistoryPair.addAll(getHistoryPairs());
                            break;
                    }
                }

                // History is ordered coin, pair, exchange, which differs from the search layout,
                // and groupPosition below follows this order.
                retList.addAll(mHistoryCoin);
                retList.addAll(mHistoryPair);
                retList.addAll(mHistoryExchange);

                int[] groupPosition = new int[3];
                // These are running totals, as in the search result. For example, 3 coins, no
                // pairs and 2 exchanges give 3, -1 and 5.
                groupPosition[0] = mHistoryCoin.size() == 0 ? -1 : mHistoryCoin.size();
                groupPosition[1] = mHistoryPair.size() == 0 ? -1 : (mHistoryCoin.size() + mHistoryPair.size());
                groupPosition[2] = mHistoryExchange.size() == 0 ? -1 : (mHistoryCoin.size() + mHistoryPair.size()) + mHistoryExchange.size();

                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mView.handleHistory(retList, groupPosition);
                    }
                });
                observer.onNext(retList);
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> list) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged, and the view gets no history callback.
                LogUtil.e(throwable.getMessage());
            }
        }));
    }

    /**
     * Database errors here are caught and give an empty coin history. The pair and exchange
     * readers below do not catch them.
     */
    private List<MarketEntity> getHistoryCoins() {
        List<MarketEntity> retCoins = new ArrayList<>();
        String historyStr = "";
        try {
            historyStr = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "9");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(historyStr))
            retCoins.addAll(JSON.parseArray(historyStr, MarketEntity.class));
        return retCoins;
    }

    private List<MarketEntity> getHistoryExchanges() {
        List<MarketEntity> retExchanges = new ArrayList<>();
        String historyStr = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "10");
        if (!TextUtils.isEmpty(historyStr))
            retExchanges.addAll(JSON.parseArray(historyStr, MarketEntity.class));
        return retExchanges;
    }

    private List<MarketEntity> getHistoryPairs() {
        List<MarketEntity> retPairs = new ArrayList<>();
        String historyStr = DBUtil.getInstance(mApp.getContext(), 1).getStringFromDatabase("name_data", "17");
        if (!TextUtils.isEmpty(historyStr))
            retPairs.addAll(JSON.parseArray(historyStr, MarketEntity.class));
        return retPairs;
    }

    //添加搜索记录
    @Override
    public void addOneHistoryData(final MarketEntity entity) {
        // Edits the in-memory history, which should already hold the stored entries loaded by
        // getHistoryData. Each add method saves its whole in-memory list, so a group that was
        // never loaded would be overwritten with just this one entry.
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                final List<MarketEntity> retList = new ArrayList<>();
                // A coin type other than 0, 1 or 2 changes nothing; the current history is simply
                // reported again.
                switch (entity.getCoinType()) {             //0币种 1交易对 2交易所
                    case 0:
                        addHistoryCoins(entity);
                        // Records an analytics event for the kind of item picked from the search
                        // results.
                        TCAgent.onEvent(mApp.getContext(), "Search", "Coin");
                        break;
                    case 1:
                        addHistoryPair(entity);
                        TCAgent.onEvent(mApp.getContext(), "Search", "Pair");
                        break;
                    case 2:
                        addHistoryExchanges(entity);
                        TCAgent.onEvent(mApp.getContext(), "Search", "Exchange");
                        break;
                }
                retList.addAll(mHistoryCoin);
                retList.addAll(mHistoryPair);
                retList.addAll(mHistoryExchange);

                int[] groupPosition = new int[3];
                groupPosition[0] = mHistoryCoin.size() == 0 ? -1 : mHistoryCoin.size();
                groupPosition[1] = mHistoryPair.size() == 0 ? -1 : (mHistoryCoin.size() + mHistoryPair.size());
                groupPosition[2] = mHistoryExchange.size() == 0 ? -1 : (mHistoryCoin.size() + mHistoryPair.size()) + mHistoryExchange.size();

                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mView.handleHistory(retList, groupPosition);
                    }
                });
                observer.onNext(retList);
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> list) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(throwable.getMessage());
            }
        }));
    }

    @Override
    public void deleteOneHistoryData(final MarketEntity entity) {
        addSubscribe(new Observable<List<MarketEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<MarketEntity>> observer) {
                final List<MarketEntity> retList = new ArrayList<>();
                // An entity whose id matches no entry still causes the unchanged list to be saved
                // again, and the view gets the same history back.
                switch (entity.getCoinType()) {             //0币种 1交易对 2交易所
                    case 0:
                        deleteOneHistoryCoins(entity);
                        break;
                    case 1:
                        deleteOneHistoryPairs(entity);
                        break;
                    case 2:
                        deleteOneHistoryExchanges(entity);
                        break;
                }
                retList.addAll(mHistoryCoin);
                retList.addAll(mHistoryPair);
                retList.addAll(mHistoryExchange);

                int[] groupPosition = new int[3];
                groupPosition[0] = mHistoryCoin.size() == 0 ? -1 : mHistoryCoin.size();
                groupPosition[1] = mHistoryPair.size() == 0 ? -1 : (mHistoryCoin.size() + mHistoryPair.size());
                groupPosition[2] = mHistoryExchange.size() == 0 ? -1 : (mHistoryCoin.size() + mHistoryPair.size()) + mHistoryExchange.size();

                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mView.handleHistory(retList, groupPosition);
                    }
                });
                observer.onNext(retList);
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> list) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(throwable.getMessage());
            }
        }));
    }

    /**
     * Clears all three stored histories synchronously on the calling thread. No history callback
     * is sent, so this call does not refresh the view.
     */
    @Override
    public void clearHistoryData() {
        clearHistoryCoins();
        clearHistoryExchanges();
        clearHistoryPairs();
    }

    private void addHistoryCoins(MarketEntity entity) {
        // Removes duplicates by coin id. A new coin goes to the front, while a coin already
        // present is replaced in its existing slot and keeps its place.
        int position = -1;
        //去重
        for (int i = 0; i < mHistoryCoin.size(); i++) {
            MarketEntity histroyCoin = mHistoryCoin.get(i);
            if (histroyCoin.getCoin_id().equals(entity.getCoin_id())) {
                position = i;
                break;
            }
        }
        if (position == -1)     //没找到
            mHistoryCoin.add(0, entity);
        else {
            mHistoryCoin.remove(position);
            mHistoryCoin.add(position, entity);
        }

        //最多放10条
        if (mHistoryCoin.size() > 10) {
            // After one insert into a list of 10, the size is 11. The loop runs once with i at 10,
            // removes the last entry and stops, leaving 10 entries.
            for (int i = 10; i < mHistoryCoin.size(); i++) {
                mHistoryCoin.remove(mHistoryCoin.size() - 1);
            }
        }

        // The JSON is built before the thread starts, so later edits to the list cannot change
        // what this write saves.
        final String historyJson = JSON.toJSONString(mHistoryCoin);
        new Thread(new Runnable() {
            @Override
            public void run() {

                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "9", historyJson);

            }
        }).start();
    }

    private void addHistoryExchanges(MarketEntity entity) {
        // Removes duplicates by exchange id. Unlike coins, an exchange that is already present is
        // moved to the front.
        int position = -1;
        //去重
        for (int i = 0; i < mHistoryExchange.size(); i++) {
            MarketEntity histroyExchange = mHistoryExchange.get(i);
            if (histroyExchange.getExchangeId().equals(entity.getExchangeId())) {
                position = i;
                break;
            }
        }
        if (position == -1)     //没找到
            mHistoryExchange.add(0, entity);
        else {
            mHistoryExchange.remove(position);
            mHistoryExchange.add(0, entity);
        }

        //最多放10条
        if (mHistoryExchange.size() > 10) {
            for (int i = 10; i < mHistoryExchange.size(); i++) {
                mHistoryExchange.remove(mHistoryExchange.size() - 1);
            }
        }

        final String historyJson = JSON.toJSONString(mHistoryExchange);
        new Thread(new Runnable() {
            @Override
            public void run() {

                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "10", historyJson);

            }
        }).start();
    }

    private void addHistoryPair(MarketEntity entity) {
        int position = -1;
        //去重
        for (int i = 0; i < mHistoryPair.size(); i++) {
            MarketEntity coinPair = mHistoryPair.get(i);
            // Two pairs count as the same when exchange id, base and quote all match, and a
            // matching pair is moved to the front.
            if (coinPair.getExchangeId().equals(entity.getExchangeId()) && coinPair.getBaseAssets().equals(entity.getBaseAssets())
                    && coinPair.getQuoteAssets().equals(entity.getQuoteAssets())) {
                position = i;
                break;
            }
        }
        if (position == -1)     //没找到
            mHistoryPair.add(0, entity);
        else {
            mHistoryPair.remove(position);
            mHistoryPair.add(0, entity);
        }

        //最多放10条
        if (mHistoryPair.size() > 10) {
            for (int i = 10; i < mHistoryPair.size(); i++) {
                mHistoryPair.remove(mHistoryPair.size() - 1);
            }
        }

        final String historyJson = JSON.toJSONString(mHistoryPair);
        new Thread(new Runnable() {
            @Override
            public void run() {

                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "17", historyJson);

            }
        }).start();

    }

    private void deleteOneHistoryCoins(MarketEntity entity) {
        // Removes only the first entry with the same coin id, then saves the list whether or not
        // anything was removed.
        int position = -1;
        for (int i = 0; i < mHistoryCoin.size(); i++) {
            MarketEntity histroyCoin = mHistoryCoin.get(i);
            if (histroyCoin.getCoin_id().equals(entity.getCoin_id())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            mHistoryCoin.remove(position);
        }

        final String historyJson = JSON.toJSONString(mHistoryCoin);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "9", historyJson);

            }
        }).start();

    }

    private void deleteOneHistoryExchanges(MarketEntity entity) {
        int position = -1;
        for (int i = 0; i < mHistoryExchange.size(); i++) {
            MarketEntity histroyExchange = mHistoryExchange.get(i);
            if (histroyExchange.getExchangeId().equals(entity.getExchangeId())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            mHistoryExchange.remove(position);
        }

        final String historyJson = JSON.toJSONString(mHistoryExchange);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "10", historyJson);

            }
        }).start();
    }

    private void deleteOneHistoryPairs(MarketEntity entity) {
        // Matches on exchange id, base and quote, the same test that addHistoryPair uses.
        int position = -1;
        for (int i = 0; i < mHistoryPair.size(); i++) {
            MarketEntity histroyPair = mHistoryPair.get(i);
            if (histroyPair.getExchangeId().equals(entity.getExchangeId())
                    && histroyPair.getBaseAssets().equals(entity.getBaseAssets())
                    && histroyPair.getQuoteAssets().equals(entity.getQuoteAssets())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            mHistoryPair.remove(position);
        }

        final String historyJson = JSON.toJSONString(mHistoryPair);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "17", historyJson);

            }
        }).start();

    }

    private void clearHistoryCoins() {
        // Saves the JSON of an empty list, so later reads parse it to an empty history rather than
        // finding no value.
        mHistoryCoin.clear();
        DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "9", JSON.toJSONString(new ArrayList<MarketEntity>()));
    }

    private void clearHistoryExchanges() {
        mHistoryExchange.clear();
        DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "10", JSON.toJSONString(new ArrayList<MarketEntity>()));
    }

    private void clearHistoryPairs() {
        mHistoryPair.clear();
        DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "17", JSON.toJSONString(new ArrayList<MarketEntity>()));
    }

    //本地自选编辑
    private void initOptionLocal() {
        // Logged-out users skip the marking step, and the view's handleOption is called at once.
        if (!mApp.isLogin()) {
            safeRun(() -> mView.handleOption());
            return;
        }
        // Entries come from the string the view supplies, not from the server. A parse failure
        // inside create goes to the error consumer, which still calls handleOption.
        addSubscribe(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                //json2list
                List<OptionEntity> respData = JSON.parseArray(mView.getOptionStr(), OptionEntity.class);

                mOptionData.clear();
                mOptionData.addAll(respData);

                // Each coin entry marks the first local coin with the same id, and each ticker
                // entry marks the first pair with the same exchange id, base and quote. Marks are
                // only set here, never cleared, so entities marked by an earlier run stay marked.
                for (OptionEntity item : mOptionData) {
                    if (item.getType().equals("coin")) {
                        for (MarketEntity marketEntity : mLocalCoins) {
                            if (item.getCoin_id().equals(marketEntity.getCoin_id())) {
                                marketEntity.setOption(true);
                                break;
                            }
                        }
                    } else if (item.getType().equals("ticker")) {
                        for (MarketEntity pair : mLocalPairs) {
                            if (item.getExchange_id().equals(pair.getExchangeId())
                                    && item.getBase_assets().equals(pair.getBaseAssets())
                                    && item.getQuote_assets().equals(pair.getQuoteAssets())) {
                                pair.setOption(true);
                                break;
                            }
                        }
                    }
                }
                e.onNext("1");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Success and failure both end in handleOption, so the view is called back either
                // way.
                mView.handleOption();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.handleOption();
            }
        }));
    }

    //RetrofitHelper：自选编辑
    private void initOptionData() {
        if (!mApp.isLogin()) {
            safeRun(() -> mView.handleOption());
            return;
        }
        // Fetches the watch list from the server, rebuilds mOptionData, marks matching local coins
        // and pairs, and then, on the main thread, calls handleOption and setCanOption(true).
        // Errors go to DefaultErrorConsumer instead, and neither view call happens.
        addSubscribe(mRetrofitHelper.userAPI().getOption()
                .subscribeOn(Schedulers.io())
                .map(new Function<RespBean, List<OptionEntity>>() {
                    @Override
                    public List<OptionEntity> apply(RespBean respBean) throws Exception {

                        List<OptionEntity> respData = new ArrayList<>();

                        // The data is an array whose items are themselves arrays. ["c"] becomes a
                        // coin entry with id "c", while an item of five strings becomes a ticker
                        // with exchange id, base, quote and both coin ids.
                        JSONArray jsonArray = JSON.parseArray(respBean.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONArray option = JSON.parseArray(jsonArray.getString(i));

                            OptionEntity optionEntity = new OptionEntity();
                            if (option.size() == 1) {  //['coin_id']
                                optionEntity.setType("coin");
                                optionEntity.setCoin_id(option.getString(0));
                            } else {   //['exchange_id','base_asset','quote_asset','base_coin_id','quote_coin_id']
                                optionEntity.setType("ticker");
                                optionEntity.setExchange_id(option.getString(0));
                                optionEntity.setBase_assets(option.getString(1));
                                optionEntity.setQuote_assets(option.getString(2));
                                optionEntity.setBase_coin_id(option.getString(3));
                                optionEntity.setQuote_coin_id(option.getString(4));
                            }
                            respData.add(optionEntity);
                        }

                        // mOptionData is replaced only after the whole response parses, so a
                        // malformed item leaves the previous entries in place.
                        mOptionData.clear();
                        mOptionData.addAll(respData);

                        return respData;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .compose(bindLoading())
                .map(new Function<List<OptionEntity>, String>() {
                    @Override
                    public String apply(List<OptionEntity> response) throws Exception {

                        // The marks come from mOptionData, which the previous step just filled
                        // with the same entries passed in as response.
                        for (OptionEntity item : mOptionData) {
                            if (item.getType().equals("coin")) {
                                for (MarketEntity marketEntity : mLocalCoins) {
                                    if (item.getCoin_id().equals(marketEntity.getCoin_id())) {
                                        marketEntity.setOption(true);
                                        break;
                                    }
                                }
                            } else if (item.getType().equals("ticker")) {
                                for (MarketEntity pair : mLocalPairs) {
                                    if (item.getExchange_id().equals(pair.getExchangeId())
                                            && item.getBase_assets().equals(pair.getBaseAssets())
                                            && item.getQuote_assets().equals(pair.getQuoteAssets())) {
                                        pair.setOption(true);
                                        break;
                                    }
                                }
                            }
                        }
                        return "1";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ret) throws Exception {

                        mView.handleOption();

                        mView.setCanOption(true);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    //本地板块编辑
    private void initSectionLocal() {
        if (!mApp.isLogin()) {
            safeRun(() -> mView.handleOption());
            return;
        }
        addSubscribe(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Section entries come from the view's string, parsed as SectionEntity.
                List<SectionEntity> respData = JSON.parseArray(mView.getOptionStr(), SectionEntity.class);

                mSectionData.clear();
                mSectionData.addAll(respData);

                // Type 2 entries mark the first coin market with the same coin id, and type 3
                // entries mark the first exchange with the same exchange id; other types are
                // ignored. As with options, marks are only ever set here.
                for (SectionEntity item : mSectionData) {
                    if (item.getType() == 2) {
                        for (MarketEntity marketCoinEntity : mLocalCoinMarkets) {
                            if (item.getId().equals(marketCoinEntity.getCoin_id())) {
                                marketCoinEntity.setOption(true);
                                break;
                            }
                        }
                    } else if (item.getType() == 3) {
                        for (MarketEntity exchangeEntity : mLocalExchanges) {
                            if (item.getId().equals(exchangeEntity.getExchangeId())) {
                                exchangeEntity.setOption(true);
                                break;
                            }
                        }
                    }
                }
                e.onNext("1");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                mView.handleOption();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.handleOption();
            }
        }));
    }

    //RetrofitHelper：板块编辑
    private void initSectionData() {
        if (!mApp.isLogin()) {
            mView.handleOption();
            return;
        }
        addSubscribe(mRetrofitHelper.userAPI().getSection()
                .subscribeOn(Schedulers.io())
                .map(new Function<RespBean, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> apply(RespBean respBean) throws Exception {
                        List<SectionEntity> respData = new ArrayList<>();

                        // The response data holds an object whose "data" field is an array of
                        // arrays. A missing field, or the text "null", yields an empty list, which
                        // still replaces mSectionData.
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        String dataStr = jsonObject.getString("data");
                        if (dataStr != null && !dataStr.equals("null")) {
                            JSONArray jsonArray = JSONArray.parseArray(dataStr);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONArray section = JSON.parseArray(jsonArray.getString(i));

                                SectionEntity sectionEntity = new SectionEntity();
                                // The first element decides the kind: "coin" gives type 2 and
                                // reads the symbol from index 4, and anything else gives type 3.
                                // For both kinds, id, Chinese name and name come from indexes 1 to
                                // 3.
                                if (section.getString(0).equals("coin")) {     //["coin",id,cn_name,name,symbol]
                                    sectionEntity.setType(2);
                                    sectionEntity.setSymbol(section.getString(4));
                                } else {    //["exchange",id,cn_name,name]
                                    sectionEntity.setType(3);
                                }
                                sectionEntity.setId(section.getString(1));
                                sectionEntity.setCn_name(section.getString(2));
                                sectionEntity.setName(section.getString(3));

                                respData.add(sectionEntity);
                            }
                        }

                        mSectionData.clear();
                        mSectionData.addAll(respData);

                        return respData;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .compose(bindLoading())
                .map(new Function<List<SectionEntity>, List<MarketEntity>>() {
                    @Override
                    public List<MarketEntity> apply(List<SectionEntity> response) throws Exception {

                        for (SectionEntity item : mSectionData) {
                            if (item.getType() == 2) {
                                for (MarketEntity marketCoinEntity : mLocalCoinMarkets) {
                                    if (item.getId().equals(marketCoinEntity.getCoin_id())) {
                                        marketCoinEntity.setOption(true);
                                        break;
                                    }
                                }
                            } else if (item.getType() == 3) {
                                for (MarketEntity exchangeEntity : mLocalExchanges) {
                                    if (item.getId().equals(exchangeEntity.getExchangeId())) {
                                        exchangeEntity.setOption(true);
                                        break;
                                    }
                                }
                            }
                        }

                        // The empty list returned here carries no data; the subscriber only uses
                        // the signal to call the view.
                        return new ArrayList<MarketEntity>();
                    }
                })
                .compose(bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MarketEntity>>() {
                    @Override
                    public void accept(List<MarketEntity> ret) throws Exception {

                        mView.handleOption();

                        mView.setCanOption(true);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    //删除自选
    @Override
    public void delOption(MarketEntity localPairEntity, int position) {

        // The flag changes before the request is sent. The view is updated only when the request
        // succeeds, inside updateOption.
        localPairEntity.setOption(false);

        // Loops over a copy so that matches can be removed from mOptionData during the loop, and
        // every matching entry is removed, not just the first. Pairs (coin type 1) match on
        // exchange id, base and quote, and coins (type 0) match on coin id. Any other type removes
        // nothing, and the unchanged list is uploaded.
        List<OptionEntity> tempOptionData = new ArrayList<>(mOptionData);
        for (OptionEntity item : tempOptionData) {
            if (localPairEntity.getCoinType() == 1) {
                if (localPairEntity.getExchangeId().equals(item.getExchange_id())
                        && localPairEntity.getBaseAssets().equals(item.getBase_assets())
                        && localPairEntity.getQuoteAssets().equals(item.getQuote_assets())) {
                    mOptionData.remove(item);
                }
            } else if (localPairEntity.getCoinType() == 0) {
                if (localPairEntity.getCoin_id().equals(item.getCoin_id())) {
                    mOptionData.remove(item);
                }
            }
        }
        // The whole remaining list is sent as JSON, not just the single change.
        updateOption(JSON.toJSONString(mOptionData), localPairEntity, position);
    }

    //添加自选
    @Override
    public void addOption(MarketEntity localPairEntity, int position) {
        localPairEntity.setOption(true);

        // Existing copies are removed first, so the item ends up in the list once, appended at the
        // end.
        List<OptionEntity> tempOptionData = new ArrayList<>(mOptionData);
        for (OptionEntity item : tempOptionData) {
            if (localPairEntity.getCoinType() == 1) {
                if (localPairEntity.getExchangeId().equals(item.getExchange_id())
                        && localPairEntity.getBaseAssets().equals(item.getBase_assets())
                        && localPairEntity.getQuoteAssets().equals(item.getQuote_assets())) {
                    mOptionData.remove(item);
                }
            } else if (localPairEntity.getCoinType() == 0) {
                if (localPairEntity.getCoin_id().equals(item.getCoin_id())) {
                    mOptionData.remove(item);
                }
            }
        }
        // The new entry carries only the fields used for matching. Its coin ids are not filled,
        // whereas tickers parsed from the server have them.
        if (localPairEntity.getCoinType() == 1) {
            OptionEntity option = new OptionEntity();
            option.setType("ticker");
            option.setExchange_id(localPairEntity.getExchangeId());
            option.setBase_assets(localPairEntity.getBaseAssets());
            option.setQuote_assets(localPairEntity.getQuoteAssets());

            mOptionData.add(option);
        } else if (localPairEntity.getCoinType() == 0) {
            OptionEntity option = new OptionEntity();
            option.setType("coin");
            option.setCoin_id(localPairEntity.getCoin_id());

            mOptionData.add(option);
        }
        updateOption(JSON.toJSONString(mOptionData), localPairEntity, position);
    }

    private void updateOption(String addOptionStr, final MarketEntity localPairEntity, final int position) {
        // On success, the server's message is shown as a toast, the view is told which entity
        // changed and at which position, and OPTION_CHANGE is posted on AppBus.
        addSubscribe(mRetrofitHelper.userAPI().setOption(addOptionStr)
                .compose(bindLoading())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(final RespBean result) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(result.getMsg());

                                mView.handleOptionChange(localPairEntity, position);

                                AppBus.post(new AppEvent(AppEventType.OPTION_CHANGE));
                            }
                        });
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void addSection(MarketEntity localPairEntity, int position) {
        // Coin type 2 becomes a section of type 3 keyed by exchange id, and coin type 0 becomes a
        // section of type 2 keyed by coin id, with its symbol. Any other coin type sets the flag
        // but leaves the section list unchanged.
        localPairEntity.setOption(true);

        // Removing matches over a copy keeps each id in the list once, and the new entry is
        // appended last.
        List<SectionEntity> tempSectionData = new ArrayList<>(mSectionData);
        for (SectionEntity item : tempSectionData) {
            if (localPairEntity.getCoinType() == 2) {
                if (localPairEntity.getExchangeId().equals(item.getId())) {
                    mSectionData.remove(item);
                }
            } else if (localPairEntity.getCoinType() == 0) {
                if (localPairEntity.getCoin_id().equals(item.getId())) {
                    mSectionData.remove(item);
                }
            }
        }
        if (localPairEntity.getCoinType() == 2) {
            SectionEntity option = new SectionEntity();
            option.setType(3);
            option.setId(localPairEntity.getExchangeId());
            option.setName(localPairEntity.getName());
            option.setCn_name(localPairEntity.getCn_name());

            mSectionData.add(option);
        } else if (localPairEntity.getCoinType() == 0) {
            SectionEntity option = new SectionEntity();
            option.setType(2);
            option.setId(localPairEntity.getCoin_id());
            option.setName(localPairEntity.getName());
            option.setCn_name(localPairEntity.getCn_name());
            option.setSymbol(localPairEntity.getSymbol());

            mSectionData.add(option);
        }
        updateSection(localPairEntity, position);
    }

    @Override
    public void delSection(MarketEntity localPairEntity, int position) {
        // Removes every section whose id matches, using the same coin-type rules as addSection,
        // and then uploads what remains.
        localPairEntity.setOption(false);

        List<SectionEntity> tempSectionData = new ArrayList<>(mSectionData);
        for (SectionEntity item : tempSectionData) {
            if (localPairEntity.getCoinType() == 2) {
                if (localPairEntity.getExchangeId().equals(item.getId())) {
                    mSectionData.remove(item);
                }
            } else if (localPairEntity.getCoinType() == 0) {
                if (localPairEntity.getCoin_id().equals(item.getId())) {
                    mSectionData.remove(item);
                }
            }
        }

        updateSection(localPairEntity, position);
    }

    private void updateSection(final MarketEntity localPairEntity, final int position) {
        // Serializes sections as comma-joined kind:id pairs in list order. For example, a coin "a"
        // followed by an exchange "b" gives "coin:a,exchange:b". Entries of any other type are
        // skipped.
        StringBuilder sb = new StringBuilder();
        for (SectionEntity item : mSectionData) {
            if (item.getType() == 2) {
                sb.append("coin");
                sb.append(":");
                sb.append(item.getId());
                sb.append(",");
            } else if (item.getType() == 3) {
                sb.append("exchange");
                sb.append(":");
                sb.append(item.getId());
                sb.append(",");
            }
        }
        // Drops the trailing comma. An empty section list leaves the builder empty, and an empty
        // string is sent.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // The request runs on io and its result arrives on the main thread. Success calls the view
        // directly and posts SECTION_ADD for both adds and deletes.
        addSubscribe(mRetrofitHelper.userAPI().setSection(sb.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RespBean>() {
            @Override
            public void accept(RespBean result) throws Exception {
                ToastUtil.showToast(result.getMsg());
                mView.handleOptionChange(localPairEntity, position);

                AppBus.post(new AppEvent(AppEventType.SECTION_ADD));
            }
        }, new DefaultErrorConsumer(mView)));
    }
}
