/*
 * Fetches how many notices an exchange has and hands that number to the view on the main thread.
 * It calls the notice-list endpoint with both numeric arguments set to zero, reads only the count
 * field from the response data and drops everything else. When the request or the parsing fails,
 * the error handler reports a count of zero through safeRun instead of an error state.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeActivityContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class ExchangeActivityPresenter extends BaseRxPresenter<ExchangeActivityContract.View> implements ExchangeActivityContract.Presenter {
    @Inject
    public ExchangeActivityPresenter(RetrofitHelper mRetrofitHelper) {
        super(mRetrofitHelper);
    }

    @Override
    public void getNoticeCount(String exchangeId) {
        addSubscribe(mRetrofitHelper.coinAPI()
                .getNoticeList(exchangeId, 0, 0)
                .map(new Function<RespBean, Integer>() {
                    @Override
                    public Integer apply(RespBean respBean) throws Exception {
                        // A null or non-object data string makes this line or the next one throw,
                        // which routes to the zero-count handler. getIntValue gives 0 when count
                        // is absent.
                        JSONObject object = JSON.parseObject(respBean.getData());
                        return object.getIntValue("count");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer integer) throws Exception {
                        // The observeOn above puts this on the main thread, so the view can update
                        // widgets directly.
                        mView.handleNoticeCount(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        safeRun(new Runnable() {
                            @Override
                            public void run() {
                                mView.handleNoticeCount(0);
                            }
                        });
                    }
                }));
    }
}
