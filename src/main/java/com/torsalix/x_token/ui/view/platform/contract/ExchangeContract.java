/*
 * Pairs a presenter that fetches the exchange list with a loading view that receives the list, a
 * country JSON object, or a signal that the data failed.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.PlatformEntity;

import java.util.List;

public interface ExchangeContract {
    interface Presenter {

        void getExchangeList();

    }

    interface View extends IYYLoadView {

        void handleExchangeList(List<PlatformEntity> list);

        void handleCountry(JSONObject obj);

        void handleDataErr();
    }
}
