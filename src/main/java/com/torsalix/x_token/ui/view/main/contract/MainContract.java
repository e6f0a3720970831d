/*
 * Declares the main screen: the presenter issues requests for options, countries, today's online
 * time, rates, exchanges, pairs, version info, user info and a ping, and the view is told about
 * online time and version info.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.VersionInfoEntity;

import java.util.List;

public interface MainContract {
    interface View extends IYYLoadView {
        void onGetUserOnlineTime(boolean isNewLogin);
        void handleVersion(VersionInfoEntity entity);
    }

    interface Presenter {
        void getOption();
        void getInternationalCountry();
        void getTodayOnlineTime();
        void setTodayOnlineTime(String token);
        void getRate();
        void getAllExchanges();
        void getVersionInfo();
        void pingTest();

        void getUserInfo();

        void getAllPairs(List<MarketEntity> exchangeEntities);
    }
}
