package com.torsalix.x_token.ui.view.account.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.data.bean.RespBean;

/**
 * Pairs a user info presenter, which logs out and accepts a today-online-time string, with a view
 * that is told whether the logout succeeded or failed.
 */
public interface UserInfoContract {

    // view层
    interface View extends IYYLoadView {

        void onLogoutResponse(RespBean respBean);

        void onLogoutError();

    }

    // presenter层
    interface Presenter {
        void setTodayOnlineTime(String todayOnlineTime);

        void logout();
    }

}
