/*
 * Declares the steps of phone registration between screen and presenter: checking a number,
 * requesting a code, registering, then logging in.
 */
package com.torsalix.x_token.ui.view.basis.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface RegisterByPhoneContract {

    interface Presenter {

        void getCode(String regionCode, String phoneNumber);

        void vertifyPhoneNumber(String regionCode, String phoneNumber);

        void doRegister(String registerPhone, String registerPhoneNumber, String registerPassword, String rePassword, String mRegisterRegionCode);

        void loginByPhone(String accountNumber, String registerPassword, String mRegisterRegionCode);

    }

    interface View extends IYYLoadView {

        void onGetCode(String message);

        /**
         * Receives the phone and password just registered, so the screen can pass them on to
         * loginByPhone.
         */
        void onRegister(String account, String password);

        void handleLogin(String message);

    }

}
