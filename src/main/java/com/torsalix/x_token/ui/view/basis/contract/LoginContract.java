/*
 * Declares what the login screen asks its presenter to do, covering email and phone login,
 * registration and phone checks, and the callbacks that deliver server messages back to the
 * screen.
 */
package com.torsalix.x_token.ui.view.basis.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface LoginContract {

    interface Presenter {

        void register(String account, String password);

        void loginByEmail(String account, String password);

        void loginByPhone(String account, String password, String describe);

        void verify(String account, String password);

        void verifyPhone(String phoneNumber, String regionCode, String phonePassword);

    }

    interface View extends IYYLoadView {

        void handleLogin(String message);

        void handleRegister(String message, String account);

    }

}
