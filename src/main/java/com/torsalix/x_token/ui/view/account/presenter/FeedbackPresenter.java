/*
 * Sends user feedback to the server and shows the outcome in the view. feedback passes the
 * content, contact and type strings to the user API and moves the reply onto the Android main
 * thread. The response message goes to the view, and failures go to a DefaultErrorConsumer built
 * on the same view. The subscription is registered with addSubscribe from BaseRxPresenter.
 */
package com.torsalix.x_token.ui.view.account.presenter;

import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.account.contract.FeedbackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class FeedbackPresenter extends BaseRxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Inject
    public FeedbackPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void feedback(String content, String contact, String type) {
        addSubscribe(mRetrofitHelper.userAPI()
                .feedback(content, contact, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.handleFeedback(respBean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
