/*
 * Pairs a presenter that asks for an exchange's notice count with a loading view that receives
 * that count.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface ExchangeActivityContract {
    interface Presenter {
        void getNoticeCount(String exchangeId);
    }

    interface View extends IYYLoadView {
        void handleNoticeCount(int count);
    }
}
