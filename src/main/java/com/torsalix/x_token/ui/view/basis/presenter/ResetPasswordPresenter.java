/*
 * Runs the password-reset screen. It requests a verification code by email or by phone, then
 * submits the new password together with that code, and passes each server reply to the view.
 * Every request is an Rx chain registered through addSubscribe and observed on the Android main
 * thread, and its errors go to a DefaultErrorConsumer that wraps the same view. Only the two code
 * requests are wrapped in bindLoading. For a phone number, verifyPhone runs first and only then
 * falls through to getCodeByPhone.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.basis.contract.ResetPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ResetPasswordPresenter extends BaseRxPresenter<ResetPasswordContract.View>
        implements
        ResetPasswordContract.Presenter {

    /**
     * Dagger supplies the RetrofitHelper, and the base class keeps it as the mRetrofitHelper that
     * every request below uses.
     */
    @Inject
    public ResetPasswordPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void getCodeByEmail(String email) {
        // The body of the response is ignored: on success the view gets back the email it asked
        // with, so the screen can show where the code went.
        addSubscribe(mRetrofitHelper.userAPI().getCode(email)
                .compose(bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.handleCodeByEmail(email);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void resetPasswordByEmail(final String email, String code, String password) {
        // Unlike the code request, this call has no bindLoading, and the view receives the
        // server's message text from getMsg rather than a fixed string.
        addSubscribe(mRetrofitHelper.userAPI().resetPassword(email, code, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.handleResetPasswordByEmail(respBean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void getCodeByPhone(final String phone, String phoneZone) {
        // phoneZone is forwarded exactly as given, so callers pass a zone without the leading "+".
        addSubscribe(mRetrofitHelper.userAPI().resetPwdPhoneCode(phone, phoneZone)
                .compose(bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.handleCodeByPhone(phone);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void resetPasswordByPhone(String phoneNumber, String code, String token, String password) {
        // Arguments are passed in the same order the API method takes them: number, code, token,
        // then the new password.
        addSubscribe(mRetrofitHelper.userAPI().resetPwdPhone(phoneNumber, code, token, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.handleResetPasswordByPhone(respBean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }


    @Override
    public void verifyPhone(final String phoneNumber, final String code) {
        // Here code is the country zone, not a verification code. For zone "86" the remote number
        // check is skipped and the code is requested at once.
        if (code.equals("86")) {
            getCodeByPhone(phoneNumber, code);
            return;
        }
        // Other zones send one joined string to the check; for example, zone "44" and number
        // "5550100" become "+445550100". This chain sets subscribeOn(Schedulers.io()) itself and
        // reads the reply as a raw String, not a RespBean.
        addSubscribe(mRetrofitHelper.userAPI().vertifyPhone("+" + code + phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String respBean) throws Exception {
                        // A null or empty reply ends the flow quietly: no toast is shown and no
                        // code is requested.
                        if (respBean != null && !TextUtils.isEmpty(respBean)) {
                            JSONObject jsonObject = JSON.parseObject(respBean);
                            String status = jsonObject.getString("status");
                            // Only the exact status "success" goes on to the code request; any
                            // other value shows the phone error toast.
                            if (status.equals("success")) {
                                // The nested call starts its own subscription with bindLoading, so
                                // the loading indicator appears only once the number has passed
                                // the check.
                                getCodeByPhone(phoneNumber, code);
                            } else {
                                if (mView != null) {
                                    mView.showToast(R.string.phone_err);
                                }
                            }
                        }
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
