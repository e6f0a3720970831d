/*
 * Fetches today's bonus through the user API and hands the reply's data string to the
 * BonusTodayContract view; errors go to a DefaultErrorConsumer built on the same view.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.main.contract.BonusTodayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BonusTodayPresenter extends BaseRxPresenter<BonusTodayContract.View> implements BonusTodayContract.Presenter {
    @Inject
    public BonusTodayPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getTodayBonus() {
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the view callback may touch the UI; the subscription is handed to addSubscribe from the
        // base presenter.
        addSubscribe(mRetrofitHelper.userAPI()
                .getUserTodayBonus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.onGetTodayBonus(respBean.getData());
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
