/*
 * Loads the full idea list from the coin API and keeps it sorted for the category view. getData
 * fetches on an IO thread, switches to the main thread, replaces the contents of the list the view
 * returns from getDataSource, optionally sorts it, then calls handleDataChange(0). sortData
 * reorders that same list in place without a network call. The view owns the list, so every step
 * depends on getDataSource returning the same mutable instance each time.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.quote.QuoteCateActivity;
import com.torsalix.x_token.ui.view.quote.contract.QuoteCateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class QuoteCatePresenter extends BaseRxPresenter<QuoteCateContract.View> implements QuoteCateContract.Presenter {
    @Inject
    public QuoteCatePresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getData(final QuoteCateActivity.TYPE type, final QuoteCateActivity.VALUE value) {
        Disposable disposable = mRetrofitHelper.coinAPI().getAllIdeaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean resp) throws Exception {
                        // The body is a JSON object whose data field holds the array, which is
                        // parsed straight into IdeaEntity objects.
                        JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                        List<IdeaEntity> list = JSONArray.parseArray(jsonObject.getString("data"), IdeaEntity.class);
                        // Clear then addAll replaces the rows in place rather than handing over a
                        // new list, so the view keeps the same list instance.
                        mView.getDataSource().clear();
                        mView.getDataSource().addAll(list);

                        // Only inflow and average-change sorts are applied on load; any other
                        // type, such as TYPE_24H, leaves entries in server order until sortData is
                        // called.
                        if (type == QuoteCateActivity.TYPE.TYPE_INFLOW) {
                            sortByNetInflow(value, mView.getDataSource());
                        } else if (type == QuoteCateActivity.TYPE.TYPE_AVG) {
                            sortByAvg(value, mView.getDataSource());
                        }

                        // Position 0 is passed on every refresh, whatever rows moved.
                        mView.handleDataChange(0);
                    }
                }, new DefaultErrorConsumer(mView));
        addSubscribe(disposable);
    }

    @Override
    public void sortData(QuoteCateActivity.TYPE type, QuoteCateActivity.VALUE value) {
        // Re-sorts the rows the view already holds; a type with no case leaves them unchanged, but
        // the view is still told to refresh.
        switch (type) {
            case TYPE_INFLOW:
                sortByNetInflow(value, mView.getDataSource());
                break;
            case TYPE_24H:
                sortBy24h(value, mView.getDataSource());
                break;
            case TYPE_AVG:
                sortByAvg(value, mView.getDataSource());
                break;
        }

        mView.handleDataChange(0);
    }

    /**
     * Insertion sort by adjacent swaps on finance_in: the item at i moves left while it compares
     * strictly past its neighbour, so equal values keep their order. TYPE_BIG_SMALL gives
     * descending order, any other value ascending. Example descending [3, 7, 5]: i=1 moves 7
     * before 3 giving [7, 3, 5]; i=2 moves 5 past 3 and stops at 7, giving [7, 5, 3].
     */
    private void sortByNetInflow(QuoteCateActivity.VALUE value, List<IdeaEntity> list) {
        if (value == QuoteCateActivity.VALUE.TYPE_BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                IdeaEntity temp = list.get(i);
                int j;
                // temp is the same object that is being swapped leftward, so list.get(j - 1) is
                // always its current left neighbour.
                for (j = i; j > 0 && (temp.getFinance_in() > list.get(j - 1).getFinance_in()); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        } else {
            // Ascending branch: the same loop with the comparison reversed, so smaller values move
            // to the front.
            for (int i = 1; i < list.size(); i++) {
                IdeaEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && (temp.getFinance_in() < list.get(j - 1).getFinance_in()); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on volume_usd_24h; only sortData reaches it.
     */
    private void sortBy24h(QuoteCateActivity.VALUE value, List<IdeaEntity> list) {
        if (value == QuoteCateActivity.VALUE.TYPE_BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                IdeaEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && (temp.getVolume_usd_24h() > list.get(j - 1).getVolume_usd_24h()); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                IdeaEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && (temp.getVolume_usd_24h() < list.get(j - 1).getVolume_usd_24h()); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        }
    }

    /**
     * Same insertion sort keyed on avg_percent_change_24h, used by both getData and sortData.
     */
    private void sortByAvg(QuoteCateActivity.VALUE value, List<IdeaEntity> list) {
        if (value == QuoteCateActivity.VALUE.TYPE_BIG_SMALL) {
            for (int i = 1; i < list.size(); i++) {
                IdeaEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && (temp.getAvg_percent_change_24h() > list.get(j - 1).getAvg_percent_change_24h()); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        } else {
            for (int i = 1; i < list.size(); i++) {
                IdeaEntity temp = list.get(i);
                int j;
                for (j = i; j > 0 && (temp.getAvg_percent_change_24h() < list.get(j - 1).getAvg_percent_change_24h()); j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
        }
    }
}
