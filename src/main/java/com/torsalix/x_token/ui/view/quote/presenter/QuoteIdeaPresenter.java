/*
 * Loads every idea from the coin API on the io scheduler and delivers the result to the view on
 * the Android main thread in two forms. The list body gets the ideas in server order, and the
 * header gets a copy ordered by finance_in, largest first. The subscription is registered through
 * addSubscribe, so the base presenter holds it. Failures only reach the view's handleErr, and that
 * call is wrapped in the base class's safeRun.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteIdeaContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class QuoteIdeaPresenter extends BaseRxPresenter<QuoteIdeaContract.View> implements QuoteIdeaContract.Presenter {

    @Inject
    public QuoteIdeaPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getIdeaData() {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getAllIdeaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // The response data is itself a JSON object whose "data" key holds the
                        // idea array as a string, so two parses are needed: one for the wrapper
                        // and one for the array.
                        JSONObject o = JSONObject.parseObject(respBean.getData());
                        String listString = o.getString("data");
                        // The view's list is a separate list object from the parsed one, and the
                        // header list is a third, so the three can be changed independently.
                        List<IdeaEntity> data = new ArrayList<>();
                        List<IdeaEntity> list = JSONArray.parseArray(listString, IdeaEntity.class);
                        data.addAll(list);
                        mView.showListData(data);

                        // 对理念进行排序
                        List<IdeaEntity> sortedList = sortByFinance(list);
                        // sortByFinance sorts its own copy, so list and data both keep server
                        // order after this call.
                        mView.showHeaderData(sortedList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleErr();
                            }
                        });
                    }
                })
        );
    }

    // 根据finance_in大小排序
    private List<IdeaEntity> sortByFinance(List<IdeaEntity> list) {
        // Copying first leaves the caller's list unsorted. The insertion sort then moves each
        // element left while its finance_in is strictly greater than its left neighbour's. The
        // result is descending, and equal values stay in their original order. Example: finance_in
        // 2, 7, 5 becomes 7, 2, 5 after i=1, then 7, 5, 2 after i=2, where 5 stops against 7.
        List<IdeaEntity> ideaEntities = new ArrayList<>(list);
        for (int i = 1; i < ideaEntities.size(); i++) {
            IdeaEntity temp = ideaEntities.get(i);
            for (int j = i; j > 0; j--) {
                if (temp.getFinance_in() > ideaEntities.get(j - 1).getFinance_in()) {
                    Collections.swap(ideaEntities, j, j - 1);
                } else {
                    break;
                }
            }
        }
        return ideaEntities;
    }
}
