/*
 * Pairs the phone-binding screen's presenter calls with the view callbacks that report their
 * results.
 */
package com.torsalix.x_token.ui.view.basis.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface BindPhoneContract {

    interface Presenter {

        void getCode(String account, String regionCode);

        void bindPhone(String phoneNumber, String code, String password);

        void verifyPhone(String phoneNumber, String regionCode);

    }

    interface View extends IYYLoadView {

        /**
         * BindPhonePresenter passes 1 after a code request succeeds and -1 when it fails.
         */
        void onPostCode(int isSuccess);

        void onBindPhone(int isSuccess, String accountNumber);

    }

}
