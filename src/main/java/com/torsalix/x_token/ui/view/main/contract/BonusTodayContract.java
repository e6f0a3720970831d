package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;

/**
 * Contract for today's bonus screen; the view is notified once the bonus request has answered.
 */
public interface BonusTodayContract {
    interface View extends IYYLoadView {
        void onGetTodayBonus();
    }

    interface Presenter {
        void getTodayBonus();
    }
}
