/*
 * Logs the user out through the user API. logout wraps the request with bindLoading from the base
 * presenter and observes the reply on the Android main thread. The view then gets either the whole
 * RespBean or a bare error callback.
 */
package com.torsalix.x_token.ui.view.account.presenter;

import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.account.contract.UserInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class UserInfoPresenter extends BaseRxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Inject
    public UserInfoPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }


    @Override
    public void logout() {
        addSubscribe(mRetrofitHelper.userAPI()
                .logout()
                .compose(this.<RespBean>bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.onLogoutResponse(respBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLogoutError();
                    }
                }));
    }

    @Override
    public void setTodayOnlineTime(String time) {

    }
}
