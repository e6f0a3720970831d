/*
 * Loads the rows for one home-list tab and keeps the view's regular, full and backup lists in step
 * with server data, sorting and live pushes. The four sources are the watchlist, the market-cap
 * ranking, one coin's markets and one exchange's pairs. getData picks a source, turns its fastjson
 * row arrays into MarketEntity objects, fills the lists on the main thread and then calls
 * sortData. sortData reorders one list in place on a new thread under mListLock, or restores it
 * from the backup when no order is chosen. updateWsData patches a single entity from a pushed row
 * and reports its index. addOption and delOption rewrite the stored watchlist and send all of it
 * to the server.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.HomeListFragment;
import com.torsalix.x_token.ui.view.main.contract.HomeListContract;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HomeListPresenter extends BaseRxPresenter<HomeListContract.View> implements HomeListContract.Presenter {

    /**
     * Stays true until the first successful load that takes the regular-list branch of getData;
     * that load also seeds the full list, and later regular loads leave the full list alone.
     */
    private boolean mIsfirst = true;

    /**
     * Shared by sortData and updateWsData, whose bodies run on background threads, so a push patch
     * and a sort cannot interleave on the same list.
     */
    private final Object mListLock = new Object();

    @Inject
    public HomeListPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }


    /**
     * Returns without doing anything when no view is attached; otherwise it announces a refresh,
     * builds the source observable for the tab type and leaves the repaint to the sortData call
     * made on success.
     */
    @Override
    public void getData(HomeListFragment.HomeType type, final HomeListFragment.OrderType orderType, final HomeListFragment.OrderValue orderValue, String coinId, String exchangeName) {
        if (mView == null) return;
        Observable<List<MarketEntity>> observable = null;
        // The refresh event is posted before any request starts, so it fires even when the type
        // has no source and the call ends with -1.
        AppBus.post(new AppEvent(AppEventType.HOME_LIST_REFRESH));
        switch (type) {
            case TYPE_OPTION:
                observable = getOptionData();
                break;
            case TYPE_MARKET:
                observable = getCapData(orderType);
                break;
            case TYPE_COIN:
                observable = getCoinMarket(coinId);
                break;
            case TYPE_EXCHANGE:
                observable = getExchangePairs(coinId,exchangeName);
                break;
        }
        // Each of the four cases assigns an observable, so only a HomeType outside them reaches
        // this branch and is reported to the view as -1.
        if (observable == null) {
            mView.handleCoinDataChange(-1);
            return;
        }

        addSubscribe(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MarketEntity>>() {
            @Override
            public void accept(List<MarketEntity> marketEntities) throws Exception {
                // Full mode with a non-empty regular list replaces only the full list. Otherwise
                // the regular list is replaced, and the first time this branch runs it copies the
                // rows into the full list as well. Example: first load in regular mode fills both
                // lists; a later refresh in full mode rewrites only the full list.
                if (mView.isFull() && mView.getDataSource().size() != 0){
                    mView.getFullDataSource().clear();
                    mView.getFullDataSource().addAll(marketEntities);
                }else {
                    mView.getDataSource().clear();
                    mView.getDataSource().addAll(marketEntities);
                    if (mIsfirst){
                        mIsfirst = false;
                        mView.getFullDataSource().clear();
                        mView.getFullDataSource().addAll(marketEntities);
                    }
                }
                // The backup always receives the rows in server order, whatever the branch above;
                // sortData copies it back when the order is NONE.
                mView.getBackUpDataSource().clear();
                mView.getBackUpDataSource().addAll(marketEntities);
                // No repaint is requested here; the view is told to refresh by sortData's success
                // handler with code 0 once the chosen list is in order.
                sortData(orderType, orderValue, mView.isFull());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request ends with -1 and a network-error toast; the lists keep their
                // previous contents.
                mView.handleCoinDataChange(-1);
                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
            }
        }));
    }

    /**
     * Chooses the full or regular list by isFull and sorts it in place, so the view's own list
     * object is changed and no new list is handed back.
     */
    @Override
    public void sortData(final HomeListFragment.OrderType orderType, final HomeListFragment.OrderValue orderValue, final boolean isFull) {
        if (mView == null) return;
        // Each call runs its body on a new thread and is wrapped by the base presenter's
        // bindLoading; the result and any error are delivered on the main thread.
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                List<MarketEntity> coins;
                if (isFull){
                    coins = mView.getFullDataSource();
                }else {
                    coins = mView.getDataSource();
                }
                synchronized (mListLock) {
                // NONE in either the direction or the field means "server order": the list is
                // rebuilt from the backup instead of being sorted, so an earlier sort is undone.
                if (orderType == HomeListFragment.OrderType.NONE || orderValue == HomeListFragment.OrderValue.NONE) {
                    coins.clear();
                    coins.addAll(mView.getBackUpDataSource());
                } else {
                    // Each helper is an insertion sort with strict comparisons, so rows with equal
                    // keys keep their current order. VOLOUM_24 ranks by USD volume divided by USD
                    // price, while VOLUME_USD_24 ranks by raw USD volume.
                    switch (orderValue) {
                        case CAP:
                            sortByCap(orderType, coins);
                            break;
                        case PRICE:
                            sortByPrice(orderType, coins);
                            break;
                        case PERCENT_24H:
                            sortByPercent24h(orderType, coins);
                            break;
                        case PERCENT_TODAY:
                            sortByPercentToday(orderType, coins);
                            break;
                        case IN:
                            sortByInflow(orderType, coins);
                            break;
                        case OUT:
                            sortByOutFlow(orderType, coins);
                            break;
                        case LOWEST:
                            sortByLowest(orderType, coins);
                            break;
                        case VOLOUM_24:
                            sortByVol(orderType, coins);
                            break;
                        case VOLUME_USD_24:
                            sortByVolMoneny(orderType, coins);
                            break;
                        case PERCENT_1H:
                            sortBy1H(orderType, coins);
                            break;
                        case PERCENT_7D:
                            sortBy7D(orderType, coins);
                            break;
                        case NET_IN:
                            sortByNetInflow(orderType, coins);
                            break;
                        case HIGHEST:
                            sortByHighest(orderType, coins);
                            break;
                    }
                }
                }
                // The emitted 0 only marks completion; the subscriber ignores it and always
                // reports code 0 to the view.
                e.onNext(0);
                e.onComplete();
            }
        }).compose(this.<Integer>bindLoading()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mView.handleCoinDataChange(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure path goes through safeRun and reports -1 with the same
                        // network-error toast as getData.
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleCoinDataChange(-1);
                                ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                            }
                        });
                    }
                }));
    }

    /**
     * data is one JSON array. A coin row is [coinId, priceUsd, change24h, volumeUsd24h, change1h,
     * change7d, changeToday]; a ticker row is ["exchangeId:base/quote", price, priceUsd,
     * changeToday, volumeUsd24h]. The first element tells them apart by whether it contains a
     * colon.
     */
    @Override
    public void updateWsData(final String data, final boolean isFull, final String en_name) {
        if (mView == null) return;
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                List<MarketEntity> coins;
                if (isFull){
                    coins = mView.getFullDataSource();
                }else {
                    coins = mView.getDataSource();
                }
                synchronized (mListLock) {
                // Parsing sits inside the lock, so the whole decode, lookup and patch happens as
                // one step against the chosen list.
                JSONArray result = JSON.parseArray(data);
                int position = -1;
                MarketEntity entity = null;

                // Coin updates are keyed by coin id, ticker updates by "exchange:base/quote"
                if (!result.getString(0).contains(":")) {
                    // Coin rows only match entities whose coinType is not 1, so a ticker row in
                    // the same list never takes a coin update even if ids collide.
                    if (mView == null || coins == null) return;
                    for (int i = 0; i < coins.size(); i++) {
                        if (coins.get(i).getCoinType() != 1 && coins.get(i).getCoin_id().equals(result.getString(0))) {
                            position = i;
                            entity = coins.get(i);
                            break;
                        }
                    }
                    if (entity != null) {
                        double current = TextUtil.getDouble(result.getString(1));
                        // The change value is old price minus new price. Example: 100 before and
                        // 98 pushed gives 2, so a positive value means the price fell.
                        entity.setChangeValue(entity.getPrice_usd() - current);
                        entity.setPrice_usd(current);
                        double change_24h = TextUtil.getDouble(result.getString(2));
                        entity.setPercent_change_24h(change_24h);
                        double vol = TextUtil.getDouble(result.getString(3));
                        entity.setVolume_usd_24h(vol);
                        double change1h = TextUtil.getDouble(result.getString(4));
                        entity.setPercent_change_1h(change1h);
                        double change7d = TextUtil.getDouble(result.getString(5));
                        entity.setPercent_change_7d(change7d);
                        double changeToday = TextUtil.getDouble(result.getString(6));
                        entity.setPercent_change_today(changeToday);
                    }
                } else {
                    for (int i = 0; i < coins.size(); i++) {
                        // The ticker key is rebuilt from the entity as exchangeId + ":" +
                        // baseAssets + "/" + quoteAssets and compared with the pushed key exactly,
                        // case included, and only against coinType 1 rows.
                        if ((coins.get(i).getCoinType() == 1) && (coins.get(i).getExchangeId() + ":" + coins.get(i).getBaseAssets() + "/" + coins.get(i).getQuoteAssets()).equals(result.getString(0))) {
                            position = i;
                            entity = coins.get(i);
                            break;
                        }
                    }
                    if (entity != null) {
                        entity.setPrice(TextUtil.getDouble(result.getString(1)));
                        double current = TextUtil.getDouble(result.getString(2));
                        entity.setChangeValue(entity.getPrice_usd() - current);
                        entity.setPrice_usd(current);
                        // sortUsd is refreshed for tickers so a later price sort uses the pushed
                        // value; the coin branch above leaves sortUsd unchanged.
                        entity.setSortUsd(entity.getPrice_usd());
                        double changeToday = TextUtil.getDouble(result.getString(3));
                        entity.setPercent_change_today(changeToday);
                        double vol = TextUtil.getDouble(result.getString(4));
                        entity.setVolume_usd_24h(vol);
                    }
                }
                // An update for a row that is not in the list just completes, so the view is not
                // notified at all.
                if (position != -1){
                    e.onNext(position);
                }
                e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                // position is an index into whichever list isFull selected, so the view must
                // redraw that same list.
                mView.handleDataOfPosition(position, isFull);
            }
        }, new DefaultErrorConsumer(mView)));
    }


    /**
     * Sorts by sortUsd rather than price_usd, so pair rows whose sortUsd came from the quote price
     * are ranked by that value. Adjacent swaps move each row left past strictly smaller (or
     * larger) keys. Example ascending on [3,1,2]: i=1 moves 1 before 3, giving [1,3,2]; i=2 moves
     * 2 before 3 and stops at 1, giving [1,2,3].
     */
    private void sortByPrice(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getSortUsd() > coins.get(j - 1).getSortUsd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getSortUsd() < coins.get(j - 1).getSortUsd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on the 24h percent change; equal changes keep their current
     * relative order.
     */
    private void sortByPercent24h(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_24h() > coins.get(j - 1).getPercent_change_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_24h() < coins.get(j - 1).getPercent_change_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on today's percent change, the field both coin and ticker rows
     * carry.
     */
    private void sortByPercentToday(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_today() > coins.get(j - 1).getPercent_change_today()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_today() < coins.get(j - 1).getPercent_change_today()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }


    /**
     * Market cap is computed on the fly as price_usd times available_supply. Example: 2.0 × 1000 =
     * 2000 ranks above 0.5 × 3000 = 1500 when sorting big to small.
     */
    private void sortByCap(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPrice_usd() * temp.getAvailable_supply() > coins.get(j - 1).getPrice_usd() * coins.get(j - 1).getAvailable_supply()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPrice_usd() * temp.getAvailable_supply() < coins.get(j - 1).getPrice_usd() * coins.get(j - 1).getAvailable_supply()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Keyed on volume_usd_24h. Pair rows from getExchangePairs and the watchlist all carry -1, and
     * since the comparison is strict they never swap among themselves.
     */
    private void sortByVolMoneny(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getVolume_usd_24h() > coins.get(j - 1).getVolume_usd_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getVolume_usd_24h() < coins.get(j - 1).getVolume_usd_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Key is USD volume divided by USD price. Example: 5000 / 2.5 = 2000 ranks above 3000 / 3 =
     * 1000 when sorting big to small.
     */
    private void sortByVol(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getVolume_usd_24h() / temp.getPrice_usd() > coins.get(j - 1).getVolume_usd_24h() / coins.get(j - 1).getPrice_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getVolume_usd_24h() / temp.getPrice_usd() < coins.get(j - 1).getVolume_usd_24h() / coins.get(j - 1).getPrice_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }


    /**
     * Keyed on the 24h maximum price; only getCapData fills that field among the loaders here.
     */
    private void sortByHighest(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getMax_price_24h() > coins.get(j - 1).getMax_price_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getMax_price_24h() < coins.get(j - 1).getMax_price_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Keyed on the 24h minimum price, filled by getCapData's column 12.
     */
    private void sortByLowest(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getMin_price_24h() > coins.get(j - 1).getMin_price_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getMin_price_24h() < coins.get(j - 1).getMin_price_24h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Net inflow is buy minus sell in USD, computed at each comparison. Example: 300 − 500 = −200
     * sorts below a row with 0 when going big to small.
     */
    private void sortByNetInflow(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getFinance_buy_usd() - temp.getFinance_sell_usd() > coins.get(j - 1).getFinance_buy_usd() - coins.get(j - 1).getFinance_sell_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getFinance_buy_usd() - temp.getFinance_sell_usd() < coins.get(j - 1).getFinance_buy_usd() - coins.get(j - 1).getFinance_sell_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Keyed on finance_buy_usd alone.
     */
    private void sortByInflow(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getFinance_buy_usd() > coins.get(j - 1).getFinance_buy_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getFinance_buy_usd() < coins.get(j - 1).getFinance_buy_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Keyed on finance_sell_usd alone.
     */
    private void sortByOutFlow(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getFinance_sell_usd() > coins.get(j - 1).getFinance_sell_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getFinance_sell_usd() < coins.get(j - 1).getFinance_sell_usd()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Keyed on the 1h percent change, which getCapData and coin push rows supply.
     */
    private void sortBy1H(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_1h() > coins.get(j - 1).getPercent_change_1h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_1h() < coins.get(j - 1).getPercent_change_1h()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Keyed on the 7d percent change, which getCapData and coin push rows supply.
     */
    private void sortBy7D(HomeListFragment.OrderType orderType, List<MarketEntity> coins) {
        if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_7d() > coins.get(j - 1).getPercent_change_7d()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        } else {
            for (int i = 1; i < coins.size(); i++) {
                MarketEntity temp = coins.get(i);
                int j = i;
                while (j > 0 && temp.getPercent_change_7d() < coins.get(j - 1).getPercent_change_7d()) {
                    Collections.swap(coins, j, j - 1);
                    j--;
                }
            }
        }
    }

    /**
     * Asks the server for "in_order" when sorting big to small and "reverse_order" otherwise, and
     * maps the coin rows. Columns 0–5 are id, symbol, name, icon and the two names; 6–16 are
     * price, supply, changes, volume, 24h high and low, 1h, 7d, buy and sell.
     */
    private Observable<List<MarketEntity>> getCapData(final HomeListFragment.OrderType orderType) {
        String order = "in_order";
        if (!(orderType == HomeListFragment.OrderType.BIG_TO_SMALL)) order = "reverse_order";
        return mRetrofitHelper.coinAPI().getMarketCoins(order).map(new Function<RespBean, List<MarketEntity>>() {
            @Override
            public List<MarketEntity> apply(RespBean respBean) throws Exception {
                final List<MarketEntity> list = new ArrayList<>();

                JSONObject result = JSON.parseObject(respBean.getData());

                result.getIntValue("count");

                // COINS_COUNT_CHANGE is posted on each successful response, from the thread
                // running the map step.
                AppBus.post(new AppEvent(AppEventType.COINS_COUNT_CHANGE));

                JSONArray jsonArray = JSON.parseArray(result.getString("coin"));
                // A response without a coin array yields an empty list; null rows inside the array
                // are skipped.
                if (jsonArray == null) return list;

                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONArray object = jsonArray.getJSONArray(i);
                    if (object == null) continue;

                    MarketEntity entity = new MarketEntity();
                    // Rank follows row position: big to small gives i + 1, otherwise size − i, so
                    // with 50 rows the first row gets 50 and the last gets 1.
                    if (orderType == HomeListFragment.OrderType.BIG_TO_SMALL) {
                        entity.setRank(i + 1);
                    } else {
                        entity.setRank(jsonArray.size() - i);
                    }
                    entity.setCoinType(0);
                    entity.setCoin_id(object.getString(0));
                    entity.setSymbol(object.getString(1));
                    entity.setName(object.getString(2));
                    entity.setIcon(object.getString(3));
                    entity.setCn_name(object.getString(4));
                    entity.setEn_name(object.getString(5));
                    entity.setPrice_usd(TextUtil.getDouble(object.getString(6)));
                    // sortUsd starts equal to price_usd, so price sorting on this tab behaves as a
                    // plain USD price sort.
                    entity.setSortUsd(entity.getPrice_usd());
                    entity.setAvailable_supply(TextUtil.getDouble(object.getString(7)));

                    entity.setPercent_change_24h(TextUtil.getDouble(object.getString(8)));
                    entity.setPercent_change_today(TextUtil.getDouble(object.getString(9)));
                    entity.setVolume_usd_24h(TextUtil.getDouble(object.getString(10)));
                    entity.setMax_price_24h(TextUtil.getDouble(object.getString(11)));
                    entity.setMin_price_24h(TextUtil.getDouble(object.getString(12)));
                    entity.setPercent_change_1h(TextUtil.getDouble(object.getString(13)));
                    entity.setPercent_change_7d(TextUtil.getDouble(object.getString(14)));
                    entity.setFinance_buy_usd(TextUtil.getDouble(object.getString(15)));
                    entity.setFinance_sell_usd(TextUtil.getDouble(object.getString(16)));
                    list.add(entity);
                }
                // The list is written on a separate plain thread, so the map returns without
                // waiting for storage. getLocalCoins reads this same "name_data"/"1" entry to
                // resolve watchlist coins.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "1", JSON.toJSONString(list));
                    }
                }).start();
                return list;
            }
        });
    }

    /**
     * Calls the coin-markets endpoint with Integer.MAX_VALUE and 0; an empty "market" string
     * yields an empty list. Row columns are exchange name, base, quote, USD volume, timestamp, USD
     * price, price, today's change, exchange id, icon, kline flag, base coin id and quote USD
     * price.
     */
    private Observable<List<MarketEntity>> getCoinMarket(final String coinId) {
        return mRetrofitHelper.coinAPI().getCoinMarkets(coinId, Integer.MAX_VALUE, 0).map(new Function<RespBean, List<MarketEntity>>() {
            @Override
            public List<MarketEntity> apply(RespBean respBean) throws Exception {
                JSONObject data = JSONObject.parseObject(respBean.getData());
                String market = data.getString("market");
                if (TextUtils.isEmpty(market)) {
                    return new ArrayList<>();
                }
                List<MarketEntity> list = new ArrayList<>();
                JSONArray array = JSON.parseArray(market);
                for (int i = 0; i < array.size(); i++) {
                    JSONArray dataArray = JSONArray.parseArray(array.getString(i));
                    if (dataArray == null) continue;
                    MarketEntity entity = new MarketEntity();
                    entity.setExchangeName(dataArray.getString(0));
                    entity.setBaseAssets(dataArray.getString(1));
                    entity.setQuoteAssets(dataArray.getString(2));
                    entity.setVolume_usd_24h(TextUtil.getDouble(dataArray.getString(3)));
                    entity.setTimestamp(TextUtil.getLong(dataArray.getString(4)));
                    entity.setPrice_usd(TextUtil.getDouble(dataArray.getString(5)));
                    entity.setPrice(TextUtil.getDouble(dataArray.getString(6)));
                    entity.setPercent_change_today(TextUtil.getDouble(dataArray.getString(7)));
                    entity.setExchangeId(dataArray.getString(8));
                    entity.setIcon(dataArray.getString(9));
                    entity.setK_line_enable(dataArray.getBoolean(10));
                    entity.setBaseCoinId(dataArray.getString(11));
                    entity.setQuotePriceUsd(TextUtil.getDouble(dataArray.getString(12)));

                    // When the requested coin is the base asset the row sorts by its USD price;
                    // when it is the quote, by the quote's USD price, so price sorting ranks rows
                    // by that coin's price on each market.
                    if (entity.getBaseCoinId().equals(coinId)) {
                        entity.setSortUsd(entity.getPrice_usd());
                    } else {
                        entity.setSortUsd(entity.getQuotePriceUsd());
                    }
                    // Every row is a pair (coinType 1), so ticker push updates can reach these
                    // rows and coin updates cannot.
                    entity.setCoinType(1);
                    list.add(entity);
                }

                return list;
            }
        });
    }

    /**
     * getData passes its coinId argument as exchangeId here. The exchange name is not in the rows
     * and is copied from the caller onto each entity.
     */
    private Observable<List<MarketEntity>> getExchangePairs(final String exchangeId, final String exchangeName) {
        return mRetrofitHelper.coinAPI().getExchangePairs(exchangeId).map(new Function<RespBean, List<MarketEntity>>() {
            @Override
            public List<MarketEntity> apply(RespBean respBean) throws Exception {
                List<MarketEntity> coins = new ArrayList<>();
                JSONObject result = JSON.parseObject(respBean.getData());

                result.getIntValue("count");

                JSONArray jsonArray = JSON.parseArray(result.getString("data"));
                if (jsonArray == null) return coins;
                for (int i = 0; i < jsonArray.size(); i++) {

                    JSONArray object = jsonArray.getJSONArray(i);
                    if (object == null) continue;
                    MarketEntity entity = new MarketEntity();
                    entity.setCoinType(1);
                    entity.setExchangeId(object.getString(0));
                    entity.setBaseAssets(object.getString(1));
                    entity.setQuoteAssets(object.getString(2));
                    entity.setPrice(TextUtil.getDouble(object.getString(3)));
                    entity.setPrice_usd(TextUtil.getDouble(object.getString(4)));
                    entity.setSortUsd(entity.getPrice_usd());
                    entity.setQuotePriceUsd(TextUtil.getDouble(object.getString(5)));
                    entity.setBaseVolume(TextUtil.getDouble(object.getString(6)));
                    entity.setQuoteVolume(TextUtil.getDouble(object.getString(7)));
                    // The timestamp and state use fastjson's primitive getters, unlike the
                    // string-then-convert path used for the price fields.
                    entity.setTimestamp(object.getLongValue(8));
                    entity.setState(object.getIntValue(9));

                    entity.setIcon(object.getString(10));
                    entity.setBaseCoinId(object.getString(11));
                    entity.setQuoteCoinid(object.getString(12));
                    entity.setCn_name(object.getString(13));
                    entity.setEn_name(object.getString(14));
                    entity.setPercent_change_today(TextUtil.getDouble(object.getString(15)));
                    entity.setK_line_enable(object.getBoolean(16));

                    // Volume is set to -1 for every pair; since all rows share it, a volume sort
                    // keeps them in server order.
                    entity.setVolume_usd_24h(-1);
                    entity.setExchangeName(exchangeName);
                    coins.add(entity);
                }
                return coins;
            }
        });
    }

    /**
     * Logged-out users get an empty list at once. Otherwise the emitter is handed on and completed
     * later from getOption's nested requests, with the start of the chain moved onto the io
     * scheduler.
     */
    private Observable<List<MarketEntity>> getOptionData(){
        return Observable.create(new ObservableOnSubscribe<List<MarketEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MarketEntity>> e) throws Exception {
                final List<MarketEntity> options = new ArrayList<>();
                if (!mApp.isLogin()){
                    e.onNext(new ArrayList<MarketEntity>());
                    e.onComplete();
                    return;
                }
                getOption(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Each server row with one element is a coin watch by coin id; any longer row is a ticker with
     * exchange id, base and quote assets, and base and quote coin ids, in that order.
     */
    private void getOption(final ObservableEmitter<List<MarketEntity>> e){
        addSubscribe(mRetrofitHelper.userAPI().getOption().map(new Function<RespBean, List<OptionEntity>>() {
            @Override
            public List<OptionEntity> apply(RespBean optionEntityRespBean) throws Exception {
                LogUtil.e("DATA IS  ： "+optionEntityRespBean.getData());
                List<OptionEntity> entities = new ArrayList<>();
                JSONArray array = JSON.parseArray(optionEntityRespBean.getData());
                for (int i = 0; i<array.size(); i++){
                    JSONArray respSons = JSON.parseArray(array.getString(i));
                    OptionEntity entity = new OptionEntity();
                    if (respSons.size() == 1){
                        entity.setType("coin");
                        entity.setCoin_id(respSons.getString(0));
                    }else {
                        entity.setType("ticker");
                        entity.setExchange_id(respSons.getString(0));
                        entity.setBase_assets(respSons.getString(1));
                        entity.setQuote_assets(respSons.getString(2));
                        entity.setBase_coin_id(respSons.getString(3));
                        entity.setQuote_coin_id(respSons.getString(4));
                    }
                    entities.add(entity);
                }
                return entities;
            }
        }).subscribe(new Consumer<List<OptionEntity>>() {
            @Override
            public void accept(List<OptionEntity> options) throws Exception {
                // The parsed options go straight to getOptionList, which owns the rest of the
                // emitter's lifecycle.
                getOptionList(options, e);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                // A failed option request reports -1 and hands the throwable to the view through
                // safeRun.
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mView.handleCoinDataChange(-1);
                        mView.handleException(throwable);
                    }
                });
            }
        }));
    }

    /**
     * Reads the stored watchlist from the "name_data"/"8" entry, drops any entry for the same coin
     * or pair, then appends a fresh one. Re-adding an existing item therefore moves it to the end
     * without a duplicate. The entity is flagged before the server answers.
     */
    public void addOption(final MarketEntity entity){
        String optionStr = DBUtil.getInstance(mApp.getContext(),1).getStringFromDatabase("name_data", "8");
        List<OptionEntity> option = new ArrayList<>();
        if (!TextUtils.isEmpty(optionStr)){
            option = JSON.parseArray(optionStr, OptionEntity.class);
        }
        entity.setOption(true);
        // Removal walks a copy, so removing from option while looping cannot raise
        // ConcurrentModificationException.
        List<OptionEntity> temp = new ArrayList<>(option);
        for (OptionEntity entity1 : temp){
            // Pairs match on exchange id plus base and quote asset symbols, coins on coin id;
            // entities with any other coinType are neither matched nor added.
            if (entity.getCoinType() == 1){
                if (entity.getExchangeId().equals(entity1.getExchange_id())
                        && entity.getBaseAssets().equals(entity1.getBase_assets())
                        && entity.getQuoteAssets().equals(entity1.getQuote_assets())){
                    option.remove(entity1);
                }
            }else if (entity.getCoinType() == 0){
                if (entity.getCoin_id().equals(entity1.getCoin_id())){
                    option.remove(entity1);
                }
            }
        }
        // The new ticker entry holds only exchange id and asset symbols, not the base or quote
        // coin ids.
        if (entity.getCoinType() == 1){
            OptionEntity option1 = new OptionEntity();
            option1.setType("ticker");
            option1.setExchange_id(entity.getExchangeId());
            option1.setBase_assets(entity.getBaseAssets());
            option1.setQuote_assets(entity.getQuoteAssets());
            option.add(option1);
        }else if (entity.getCoinType() == 0){
            OptionEntity option1 = new OptionEntity();
            option1.setType("coin");
            option1.setCoin_id(entity.getCoin_id());
            option.add(option1);
        }
        String result = JSON.toJSONString(option);
        // The whole list is sent as one JSON string, replacing the server copy rather than adding
        // a single item.
        updateOption(result);
    }

    /**
     * Uses the same matching as addOption but only removes, so deleting an item that is not stored
     * still re-sends the unchanged list.
     */
    public void delOption(MarketEntity entity){
        String optionStr = DBUtil.getInstance(mApp.getContext(),1).getStringFromDatabase("name_data", "8");
        List<OptionEntity> option = new ArrayList<>();
        if (!TextUtils.isEmpty(optionStr)){
            option = JSON.parseArray(optionStr, OptionEntity.class);
        }
        entity.setOption(false);
        List<OptionEntity> temp = new ArrayList<>(option);
        for (OptionEntity entity1 : temp){
            if (entity.getCoinType() == 1){
                if (entity.getExchangeId().equals(entity1.getExchange_id())
                        && entity.getBaseAssets().equals(entity1.getBase_assets())
                        && entity.getQuoteAssets().equals(entity1.getQuote_assets())){
                    option.remove(entity1);
                }
            }else if (entity.getCoinType() == 0){
                if (entity.getCoin_id().equals(entity1.getCoin_id())){
                    option.remove(entity1);
                }
            }
        }
        String result = JSON.toJSONString(option);
        updateOption(result);
    }

    /**
     * On success the server's message is toasted and OPTION_NEED_CHANGE is posted on the main
     * thread via safeRun; failures go to DefaultErrorConsumer.
     */
    private void updateOption(String data){
        addSubscribe(mRetrofitHelper.userAPI().setOption(data).compose(this.<RespBean>bindLoading())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(final RespBean respBean) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(respBean.getMsg());
                                AppBus.post(new AppEvent(AppEventType.OPTION_NEED_CHANGE));
                            }
                        });
                    }
                }, new DefaultErrorConsumer(mView)));

    }

    /**
     * Splits the watchlist into coins, resolved from the local cache, and tickers, fetched in one
     * request keyed by a comma-joined list such as "a:X/Y,b:Z/W," with a trailing comma. With no
     * tickers the cached coins are emitted at once.
     */
    private void getOptionList(final List<OptionEntity> options, final ObservableEmitter<List<MarketEntity>> e){
        final List<MarketEntity> result = new ArrayList<>();
        final List<MarketEntity> tempCoins = new ArrayList<>();
        final List<MarketEntity> tempTidker = new ArrayList<>();
        final List<OptionEntity> coins = new ArrayList<>();
        final StringBuilder tickers = new StringBuilder();

        for (OptionEntity entity : options){
            if (entity.getType().equals("ticker")){
                tickers.append(entity.getExchange_id());
                tickers.append(":");
                tickers.append(entity.getBase_assets());
                tickers.append("/");
                tickers.append(entity.getQuote_assets());
                tickers.append(",");
            }else {
                coins.add(entity);
            }
        }
        tempCoins.addAll(getOptionCoinList(coins));
        // An empty builder means every option was a coin, so no ticker request is made.
        if (TextUtils.isEmpty(tickers)){
            e.onNext(tempCoins);
            e.onComplete();
            return;
        }
        addSubscribe(mRetrofitHelper.coinAPI().getTickers(tickers.toString()).subscribe(new Consumer<RespBean>() {
            @Override
            public void accept(RespBean respBean) throws Exception {
                JSONObject jsonObject = JSON.parseObject(respBean.getData());
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i<array.size(); i++){
                    JSONArray jsona = JSON.parseArray(array.getString(i));
                    MarketEntity temp = new MarketEntity();
                    temp.setCoinType(1);
                    temp.setExchangeId(jsona.getString(0));
                    temp.setBaseAssets(jsona.getString(1));
                    temp.setQuoteAssets(jsona.getString(2));
                    temp.setPrice(TextUtil.getDouble(jsona.getString(3)));
                    temp.setPrice_usd(TextUtil.getDouble(jsona.getString(4)));
                    temp.setSortUsd(temp.getPrice_usd());
                    temp.setBaseVolume(TextUtil.getDouble(jsona.getString(5)));
                    temp.setPercent_change_today(TextUtil.getDouble(jsona.getString(6)));
                    temp.setIcon(jsona.getString(7));
                    temp.setCn_name(jsona.getString(8));
                    temp.setEn_name(jsona.getString(9));
                    temp.setBaseCoinId(jsona.getString(10));
                    temp.setQuoteCoinid(jsona.getString(11));
                    // Column 13 fills both name and exchangeName, while column 12 fills the
                    // Chinese exchange name.
                    temp.setName(jsona.getString(13));
                    temp.setExchangeNameCn(jsona.getString(12));
                    temp.setExchangeName(jsona.getString(13));
                    temp.setK_line_enable(jsona.getBooleanValue(14));
                    // Like exchange pairs, watchlist tickers carry -1 volume and are flagged as
                    // options.
                    temp.setVolume_usd_24h(-1);
                    temp.setOption(true);
                    tempTidker.add(temp);
                }
                // The result is rebuilt in watchlist order. Example: options [coin A, ticker T,
                // coin B] give [A, T, B]; an item without a cached or fetched row is left out.
                for (OptionEntity entity : options){
                    if (entity.getType().equals("coin")){
                        for (MarketEntity entity1 : tempCoins){
                            if (entity.getCoin_id().equals(entity1.getCoin_id())){
                                result.add(entity1);
                                break;
                            }
                        }
                    }else {
                        for (MarketEntity entity1 : tempTidker){
                            // Tickers match on exchange id plus base and quote coin ids, unlike
                            // addOption and delOption, which compare asset symbols.
                            if (entity.getExchange_id().equals(entity1.getExchangeId()) && entity.getBase_coin_id().equals(entity1.getBaseCoinId()) && entity.getQuote_coin_id().equals(entity1.getQuoteCoinid())){
                                result.add(entity1);
                                break;
                            }
                        }
                    }
                }
                e.onNext(result);
                e.onComplete();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed ticker request reports -1 with the network-error toast.
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mView.handleCoinDataChange(-1);
                        ToastUtil.showToast(getResourceStr(R.string.all_network_error));
                    }
                });
            }
        }));

    }

    /**
     * For each coin option the first cached entity with the same coin id is flagged as an option
     * and taken, so the output follows watchlist order and skips ticker options.
     */
    private  List<MarketEntity> getOptionCoinList(List<OptionEntity> option){
        List<MarketEntity> result = new ArrayList<>();
        List<MarketEntity> localData = getLocalCoins();

        for (OptionEntity entity : option){
            if (!entity.getType().equals("coin")){
                continue;
            }
            for (MarketEntity entity1 : localData){
                if (entity.getCoin_id().equals(entity1.getCoin_id())){
                    entity1.setOption(true);
                    result.add(entity1);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the list getCapData writes under "name_data"/"1"; when parsing yields null an empty
     * list is returned so callers can loop without a null check.
     */
    private List<MarketEntity> getLocalCoins(){
        String jsonStr = DBUtil.getInstance(mApp.getContext(),1).getStringFromDatabase("name_data","1");
        List<MarketEntity> result = JSON.parseArray(jsonStr, MarketEntity.class);
        if (result == null){
            result = new ArrayList<>();
        }
        return result;
    }



}
