/*
 * Declares the home list screen: the presenter loads entries by home type, order, section id and
 * time id, re-sorts them and applies updates through updateWsData, while the view reports
 * single-item changes and exposes its data, full and backup lists and an isFull flag.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.main.HomeListFragment;

import java.util.List;

public interface HomeListContract {

    interface View extends IYYLoadView {

        //处理单个Item数据改变
        void handleCoinDataChange(int position);
        void handleDataOfPosition(int position, boolean b);
        List<MarketEntity> getDataSource();
        List<MarketEntity> getFullDataSource();
        List<MarketEntity> getBackUpDataSource();
        boolean isFull();
    }



    interface Presenter {
        //获取数据
        void getData(HomeListFragment.HomeType pro, HomeListFragment.OrderType type, HomeListFragment.OrderValue order, String section_id, String time_id);
        void sortData(HomeListFragment.OrderType type, HomeListFragment.OrderValue order, boolean isFull);
        void updateWsData(String profile, boolean isWS, String time_id);

    }
}
