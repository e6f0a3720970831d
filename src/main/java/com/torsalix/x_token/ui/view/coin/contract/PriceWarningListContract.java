/*
 * Declares the alert-list requests and callbacks; handleDelAction gets either a response or an
 * error plus the row position, since PriceWarningListPresenter passes one of the two as null.
 */
package com.torsalix.x_token.ui.view.coin.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.entity.PriceWarnListEntity;

import java.util.List;

public interface PriceWarningListContract {
    interface Presenter {
        void getUserWarnList();

        void delOneWarn(PriceWarnListEntity entity,int position);

        void pushTest();
    }

    interface View extends IYYLoadView {
        void handleWarnList(List<PriceWarnListEntity> list);

        void handleErr();

        void handleDelAction(RespBean recBean, Throwable err,int position);
    }
}
