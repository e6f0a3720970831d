package com.torsalix.x_token.ui.view.floats;

import android.view.View;

import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

/**
 * Contract for one floating price window. It holds the MarketEntity it shows, updates price and
 * transparency, opens details on click, and exposes its background and price views.
 */
public interface FloatListener {

    /**
     * 设置MarketEntity数据对象
     *
     * @param entity
     */
    void setEntity(MarketEntity entity);

    /**
     * 得到MarketEntity对象
     *
     * @return MarketEntity
     */
    MarketEntity getEntity();

    /**
     * 透明度改变
     *
     * @param alpha
     */
    void onAlphaChange(int alpha);

    /**
     * 数据改变
     *
     * @param entity MarketEntity对象
     */
    void onDataChange(MarketEntity entity);

    /**
     * 单击
     * @param entity
     */
    void onClick(MarketEntity entity, int position, List<MarketEntity> data);


    /**
     * 得到背景View
     *
     * @return
     */
    View getBgContainer();

    /**
     * 得到PriceTextView
     * @return
     */
    PriceTextView getTextView();

}
