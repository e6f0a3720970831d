/*
 * Pairs a presenter that loads an exchange's notices, either fresh or as a load-more, with a view
 * that owns the notice list.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.NoticeEntity;

import java.util.List;

public interface NoticeContract {
    interface Presenter {
        void getNotice(String exchangeId, boolean isLoadMore);
    }

    interface View extends IYYLoadView {
        void handleNotice(boolean isLoadMore);

        List<NoticeEntity> getDataSource();
    }
}
