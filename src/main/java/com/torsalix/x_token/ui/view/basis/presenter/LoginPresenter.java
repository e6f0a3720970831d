/*
 * Runs the login screen's server calls: email registration, email login and phone login, plus a
 * number check that gates phone login for region codes other than 86. A successful login parses
 * the response data as JSON and stores the user and token on the application object. It then hands
 * the server key part to AESManager, switches SPUtil to the user's id and saves the user and key
 * before calling handleLogin. Requests pass through bindLoading, results are delivered on the main
 * thread, and errors go to DefaultErrorConsumer.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.torsalix.framework.data.retrofit.DefaultErrorConsumer;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.data.encryManager.AESManager;
import com.torsalix.x_token.entity.UserEntity;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.basis.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import javax.inject.Inject;

/**
 * @描述: 登录
 */
public class LoginPresenter extends BaseRxPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

    @Override
    public void register(final String email, String password) {
        // The registered email is handed back with the server message, and TCAgent records the
        // registration afterwards.
        addSubscribe(mRetrofitHelper.userAPI().register(email, password)
                .compose(this.<RespBean>bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        mView.handleRegister(respBean.getMsg(), email);
                        TCAgent.onRegister(email,TDAccount.AccountType.TYPE1 , "android");
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void loginByEmail(final String email, String password) {
        addSubscribe(mRetrofitHelper.userAPI().login(email, password)
                .compose(this.<RespBean>bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        TCAgent.onLogin(email, TDAccount.AccountType.TYPE1, "android");
                        // The data field holds a JSON object whose user, token and server_key
                        // fields are read below. The token sits outside the user object, so it is
                        // copied onto it.
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        UserEntity userEntity = JSON.parseObject(jsonObject.getString("user"), UserEntity.class);
                        userEntity.setToken(jsonObject.getString("token"));
                        String key = jsonObject.getString("server_key");
                        // The server key part is set before getKey is read for storage at the end.
                        AESManager.getInstance().setKeyServerPart(key);
                        mApp.getUser().setUser(userEntity);
                        mApp.getUser().setToken(userEntity.getToken());
                        // mApp.getUserId is read only after setUser has stored the new user.
                        SPUtil.changeUser(mApp.getUserId());
                        SPUtil.put("1", mApp.getUser().toString());
                        SPUtil.put("3", AESManager.getInstance().getKey());
                        // handleLogin runs last, after the user, token and key have been stored.
                        mView.handleLogin(respBean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void loginByPhone(String phone, String password, String regionCode) {
        addSubscribe(mRetrofitHelper.userAPI().loginByPhone(phone, password, regionCode)
                .compose(this.<RespBean>bindLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        TCAgent.onLogin(phone, TDAccount.AccountType.TYPE1, "android");
                        JSONObject jsonObject = JSON.parseObject(respBean.getData());
                        UserEntity userEntity = JSON.parseObject(jsonObject.getString("user"), UserEntity.class);
                        userEntity.setToken(jsonObject.getString("token"));
                        String key = jsonObject.getString("server_key");
                        AESManager.getInstance().setKeyServerPart(key);
                        mApp.getUser().setUser(userEntity);
                        mApp.getUser().setToken(userEntity.getToken());
                        SPUtil.changeUser(mApp.getUserId());
                        SPUtil.put("1", mApp.getUser().toString());
                        SPUtil.put("3", AESManager.getInstance().getKey());
                        mView.handleLogin(respBean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void verify(String phone, String code) {

    }

    @Override
    public void verifyPhone(final String phoneNumber, final String regionCode, final String phonePassword) {

        // Region 86 logs in directly without the remote number check, and regionCode must be
        // non-null.
        if(regionCode.equals("86")) {
            loginByPhone(phoneNumber, phonePassword, regionCode);
            return;
        }

        // Region 1 and number 5550100 are checked as +15550100.
        addSubscribe(mRetrofitHelper.userAPI().vertifyPhone("+" + regionCode + phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A null or empty reply ends the flow silently. Only a status of success
                        // continues to login, and any other status shows the phone_err message.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("success")) {
                                loginByPhone(phoneNumber, phonePassword, regionCode);
                            } else {
                                if (mView != null) {
                                    mView.showToast(R.string.phone_err);
                                }
                            }
                        }
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    /**
     * Returns a value from 0 to 499 inclusive, using a new Random on each call.
     */
    public int getRandom() {
        Random random = new Random();
        return random.nextInt(500);
    }
}
