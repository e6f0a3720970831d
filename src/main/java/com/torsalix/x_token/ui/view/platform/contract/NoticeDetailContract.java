/*
 * Pairs a presenter that requests one notice by its numeric id with a loading view that shows it.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.NoticeEntity;

public interface NoticeDetailContract {
    interface Presenter {
        void getNoticeDetail(int id);
    }

    interface View extends IYYLoadView {
        void handleNoticeDetail(NoticeEntity notice);
    }
}
