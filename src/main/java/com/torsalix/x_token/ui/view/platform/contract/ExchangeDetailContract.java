/*
 * Pairs a presenter making two requests for one exchange, its introduction and its international
 * description, with a loading view that gets the parsed introduction entity or two strings that
 * may be null.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.ExchangeIntroduceEntity;

public interface ExchangeDetailContract {
    interface Presenter {

        void getExchangeIntroduce(String exchangeId);

        void getInternationalExchange(String exchangeId, String exchangeName);
    }

    interface View extends IYYLoadView {

        void handleExchangeIntroduce(ExchangeIntroduceEntity introduce);

        void handleExchangeInternational(String exchangeInternationalIntro, String exchangeInternationalWeb);
    }
}
