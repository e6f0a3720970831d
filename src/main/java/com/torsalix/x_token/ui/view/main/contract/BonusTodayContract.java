package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;

/**
 * Contract for today's bonus screen; the view is handed the bonus reply's data once the request has answered.
 */
public interface BonusTodayContract {
    interface View extends IYYLoadView {
        void onGetTodayBonus(String bonus);
    }

    interface Presenter {
        void getTodayBonus();
    }
}
