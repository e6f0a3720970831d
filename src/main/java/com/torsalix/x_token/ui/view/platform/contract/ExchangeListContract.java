/*
 * Pairs a presenter that loads trading-pair rows, sorts them and patches them from socket messages
 * with a view that owns the row list, reports the current sort field and direction, and redraws
 * either the whole list or one row.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketEntity;

import java.util.List;

public interface ExchangeListContract {
    interface Presenter {
        void getData(String exchangeId, String exchangeName);

        void sort(int orderType, int order);

        void updateWsData(String message);
    }

    interface View extends IYYLoadView {
        void handleData(int status);

        void handleDataOfPosition(int position);

        int getOrderParam();

        int getOrder();

        List<MarketEntity> getDataSource();
    }
}
