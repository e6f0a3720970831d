/*
 * Loads seven ranking lists in parallel and hands them to the view as expandable groups. It also
 * patches single rows from pushed price messages. getData fires seven requests, and each success
 * handler parses positional JSON rows into QuoteGlobalEntity objects. Each handler builds two
 * groups: a titled preview of the first mShowCount rows, and an untitled group with the full list.
 * setData stores both in rank-indexed arrays and counts arrivals, publishing to the view only on
 * the seventh. getCoinInfo reports up/down/equal counts on its own, and updateWsData finds a coin
 * in the view's data source, rewrites its price fields and asks the view to redraw that one
 * position.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteGlobalContract;
import com.torsalix.x_token.ui.view.quote.item.ExpandGroupItemEntity;
import com.torsalix.x_token.ui.view.quote.item.GroupItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * All mutable state here (expand flags, the two rank arrays and the arrival counter) is touched
 * from main-thread callbacks, because every request observes on AndroidSchedulers.mainThread() and
 * updateWsData also subscribes there.
 */
public class QuoteGlobalPresenter extends BaseRxPresenter<QuoteGlobalContract.View> implements QuoteGlobalContract.Presenter {
    /**
     * Number of leading rows copied into each preview group. The test uses the raw array index i,
     * so with 12 rows the preview holds rows 0 to 4, and a null row among those five leaves the
     * preview shorter than five.
     */
    private int mShowCount = 5;
    /**
     * One expand flag per group, indexed by rank 0 to 6. Each handler reads its own slot when its
     * response arrives, so a flag changed through setExpandState takes effect the next time that
     * group is built.
     */
    public List<Boolean> mExpandState = new ArrayList<>();
    /**
     * Titled preview groups, one slot per rank. A slot keeps the previous round's group until the
     * same rank arrives again.
     */
    private ExpandGroupItemEntity[] mArr = new ExpandGroupItemEntity[7];
    /**
     * Untitled full-list groups, written at the same index as their preview, so index i of mArr
     * and mTotal always describe the same ranking.
     */
    private ExpandGroupItemEntity[] mTotal = new ExpandGroupItemEntity[7];

    @Inject
    public QuoteGlobalPresenter(RetrofitHelper retrofit) {
        super(retrofit);
        // Seeds exactly seven flags so that mExpandState.get(rank) works for ranks 0 to 6; only
        // rank 0 starts expanded.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                mExpandState.add(true);
            } else {
                mExpandState.add(false);
            }
        }
    }

    /**
     * Rank must be 0 to 6, since ArrayList.set throws IndexOutOfBoundsException outside the seven
     * seeded slots. Nothing is pushed to the view here; the flag is only read when a group is
     * rebuilt.
     */
    public void setExpandState(int rank, boolean expand) {
        mExpandState.set(rank, expand);
    }


    /**
     * 获取涨幅榜
     */

    private void getCoinRaise() {
        // Requests quotes with "in_order" as the order argument; getCoinFall calls the same
        // endpoint with "reverse_order", and both parse the same eleven-column row format. The
        // call runs on the io scheduler and the handlers run on the main thread.
        addSubscribe(mRetrofitHelper.coinAPI().getCoinsQuote(Integer.MAX_VALUE, 0, "in_order")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // Fresh lists per response, so nothing from an earlier round is reused
                        // except what still sits in mArr and mTotal until overwritten.
                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        // A response with no "coin" array still reaches setData with empty preview
                        // and full lists, so it still counts toward the seven arrivals.
                        JSONObject json = JSON.parseObject(respBean.getData());
                        json.getIntValue("count");
                        JSONArray coinArray = json.getJSONArray("coin");
                        if (coinArray != null) {
                            int size = coinArray.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray coin = coinArray.getJSONArray(i);
                                if (coin != null) {
                                    QuoteGlobalEntity quoteEntity = new QuoteGlobalEntity();
                                    // Row columns by position: 0 id, 1 symbol, 2 coin_name, 3
                                    // icon, 4 cn_name, 5 en_name, 6 price, 7 supply, 8 24h change,
                                    // 9 today's change, 10 24h volume. Numeric columns pass
                                    // through TextUtil.getDouble.
                                    quoteEntity.setCoin_id(coin.getString(0));
                                    quoteEntity.setSymbol(coin.getString(1));
                                    quoteEntity.setCoin_name(coin.getString(2));
                                    quoteEntity.setIcon(coin.getString(3));
                                    quoteEntity.setCn_name(coin.getString(4));
                                    quoteEntity.setEn_name(coin.getString(5));
                                    quoteEntity.setPrice_usd(TextUtil.getDouble(coin.getString(6)));
                                    quoteEntity.setAvailable_supply(TextUtil.getDouble(coin.getString(7)));
                                    quoteEntity.setPercent_change_24h(TextUtil.getDouble(coin.getString(8)));
                                    quoteEntity.setPercent_change_today(TextUtil.getDouble(coin.getString(9)));
                                    quoteEntity.setVolume_usd_24h(TextUtil.getDouble(coin.getString(10)));
                                    // Every non-null row goes to the full list, and rows with
                                    // index below mShowCount also go to the preview. The same
                                    // entity object sits in both lists, so a later change to it
                                    // shows through both groups.
                                    parent.add(quoteEntity);
                                    if (i < mShowCount) {
                                        child.add(quoteEntity);
                                    }
                                }
                            }
                        }
                        // Despite its name, this untitled group carries the full list and is
                        // passed as setData's second argument. The titled preview group built
                        // below is the first argument.
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> childExpandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem childGroupItem = new GroupItem();
                        childExpandGroupItemEntity.setParent(childGroupItem);
                        childExpandGroupItemEntity.setChildList(parent);
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem groupItem = new GroupItem();
                        // Each handler sets a distinct type from 1 to 7. updateWsData reads the
                        // type to skip the group typed 4.
                        groupItem.setType(1);
                        groupItem.setGroupName(R.string.quote_coin_raise);

                        expandGroupItemEntity.setParent(groupItem);
                        // Rank 0 selects both the mArr/mTotal slot and the mExpandState entry.
                        // Ranks must stay distinct across the seven handlers, or one group would
                        // overwrite another in the arrays.
                        expandGroupItemEntity.setRank(0);
                        // Read at arrival time, so calling setExpandState while requests are in
                        // flight still affects this round.
                        expandGroupItemEntity.setExpand(mExpandState.get(0));
                        expandGroupItemEntity.setChildList(child);
                        // Preview first, full list second; setData takes the rank for both arrays
                        // from the first argument only.
                        setData(expandGroupItemEntity, childExpandGroupItemEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request never calls setData, so the counter for this round
                        // stops short of seven and show is not called for it. The view receives
                        // only handleDataErr until getData starts a new round.
                        mView.handleDataErr();
                    }
                }));
    }

    /**
     * 获取跌幅版
     */
    private void getCoinFall() {
        addSubscribe(mRetrofitHelper.coinAPI().getCoinsQuote(Integer.MAX_VALUE, 0, "reverse_order")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        JSONObject json = JSON.parseObject(respBean.getData());
                        json.getIntValue("count");
                        JSONArray coinArray = json.getJSONArray("coin");
                        if (coinArray != null) {
                            int size = coinArray.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray coin = coinArray.getJSONArray(i);
                                if (coin != null) {
                                    QuoteGlobalEntity quoteEntity = new QuoteGlobalEntity();
                                    quoteEntity.setCoin_id(coin.getString(0));
                                    quoteEntity.setSymbol(coin.getString(1));
                                    quoteEntity.setCoin_name(coin.getString(2));
                                    quoteEntity.setIcon(coin.getString(3));
                                    quoteEntity.setCn_name(coin.getString(4));
                                    quoteEntity.setEn_name(coin.getString(5));
                                    quoteEntity.setPrice_usd(TextUtil.getDouble(coin.getString(6)));
                                    quoteEntity.setAvailable_supply(TextUtil.getDouble(coin.getString(7)));
                                    quoteEntity.setPercent_change_24h(TextUtil.getDouble(coin.getString(8)));
                                    quoteEntity.setPercent_change_today(TextUtil.getDouble(coin.getString(9)));
                                    quoteEntity.setVolume_usd_24h(TextUtil.getDouble(coin.getString(10)));
                                    // Same split as the in_order handler: every non-null row joins
                                    // the full list and indexes 0 to 4 also join the preview.
                                    parent.add(quoteEntity);
                                    if (i < mShowCount) {
                                        child.add(quoteEntity);
                                    }
                                }
                            }
                        }
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> childExpandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem childGroupItem = new GroupItem();
                        childExpandGroupItemEntity.setParent(childGroupItem);
                        childExpandGroupItemEntity.setChildList(parent);
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem groupItem = new GroupItem();
                        groupItem.setGroupName(R.string.quote_coin_fall);
                        groupItem.setType(2);
                        expandGroupItemEntity.setParent(groupItem);
                        // Rank 1 slot and flag, type 2.
                        expandGroupItemEntity.setRank(1);
                        expandGroupItemEntity.setExpand(mExpandState.get(1));
                        expandGroupItemEntity.setChildList(child);
                        setData(expandGroupItemEntity, childExpandGroupItemEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleDataErr();
                    }
                }));
    }

    /**
     * 24 小时成交量币排行
     */
    private void getVloumeCoin() {
        // Rows come from "data" in a seven-column layout: 0 id, 1 symbol, 2 cn_name, 3 en_name, 4
        // price, 5 24h volume, 6 24h change. No icon or coin_name column is read.
        addSubscribe(mRetrofitHelper.coinAPI().getVolumeRanks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        JSONObject json = JSON.parseObject(respBean.getData());
                        JSONArray arr = json.getJSONArray("data");
                        if (arr != null) {
                            int size = arr.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray coin = arr.getJSONArray(i);
                                if (coin != null) {
                                    QuoteGlobalEntity entity = new QuoteGlobalEntity();
                                    entity.setCoin_id(coin.getString(0));
                                    entity.setSymbol(coin.getString(1));
                                    entity.setCn_name(coin.getString(2));
                                    entity.setEn_name(coin.getString(3));
                                    entity.setPrice_usd(TextUtil.getDouble(coin.getString(4)));
                                    entity.setVolume_usd_24h(TextUtil.getDouble(coin.getString(5)));
                                    entity.setPercent_change_24h(TextUtil.getDouble(coin.getString(6)));
                                    parent.add(entity);
                                    if (i < mShowCount) {
                                        child.add(entity);
                                    }
                                }
                            }
                        }
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntityParent = new ExpandGroupItemEntity<>();
                        expandGroupItemEntityParent.setParent(new GroupItem());
                        expandGroupItemEntityParent.setChildList(parent);

                        GroupItem groupItem = new GroupItem();
                        groupItem.setGroupName(R.string.quote_24h_vloume_coin);
                        groupItem.setType(3);
                        expandGroupItemEntity.setParent(groupItem);
                        // Rank 2 slot and flag, type 3. The full-list group is again passed second
                        // to setData.
                        expandGroupItemEntity.setRank(2);
                        expandGroupItemEntity.setExpand(mExpandState.get(2));
                        expandGroupItemEntity.setChildList(child);
                        setData(expandGroupItemEntity, expandGroupItemEntityParent);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleDataErr();
                    }
                }));
    }

    /**
     * 24小时成交量排行
     */
    private void getVolumeExchange() {
        // Exchange rows have their own layout: 0 en_name, 1 cn_name, 2 exchange id, 5 24h volume,
        // 6 icon, 8 inflow amount. Columns 3, 4 and 7 are not read.
        addSubscribe(mRetrofitHelper.coinAPI().getExchanges().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        JSONObject json = JSON.parseObject(respBean.getData());
                        json.getIntValue("count");
                        JSONArray array = json.getJSONArray("data");
                        // First pass totals column 5 so the second pass can give each exchange its
                        // share. For example, volumes 60 and 40 give a sum of 100 and shares of
                        // 0.6 and 0.4.
                        double sum = 0;
                        if (array != null) {
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray ex = array.getJSONArray(i);
                                if (ex != null) {
                                    // Null rows are skipped here and in the second pass, so the
                                    // sum covers exactly the rows that become entities.
                                    sum += TextUtil.getDouble(ex.getString(5));
                                }
                            }
                        }

                        // The sum must be complete before any share is computed, which is why the
                        // rows are walked twice rather than once.
                        if (array != null) {
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray ex = array.getJSONArray(i);
                                if (ex != null) {
                                    QuoteGlobalEntity entity = new QuoteGlobalEntity();
                                    entity.setEn_name(ex.getString(0));
                                    entity.setCn_name(ex.getString(1));
                                    entity.setExchange_id(ex.getString(2));
                                    entity.setVolume_24h_usd(TextUtil.getDouble(ex.getString(5)));
                                    entity.setIcon(ex.getString(6));
                                    entity.setFinance_in(TextUtil.getDouble(ex.getString(8)));
                                    // Stored as a fraction, not a percentage. If every volume is
                                    // 0, the sum stays 0 and each share is 0/0, which is NaN in
                                    // double arithmetic rather than an exception.
                                    entity.setAccounting(entity.getVolume_24h_usd() / sum);
                                    parent.add(entity);
                                    if (i < mShowCount) {
                                        child.add(entity);
                                    }

                                }
                            }
                        }
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntityParent = new ExpandGroupItemEntity<>();
                        expandGroupItemEntityParent.setParent(new GroupItem());
                        expandGroupItemEntityParent.setChildList(parent);


                        GroupItem groupItem = new GroupItem();
                        groupItem.setGroupName(R.string.quote_24h_volume_exhcange);
                        // specialName is set only on ranks 3, 4 and 5 (values 1, 2 and 3); the
                        // other four groups leave it at GroupItem's default.
                        groupItem.setSpecialName(1);
                        groupItem.setType(4);
                        expandGroupItemEntity.setParent(groupItem);
                        // Rank 3 holds the group typed 4, which updateWsData steps over when
                        // searching for a coin id.
                        expandGroupItemEntity.setRank(3);
                        expandGroupItemEntity.setExpand(mExpandState.get(3));
                        expandGroupItemEntity.setChildList(child);
                        setData(expandGroupItemEntity, expandGroupItemEntityParent);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleDataErr();
                    }
                }));
    }

    /**
     * 换手率排行
     */
    private void getTurnOver() {
        // Turnover rows share the seven-column shape of the volume ranking except column 5, which
        // is read as the turnover rate.
        addSubscribe(mRetrofitHelper.coinAPI().getTurnoverRanks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {

                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        JSONObject json = JSON.parseObject(respBean.getData());
                        JSONArray arr = json.getJSONArray("data");
                        if (arr != null) {
                            int size = arr.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray turnOver = arr.getJSONArray(i);
                                if (turnOver != null) {
                                    QuoteGlobalEntity entity = new QuoteGlobalEntity();
                                    entity.setCoin_id(turnOver.getString(0));
                                    entity.setSymbol(turnOver.getString(1));
                                    entity.setCn_name(turnOver.getString(2));
                                    entity.setEn_name(turnOver.getString(3));
                                    entity.setPrice_usd(TextUtil.getDouble(turnOver.getString(4)));
                                    entity.setTurnover_rate(TextUtil.getDouble(turnOver.getString(5)));
                                    entity.setPercent_change_24h(TextUtil.getDouble(turnOver.getString(6)));
                                    parent.add(entity);
                                    // Same preview cutoff as every handler: rows 0 to 4 by raw
                                    // index.
                                    if (i < mShowCount) {
                                        child.add(entity);
                                    }
                                }
                            }

                        }
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntityParent = new ExpandGroupItemEntity<>();
                        expandGroupItemEntityParent.setParent(new GroupItem());
                        expandGroupItemEntityParent.setChildList(parent);
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem groupItem = new GroupItem();
                        groupItem.setGroupName(R.string.quote_turnover);
                        groupItem.setSpecialName(2);
                        groupItem.setType(5);
                        expandGroupItemEntity.setParent(groupItem);
                        // Rank 4 slot and flag, type 5, specialName 2.
                        expandGroupItemEntity.setRank(4);
                        expandGroupItemEntity.setExpand(mExpandState.get(4));
                        expandGroupItemEntity.setChildList(child);

                        setData(expandGroupItemEntity, expandGroupItemEntityParent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleDataErr();
                    }
                }));
    }

    private void getFinanceIn() {
        // Rows share the same seven-column shape, with column 5 stored through setFinance_in_usd.
        // The results go to rank 5, type 6, specialName 3.
        addSubscribe(mRetrofitHelper.coinAPI().getFianceInRanks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        JSONObject json = JSON.parseObject(respBean.getData());
                        JSONArray arr = json.getJSONArray("data");
                        if (arr != null) {
                            int size = arr.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray financeIn = arr.getJSONArray(i);
                                if (financeIn != null) {
                                    QuoteGlobalEntity entity = new QuoteGlobalEntity();
                                    entity.setCoin_id(financeIn.getString(0));
                                    entity.setSymbol(financeIn.getString(1));
                                    entity.setCn_name(financeIn.getString(2));
                                    entity.setEn_name(financeIn.getString(3));
                                    entity.setPrice_usd(TextUtil.getDouble(financeIn.getString(4)));
                                    entity.setFinance_in_usd(TextUtil.getDouble(financeIn.getString(5)));
                                    entity.setPercent_change_24h(TextUtil.getDouble(financeIn.getString(6)));
                                    parent.add(entity);
                                    if (i < mShowCount) {
                                        child.add(entity);
                                    }
                                }
                            }
                        }
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntityParent = new ExpandGroupItemEntity<>();
                        expandGroupItemEntityParent.setParent(new GroupItem());
                        expandGroupItemEntityParent.setChildList(parent);
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem groupItem = new GroupItem();
                        groupItem.setGroupName(R.string.quote_finance_in);
                        groupItem.setSpecialName(3);
                        groupItem.setType(6);
                        expandGroupItemEntity.setParent(groupItem);
                        expandGroupItemEntity.setRank(5);
                        // Rank 5 flag, read at arrival time like the others.
                        expandGroupItemEntity.setExpand(mExpandState.get(5));
                        expandGroupItemEntity.setChildList(child);
                        setData(expandGroupItemEntity, expandGroupItemEntityParent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleDataErr();
                    }
                }));
    }

    /**
     * 获取新币榜
     */
    private void getNewMarket() {
        // New-coin rows: 0 id, 1 symbol, 2 coin_name, 3 icon, 4 cn_name, 5 en_name, 6 price, 7 24h
        // volume, 8 24h change. No supply column is read, so supply is fixed at -1.0 for every
        // row.
        addSubscribe(mRetrofitHelper.coinAPI().getCoinsNew().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        List<QuoteGlobalEntity> child = new ArrayList<>();
                        List<QuoteGlobalEntity> parent = new ArrayList<>();
                        JSONObject json = JSON.parseObject(respBean.getData());
                        JSONArray arr = json.getJSONArray("data");
                        if (arr != null) {
                            int size = arr.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray news = arr.getJSONArray(i);
                                if (news != null) {
                                    QuoteGlobalEntity entity = new QuoteGlobalEntity();
                                    entity.setCoin_id(news.getString(0));
                                    entity.setSymbol(news.getString(1));
                                    entity.setCoin_name(news.getString(2));
                                    entity.setIcon(news.getString(3));
                                    entity.setCn_name(news.getString(4));
                                    entity.setEn_name(news.getString(5));
                                    entity.setPrice_usd(TextUtil.getDouble(news.getString(6)));
                                    entity.setVolume_usd_24h(TextUtil.getDouble(news.getString(7)));
                                    entity.setAvailable_supply(-1.0);
                                    entity.setPercent_change_24h(TextUtil.getDouble(news.getString(8)));
                                    parent.add(entity);
                                    if (i < mShowCount) {
                                        child.add(entity);
                                    }
                                }
                            }
                        }
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntityParent = new ExpandGroupItemEntity<>();
                        expandGroupItemEntityParent.setParent(new GroupItem());
                        expandGroupItemEntityParent.setChildList(parent);
                        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> expandGroupItemEntity = new ExpandGroupItemEntity<>();
                        GroupItem groupItem = new GroupItem();

                        groupItem.setGroupName(R.string.quote_new_exchange);
                        groupItem.setType(7);
                        expandGroupItemEntity.setParent(groupItem);
                        // Rank 6 is the last slot, but whichever of the seven handlers finishes
                        // last, not necessarily this one, triggers the publish in setData.
                        expandGroupItemEntity.setRank(6);
                        expandGroupItemEntity.setExpand(mExpandState.get(6));
                        expandGroupItemEntity.setChildList(child);

                        setData(expandGroupItemEntity, expandGroupItemEntityParent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleDataErr();
                    }
                }));
    }

    /**
     * Arrival counter for the current round. It is reset by getData and by setData on the seventh
     * arrival, and it is only touched on the main thread.
     */
    int count = 0;


    /**
     * The first argument is the titled preview group and supplies the index for both arrays. The
     * second argument's own rank is never read, and no caller sets it.
     */
    private void setData(ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> child, ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> parent) {
        count++;
        // Calls 1 to 6 only store their groups; the seventh call also stores and then publishes.
        // For example, if ranks arrive as 3, 0, 6, 1, 5, 2, 4, the call for rank 4 is the seventh
        // and publishes all slots.
        if (count != 7) {
            mArr[child.getRank()] = child;
            mTotal[child.getRank()] = parent;
        } else {
            // Reset before publishing, so further arrivals start a fresh count.
            count = 0;
            mArr[child.getRank()] = child;
            mTotal[child.getRank()] = parent;
            // Copies slots in index order, so the view always gets groups ordered by rank 0 to 6
            // regardless of the order the responses arrived in.
            List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> childList = new ArrayList<>();
            for (int i = 0; i < mArr.length; i++) {
                ExpandGroupItemEntity entity = mArr[i];
                childList.add(entity);
            }
            List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> parentList = new ArrayList<>();
            // The bound is mArr.length, which equals mTotal.length because both arrays are created
            // with seven slots.
            for (int i = 0; i < mArr.length; i++) {
                ExpandGroupItemEntity entity = mTotal[i];
                parentList.add(entity);
            }

            // The lists are parallel: index i of childList is the preview of the ranking whose
            // full list is index i of parentList.
            mView.show(childList, parentList);
        }
    }

    @Override
    public void getData() {
        // Resetting first makes the seven new responses count from zero. The requests start back
        // to back, and their responses can arrive in any order.
        count = 0;
        getCoinRaise();
        getCoinFall();
        getVloumeCoin();
        getVolumeExchange();
        getTurnOver();
        getFinanceIn();
        getNewMarket();
    }


    @Override
    public void getCoinInfo(){
        // Independent of the getData round: it touches neither the counter nor the rank arrays,
        // and it reports straight to showCoinInfo.
        addSubscribe(mRetrofitHelper.coinAPI().getQuoteRiseAndFallInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RespBean>() {
            @Override
            public void accept(RespBean respBean) throws Exception {
                HashMap<String,Integer> map = new HashMap<>();
                // fastjson's getIntValue returns 0 for a missing key, so an absent field is
                // reported as 0. If the payload parses to null, the view receives an empty map.
                JSONObject obj = JSONObject.parseObject(respBean.getData());
                if (obj != null){
                    int up = obj.getIntValue("up");
                    int down = obj.getIntValue("down");
                    int equal = obj.getIntValue("equal");
                    map.put("up",up);
                    map.put("equal",equal);
                    map.put("down",down);
                }
                // Called on every successful response, even when the map is empty.
                mView.showCoinInfo(map);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.handleDataErr();
            }
        }));
    }

    @Override
    public void updateWsData(final String data) {
        // Returns early when no view is attached; the same check is repeated inside subscribe
        // before the data source is read.
        if (mView == null) {
            return;
        }
        // Subscribed and observed on the main thread, so the entities it mutates change on the
        // same thread as every response handler above.
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer[]>() {
            @Override
            public void subscribe(ObservableEmitter<Integer[]> emitter) throws Exception {
                // Message columns by position: 0 coin id, 1 price, 2 24h change, 3 24h volume.
                JSONArray arr = JSON.parseArray(data);

                Integer[] positions = null;
                int g = -1;
                int c = -1;
                QuoteGlobalEntity quoteGlobalEntity = null;
                // Groups are searched in data-source order, stopping at the first row whose coin
                // id matches. A coin listed in several groups has only its first occurrence
                // updated and redrawn.
                if (mView != null && mView.getDataSource() != null) {
                    for (int i = 0; i < mView.getDataSource().size(); i++) {
                        List<QuoteGlobalEntity> parentList = mView.getDataSource().get(i).getChildList();
                        // Type 4 is the value getVolumeExchange sets on its titled group, whose
                        // rows are built without a coin id.
                        int currentType = mView.getDataSource().get(i).getParent().getType();
                        // exchange group rows carry no coin id
                        if(currentType == 4){
                            continue;
                        }
                        // On a match, g and c record the group and row; the inner break leaves
                        // this loop and the check below leaves the outer one.
                        for (int j = 0, size = parentList.size(); j < size; j++) {
                            if (parentList.get(j).getCoin_id().equals(arr.getString(0))) {
                                g = i;
                                c = j;

                                positions = new Integer[2];
                                positions[0] = g;
                                positions[1] = c;

                                // Keeps a reference to the entity held in the view's own list, so
                                // the writes below change that row in place.
                                quoteGlobalEntity = mView.getDataSource().get(i).getChildList().get(j);
                                break;
                            }
                        }
                        // g and c are always set together, so this check ends the outer loop right
                        // after the first match.
                        if (g != -1 && c != -1) {
                            break;
                        }
                    }
                    if (quoteGlobalEntity != null) {
                        // The new price is parsed once and used both for the change value and for
                        // the stored price.
                        double currentPrice = TextUtil.getDouble(arr.getString(1));
                        // Old minus new, so the change value is positive when the price falls;
                        // 10.0 before and 9.5 now gives 0.5. The old price must be read before
                        // setPrice_usd overwrites it.
                        double delta = quoteGlobalEntity.getPrice_usd() - currentPrice;
                        quoteGlobalEntity.setChangeValue(delta);
                        quoteGlobalEntity.setPrice_usd(currentPrice);
                        quoteGlobalEntity.setPercent_change_24h(TextUtil.getDouble(arr.getString(2)));
                        quoteGlobalEntity.setVolume_usd_24h(TextUtil.getDouble(arr.getString(3)));
                        // At most one position per message; when no row matches, only onComplete
                        // runs and the view is not asked to redraw anything.
                        emitter.onNext(positions);
                    }
                    emitter.onComplete();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer[]>() {
                    @Override
                    public void accept(Integer[] integers) throws Exception {
                        // integers[0] is the group index and integers[1] the row index within that
                        // group's child list, as found by the search above.
                        mView.handleDataOfPosition(integers[0], integers[1]);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

}
