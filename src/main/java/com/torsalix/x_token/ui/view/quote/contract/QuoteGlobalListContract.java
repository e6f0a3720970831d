/*
 * Pairs a view and presenter for a flat quote list loaded by an int type; pushed message text goes
 * through updateWsData, and the view refreshes one row by position or reports an error.
 */
package com.torsalix.x_token.ui.view.quote.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.QuoteGlobalEntity;

import java.util.List;

public interface QuoteGlobalListContract {
    interface View extends IYYLoadView {
        void show(List<QuoteGlobalEntity> dataSource);

        void handleDataOfPosition(int position);

        void handleDataErr();

        List<QuoteGlobalEntity> getDataSource();
    }

    interface Presenter {
        void getData(int type);

        void updateWsData(String msg);
    }
}
