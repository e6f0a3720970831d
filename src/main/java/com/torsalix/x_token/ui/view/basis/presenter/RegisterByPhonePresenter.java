/*
 * Carries phone registration from number check to login. vertifyPhoneNumber checks numbers outside
 * region 86 remotely before requesting a code, and getCode asks the server for a registration
 * code. doRegister creates the account and hands the phone and password back to the view, and
 * loginByPhone signs in and stores the session as LoginPresenter does. All results reach the view
 * on the main thread, and failures go to DefaultErrorConsumer.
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
import com.torsalix.x_token.ui.view.basis.contract.RegisterByPhoneContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterByPhonePresenter extends BaseRxPresenter<RegisterByPhoneContract.View> implements RegisterByPhoneContract.Presenter {

    @Inject
    public RegisterByPhonePresenter(RetrofitHelper mRetrofitHelper) {
        super(mRetrofitHelper);
    }

    @Override
    public void getCode(String regionCode, String phoneNumber) {
        // The API takes the phone number first and the region code second, the reverse of this
        // method's parameters.
        addSubscribe(mRetrofitHelper.userAPI().registerPhoneCode(phoneNumber, regionCode)
                .compose(this.<RespBean>bindLoading())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // The callback is skipped when no view is attached.
                        if (mView != null) {
                            mView.onGetCode(respBean.getMsg());
                        }
                    }
                }, new DefaultErrorConsumer(mView)));
    }


    @Override
    public void vertifyPhoneNumber(final String regionCode, final String phoneNumber) {

        // Region 86 skips the remote check and requests the code at once, and regionCode must be
        // non-null.
        if(regionCode.equals("86")){
            getCode("86",phoneNumber);
            return;
        }

        // Region 852 and number 91234567 give +85291234567.
        addSubscribe(mRetrofitHelper.userAPI().vertifyPhone("+" + regionCode + phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A null or empty reply ends the flow with no message, and a status other
                        // than success shows phone_err.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("success")) {
                                getCode(regionCode, phoneNumber);
                            } else {
                                if (mView != null) {
                                    mView.showToast(R.string.phone_err);
                                }
                            }
                        }
                    }
                }, new DefaultErrorConsumer(mView)));

    }


    @Override
    public void doRegister(final String registerPhone, final String registerPhoneNumber, final String registerPassword
            , String rePassword, String mRegisterRegionCode) {

        // All five values go to the server as given.
        addSubscribe(mRetrofitHelper.userAPI().registerPhone(registerPhone, registerPhoneNumber, registerPassword, rePassword, mRegisterRegionCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBean>() {
                    @Override
                    public void accept(RespBean respBean) throws Exception {
                        // Only the first argument and the password are passed back to the view.
                        mView.onRegister(registerPhone, registerPassword);
                    }
                }, new DefaultErrorConsumer(mView)));
    }

    @Override
    public void loginByPhone(String phone, String password, String regionCode) {
        // Session storage below follows the same order as in LoginPresenter: key part, user,
        // token, user id, then the two SPUtil entries and finally handleLogin.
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
                        // The user id is read after setUser has stored the new user.
                        SPUtil.changeUser(mApp.getUserId());
                        SPUtil.put("1", mApp.getUser().toString());
                        SPUtil.put("3", AESManager.getInstance().getKey());
                        mView.handleLogin(respBean.getMsg());
                    }
                }, new DefaultErrorConsumer(mView)));
    }
}
