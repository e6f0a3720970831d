/*
 * Declares password reset by email or by phone. The presenter requests a code and then resets with
 * it, and the view gets one message callback per step and channel. The phone path also has a
 * separate number check.
 */
package com.torsalix.x_token.ui.view.basis.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface ResetPasswordContract {
    interface Presenter {

        void getCodeByEmail(String email);

        void resetPasswordByEmail(String email, String password, String code);

        void verifyPhone(String cellphone, String regionCode);

        void getCodeByPhone(String cellphone, String regionCode);

        void resetPasswordByPhone(String cellphone, String regionCode, String password, String code);
    }

    interface View extends IYYLoadView {
        void handleCodeByEmail(String message);

        void handleResetPasswordByEmail(String message);

        void handleCodeByPhone(String message);

        void handleResetPasswordByPhone(String message);
    }
}
