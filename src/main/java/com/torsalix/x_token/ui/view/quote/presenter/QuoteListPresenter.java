/*
 * Fetches a page of coin quotes, turns each positional row into a QuoteListEntity, and keeps the
 * view's own data-source list in the order chosen by a column type and direction. The view owns
 * that list: getData replaces its contents, sortData reorders it in place, and updateWsData
 * patches one entry from a push message. Whole-list changes end with handleDataChange(0), and
 * single-entry patches end with handleDataOfPosition. Network work runs on the io scheduler, while
 * the presenter's own result callbacks change the list on the Android main thread. Every
 * subscription goes through addSubscribe on the base presenter.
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
import com.torsalix.x_token.entity.QuoteListEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.quote.QuoteListActivity;
import com.torsalix.x_token.ui.view.quote.contract.QuoteListContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class QuoteListPresenter extends BaseRxPresenter<QuoteListContract.View> implements QuoteListContract.Presenter {

    @Inject
    public QuoteListPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    /**
     * pageNo goes straight to getQuoteList. type and value are only used to re-sort after a
     * non-empty load. The method returns without subscribing when no view is attached.
     */
    @Override
    public void getData(final int pageNo, final QuoteListActivity.TYPE type, final QuoteListActivity.VALUE value) {
        if (mView == null) {
            return;
        }
        addSubscribe(mRetrofitHelper
                .coinAPI().getQuoteList(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        List<QuoteListEntity> orderList = new ArrayList<>();
                        // The data field is a JSON object string whose "data" key holds an array
                        // of arrays, one inner array per coin.
                        JSONObject jsonObject = JSONObject.parseObject(respBean.getData());
                        String dataListStr = jsonObject.getString("data");
                        // An empty or missing row list clears the view's list and refreshes from
                        // position 0, so the view shows nothing. No sort runs on this path.
                        if (TextUtils.isEmpty(dataListStr)) {
                            mView.getDataSource().clear();
                            mView.getDataSource().addAll(orderList);
                            mView.handleDataChange(0);
                        } else {
                            JSONArray jsonArray = JSONArray.parseArray(dataListStr);
                            int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                // Each row is parsed separately, and a null result is skipped, so
                                // the list can end up shorter than the server array.
                                JSONArray tmp = JSONArray.parseArray(jsonArray.getString(i));
                                if (tmp != null) {
                                    QuoteListEntity entity = new QuoteListEntity();
                                    // Fields are read by position. Indexes 0 to 4 are the coin_id,
                                    // symbol, icon, cn_name and en_name strings. Indexes 5 to 13
                                    // are numeric and go through TextUtil.getDouble in the order
                                    // of the setters below. If the server changes its column
                                    // order, these indexes must change with it.
                                    entity.setCoin_id(tmp.getString(0));
                                    entity.setSymbol(tmp.getString(1));
                                    entity.setIcon(tmp.getString(2));
                                    entity.setCn_name(tmp.getString(3));
                                    entity.setEn_name(tmp.getString(4));
                                    entity.setAvailable_supply(TextUtil.getDouble(tmp.getString(5)));
                                    entity.setPrice_usd(TextUtil.getDouble(tmp.getString(6)));
                                    entity.setVolume_usd_24h(TextUtil.getDouble(tmp.getString(7)));
                                    entity.setPercent_change_24h(TextUtil.getDouble(tmp.getString(8)));
                                    entity.setPercent_change_today(TextUtil.getDouble(tmp.getString(9)));
                                    entity.setMax_price_24h(TextUtil.getDouble(tmp.getString(10)));
                                    entity.setMin_price_24h(TextUtil.getDouble(tmp.getString(11)));
                                    entity.setFinance_buy_usd(TextUtil.getDouble(tmp.getString(12)));
                                    entity.setFinance_sell_usd(TextUtil.getDouble(tmp.getString(13)));
                                    orderList.add(entity);
                                }
                            }
                            // A page replaces the view's list rather than appending to it.
                            // sortData then reorders that list with the caller's type and value
                            // and triggers the refresh itself, so this path needs no separate
                            // handleDataChange call.
                            if (mView != null) {
                                mView.getDataSource().clear();
                                mView.getDataSource().addAll(orderList);
                                sortData(type, value);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors arrive here. So do exceptions thrown inside the success
                        // consumer above, which RxJava routes to this error consumer. The view is
                        // told only if one is still attached.
                        if (mView != null) {
                            mView.handleErr();
                        }
                    }
                })
        );
    }

    @Override
    public void updateWsData(final String s) {
        if (mView == null) {
            return;
        }

        // 在主线程计算ws的数据更新影响条目
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // position stays -1 and nothing is emitted when no coin matches; the stream then
                // only completes and the view is not called.
                int position = -1;
                QuoteListEntity entity = null;
                List<QuoteListEntity> dataSource = mView.getDataSource();
                JSONArray wsArray = JSON.parseArray(s);
                if (mView == null || mView.getDataSource() == null) {
                    return;
                }
                // This is a linear search by coin id, repeated for every push message, so its cost
                // grows with the list size.
                for (int i = 0; i < mView.getDataSource().size(); i++) {
                    if (!TextUtils.isEmpty(mView.getDataSource().get(i).getCoin_id()) && mView.getDataSource().get(i).getCoin_id().equals(wsArray.getString(0))) {
                        entity = mView.getDataSource().get(i);
                        position = i;
                        break;
                    }
                }
                // 更新实体类
                if (entity != null) {
                    double wsPrice = TextUtil.getDouble(wsArray.getString(1));
                    // changeValue is the old price minus the new one, computed before the price is
                    // overwritten. For example, an old price of 10.0 and a pushed 12.5 give -2.5.
                    // Swapping the order of these two lines would make it 0 every time.
                    entity.setChangeValue(entity.getPrice_usd() - wsPrice);
                    entity.setPrice_usd(wsPrice);
                    entity.setPercent_change_24h(TextUtil.getDouble(wsArray.getString(2)));
                    entity.setVolume_usd_24h(TextUtil.getDouble(wsArray.getString(3)));
                    // The emitted index is the entity's current position in the view's list, which
                    // the view uses to refresh that single row.
                    e.onNext(position);
                }
                e.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mView.handleDataOfPosition(integer);
            }
        }, new DefaultErrorConsumer(mView)));
    }

    /**
     * Sorts the view's list in place by the column named by type. BIG_SMALL means descending and
     * any other value means ascending. The whole list is then refreshed from position 0. TODAY is
     * keyed on the 24h percent change field, the same field updateWsData refreshes.
     */
    @Override
    public void sortData(QuoteListActivity.TYPE type, QuoteListActivity.VALUE value) {
        switch (type) {
            case PRICE:
                sortByPrice(value, mView.getDataSource());
                break;
            case VOLUME24H:
                sortByVolume(value, mView.getDataSource());
                break;
            case TODAY:
                sortByToday(value, mView.getDataSource());
                break;
            case NET_INFLOW:
                sortByNetInflow(value, mView.getDataSource());
                break;
            case INFLOW:
                sortByInflow(value, mView.getDataSource());
                break;
            case OUTFLOW:
                sortByOutflow(value, mView.getDataSource());
                break;
            case HIGH:
                sortByHigh(value, mView.getDataSource());
                break;
            case LOW:
                sortByLow(value, mView.getDataSource());
                break;
        }
        mView.handleDataChange(0);
    }

    /**
     * Every sortBy method here uses the same algorithm: an insertion sort built from adjacent
     * Collections.swap calls, with worst-case cost growing with the square of the list size. The
     * comparison is strict, so equal keys keep their current order, and an already ordered list
     * costs one comparison per element. Example, descending prices 3, 5, 4: i=1 swaps 5 before 3,
     * giving 5, 3, 4; i=2 swaps 4 before 3 and then stops at 5, giving 5, 4, 3.
     */
    private void sortByPrice(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    // The comparison uses temp rather than list.get(j) because each swap moves
                    // temp from j to j-1, and j-1 is the index the next pass treats as j.
                    if (temp.getPrice_usd() > list.get(j - 1).getPrice_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            // The ascending branch runs the same loop with the comparison flipped, so 3, 5, 4
            // becomes 3, 4, 5.
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getPrice_usd() < list.get(j - 1).getPrice_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getPercent_change_24h; BIG_SMALL puts the largest change first.
     */
    private void sortByToday(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getPercent_change_24h() > list.get(j - 1).getPercent_change_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getPercent_change_24h() < list.get(j - 1).getPercent_change_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getVolume_usd_24h, the value updateWsData also overwrites.
     */
    private void sortByVolume(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getVolume_usd_24h() > list.get(j - 1).getVolume_usd_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getVolume_usd_24h() < list.get(j - 1).getVolume_usd_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getMax_price_24h, read from row index 10 in getData.
     */
    private void sortByHigh(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getMax_price_24h() > list.get(j - 1).getMax_price_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getMax_price_24h() < list.get(j - 1).getMax_price_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getMin_price_24h, read from row index 11 in getData.
     */
    private void sortByLow(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getMin_price_24h() > list.get(j - 1).getMin_price_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getMin_price_24h() < list.get(j - 1).getMin_price_24h()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getFinance_net_inflow_usd.
     */
    private void sortByNetInflow(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getFinance_net_inflow_usd() > list.get(j - 1).getFinance_net_inflow_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getFinance_net_inflow_usd() < list.get(j - 1).getFinance_net_inflow_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getFinance_buy_usd, read from row index 12 in getData.
     */
    private void sortByInflow(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getFinance_buy_usd() > list.get(j - 1).getFinance_buy_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getFinance_buy_usd() < list.get(j - 1).getFinance_buy_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on getFinance_sell_usd, read from row index 13 in getData.
     */
    private void sortByOutflow(QuoteListActivity.VALUE value, List<QuoteListEntity> list) {
        QuoteListEntity temp;
        if (value == QuoteListActivity.VALUE.BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getFinance_sell_usd() > list.get(j - 1).getFinance_sell_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                temp = list.get(i);
                for (int j = i; j > 0; j--) {
                    if (temp.getFinance_sell_usd() < list.get(j - 1).getFinance_sell_usd()) {
                        Collections.swap(list, j, j - 1);
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
