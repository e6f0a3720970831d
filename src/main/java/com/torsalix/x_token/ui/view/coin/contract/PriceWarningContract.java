/*
 * Declares the requests and callbacks for setting a price alert on a single coin or on an exchange
 * pair. In PriceWarningPresenter, both notice-info reads answer through handleInfo and both
 * setters answer through handleSet, which receives the server's message text. The detail requests
 * supply coin or pair data.
 */
package com.torsalix.x_token.ui.view.coin.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.CoinDetailEntity;
import com.torsalix.x_token.entity.PairDetailEntity;
import com.torsalix.x_token.entity.PriceWarnEntity;

public interface PriceWarningContract {
    interface Presenter {
        void setCoinNotice(String coinId, double priceUp, double priceUpNowType, String nowTypeUp, double priceDown, String nowTypeDown);

        void getCoinDetail(String coinId);

        void getPairDetail(String exchangeId, String baseSymbol, String quoteSymbol);

        void getCoinNoticeInfo(String coinId);

        void getPairNoticeInfo(String exchangeId, String baseSymbol, String quoteSymbol);

        void setPairNoticeInfo(String exchangeId, String baseSymbol, String quoteSymbol, double priceUp, double priceUpNowTypr, String nowTypeUp, double priceDown, String nowTypeDown);
    }

    interface View extends IYYLoadView {
        void handleCoinDetail(CoinDetailEntity coinDetailEntity);

        void handlePairDetail(PairDetailEntity pairDetailEntity);

        void handleInfo(PriceWarnEntity data);

        void handleSet(String data);
    }
}
