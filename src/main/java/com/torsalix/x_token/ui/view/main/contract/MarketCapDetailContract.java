/*
 * Declares the market-cap detail screen: the presenter loads the detail and a trend for a section
 * id and type, and the view receives the MarketCapEntity and the trend list with its to value.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;

import java.util.List;

public interface MarketCapDetailContract {

    interface View extends IYYLoadView{
        void handleDetail(MarketCapEntity marketCapEntity);
        void handleTrend(List<TrendEntity> trendEntities, String to);
    }

    interface Presenter {
        void getDetail();

        void getMarketCaptTrend(String section_id, String type);
    }

}
