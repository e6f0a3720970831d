/*
 * Fetches a count for the share screen and passes it to the view. getUserAmount calls the user API
 * and observes the reply on the Android main thread. It parses the response data string into a
 * fastjson JSONObject and hands its count field to the view as a long. Errors go to
 * DefaultErrorConsumer.
 */
package com.torsalix.x_token.ui.view.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.account.contract.ShareContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SharePresenter extends BaseRxPresenter<ShareContract.View> implements ShareContract.Presenter {

    @Inject
    public SharePresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getUserAmount() {
        addSubscribe(mRetrofitHelper.userAPI()
                .getUserAmount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        // When the data object has no count key, the view gets no callback, so the
                        // screen keeps what it showed before.
                        if (jsonObject.containsKey("count")) {
                            long amount = jsonObject.getLongValue("count");
                            mView.handleUserAmount(amount);
                        }
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
