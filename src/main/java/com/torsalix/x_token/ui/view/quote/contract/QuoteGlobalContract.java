/*
 * Pairs a view and presenter for a grouped, expandable quote screen. The presenter loads data,
 * applies pushed message text through updateWsData and fetches a map of coin info. The view
 * receives both a current and a default list of groups, each holding QuoteGlobalEntity children,
 * and can refresh one cell or report an error.
 */
package com.torsalix.x_token.ui.view.quote.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.ui.view.quote.item.ExpandGroupItemEntity;
import com.torsalix.x_token.ui.view.quote.item.GroupItem;

import java.util.HashMap;
import java.util.List;

public interface QuoteGlobalContract {
    interface View extends IYYLoadView {
        void show(
                List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> dataSource,
                List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> defDataSource
        );

        /**
         * One child row inside one group is addressed, so both indices are needed.
         */
        void handleDataOfPosition(int groupPosition, int childPosition);

        void handleDataErr();

        void showCoinInfo(HashMap<String, Integer> response);

        List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> getDataSource();
    }

    interface Presenter {
        void getData();

        void updateWsData(String rMessage);

        void getCoinInfo();
    }
}
