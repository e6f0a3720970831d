/*
 * Drives the phone-binding screen: it checks a phone number, requests a code and binds the phone
 * with that code and a password, reporting each result to the view on the main thread. Numbers
 * with region code 86 skip the remote check and go straight to the code request. Other numbers are
 * checked first, and a code is requested only when the check's JSON status is success. Network
 * calls run on the io scheduler, and each subscription is registered through addSubscribe.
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
import com.torsalix.x_token.ui.view.basis.contract.BindPhoneContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BindPhonePresenter extends BaseRxPresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    private boolean mIsGetCode = false;

    @Inject
    public BindPhonePresenter(RetrofitHelper mRetrofitHelper) {
        super(mRetrofitHelper);
    }

    @Override
    public void getCode(String phoneNumber, String regionCode) {
        // On success this shows the server's message and reports 1. On an error it shows the
        // throwable's message and reports -1, so the screen hears the outcome either way.
        addSubscribe(mRetrofitHelper.userAPI().bindPhoneCode(phoneNumber, regionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.showToast(respBean.getMsg());
                        mView.onPostCode(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showToast(throwable.getMessage());
                        mView.onPostCode(-1);
                    }
                }));
    }

    @Override
    public void bindPhone(String phone, String code, String password) {
        // On success the screen gets the bound phone together with 1. Failures go to
        // DefaultErrorConsumer and never reach onBindPhone.
        addSubscribe(mRetrofitHelper.userAPI().bindPhone(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.showToast(respBean.getMsg());
                        mView.onBindPhone(1, phone);
                    }
                }, new DefaultErrorConsumer(mView)));
    }


    @Override
    public void verifyPhone(String phoneNumber, String regionCode) {

        // Region 86 goes straight to the code request without the remote number check, and
        // regionCode must be non-null here.
        if(regionCode.equals("86")) {
            getCode(phoneNumber, regionCode);
            return;
        }

        // The number is checked in international form: region 44 and number 7700900123 become
        // +447700900123.
        addSubscribe(mRetrofitHelper.userAPI().vertifyPhone("+" + regionCode + phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A null or empty reply is ignored, so neither a code request nor a toast
                        // follows.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("success")) {
                                getCode(phoneNumber, regionCode);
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
