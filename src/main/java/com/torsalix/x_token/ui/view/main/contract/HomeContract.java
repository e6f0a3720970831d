/*
 * Declares the home screen's two sides: the presenter asks for sections, market-cap data and a
 * market trend, and the view gets each result through its own callback.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;

import java.util.List;

public interface HomeContract {

    interface View extends IYYLoadView{
        //展示坐标数据
        void showList(List<SectionEntity> sectionEntityList);
        //处理市值返回的数据
        void handleMarketCapData(MarketCapEntity marketCapEntity);

        /**
         * type echoes the key given to getMarketTrend; HomePresenter passes a null list here when
         * the trend request fails.
         */
        void handleMarketTrend(List<TrendEntity> trendEntity, String type);

        void handleRate();


        void setHasGetSection(boolean b);
    }


    interface Presenter {
        //获取坐标
        void getSection();
        //获取市值数据
        void getMarketCapData();
        //获取市值趋势数据
        void getMarketTrend(String key);
    }
}
