/*
 * Declares the calls between the watchlist screen and its loader: the presenter refills the view's
 * data source list and reports the outcome through handleCoinDataChange.
 */
package com.torsalix.x_token.ui.view.floats.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketEntity;

import java.util.List;

public interface FloatContract {
    interface View extends IYYLoadView {
        List<MarketEntity> getDataSource();

        /**
         * 处理 coin data 变化（0 成功，-1 失败）
         */
        void handleCoinDataChange(int type);
    }

    interface Presenter {
        void getData();
    }
}
