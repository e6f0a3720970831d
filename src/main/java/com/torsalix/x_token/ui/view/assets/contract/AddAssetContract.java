package com.torsalix.x_token.ui.view.assets.contract;

import com.torsalix.framework.ui.IYYLoadView;

/**
 * 添加/修改持仓
 */
public interface AddAssetContract {

    interface Presenter {
        /**
         * Creates a position. The arguments are sent in this order as the create request's
         * coin_id, amount, cost_price, exchange_id, buy_time, anchor, mark, cost_price_all and
         * address.
         */
        void addAPosition(String coinId, String amount, String costPrice, String exchangeId, String buyTime,
                          String anchor, String mark, String costPriceAll, String address);

        /**
         * Updates the position with the given id; the other arguments are those of addAPosition.
         */
        void updatePosition(String id, String coinId, String amount, String costPrice, String exchangeId,
                            String buyTime, String anchor, String mark, String costPriceAll, String address);
    }

    interface View extends IYYLoadView {
        /**
         * Called after the server accepted the create or update.
         */
        void onHandleSuccess();
    }

}
