/*
 * Declares a code request followed by registration, with a single view callback once the code
 * request completes.
 */
package com.torsalix.x_token.ui.view.basis.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface RegisterContract {

    interface Presenter {

        void getCode(String account);

        void register(String account, String phoneNumber, String codePassword);

    }

    interface View extends IYYLoadView {

        void onGetCode();

    }

}
