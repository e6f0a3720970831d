/*
 * Pairs a view and presenter for a quote list loaded by an int type with a sort column and
 * direction; the presenter can re-sort the list returned by getDataSource or apply pushed message
 * text, and the view refreshes by position or reports errors.
 */
package com.torsalix.x_token.ui.view.quote.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.QuoteListEntity;
import com.torsalix.x_token.ui.view.quote.QuoteListActivity;

import java.util.List;

public interface QuoteListContract {
    interface View extends IYYLoadView {
        void showData(List<QuoteListEntity> data);

        void handleDataOfPosition(int position);

        void handleDataChange(int position);

        void handleErr();

        List<QuoteListEntity> getDataSource();
    }

    interface Presenter {
        void getData(int type, QuoteListActivity.TYPE sortType, QuoteListActivity.VALUE value);

        void sortData(QuoteListActivity.TYPE sortType, QuoteListActivity.VALUE value);

        void updateWsData(String rMessage);
    }
}
