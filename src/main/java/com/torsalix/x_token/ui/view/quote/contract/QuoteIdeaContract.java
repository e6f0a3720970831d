/*
 * Pairs a view and presenter that load idea entries and hand them to the view as header data and
 * list data, or report an error.
 */
package com.torsalix.x_token.ui.view.quote.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.IdeaEntity;

import java.util.List;

public interface QuoteIdeaContract {
    interface View extends IYYLoadView {
        void showHeaderData(List<IdeaEntity> data);

        void showListData(List<IdeaEntity> data);

        void handleErr();
    }

    interface Presenter {
        void getIdeaData();
    }
}
