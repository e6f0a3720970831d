/*
 * Pairs a view and presenter for a sortable category list: the presenter fills or reorders the
 * list returned by getDataSource, then calls handleDataChange so the view redraws.
 */
package com.torsalix.x_token.ui.view.quote.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.ui.view.quote.QuoteCateActivity;

import java.util.List;

public interface QuoteCateContract {
    interface View extends IYYLoadView {
        void showData(List<IdeaEntity> data);

        void handleDataChange(int position);

        List<IdeaEntity> getDataSource();
    }

    interface Presenter {
        void getData(QuoteCateActivity.TYPE type, QuoteCateActivity.VALUE value);

        void sortData(QuoteCateActivity.TYPE type, QuoteCateActivity.VALUE value);
    }
}
