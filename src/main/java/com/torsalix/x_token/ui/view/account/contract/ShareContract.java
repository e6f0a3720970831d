package com.torsalix.x_token.ui.view.account.contract;

import com.torsalix.framework.ui.IYYLoadView;

/**
 * Pairs a presenter that requests the user amount with a view that receives that amount as a long.
 */
public interface ShareContract {

    interface View extends IYYLoadView {

        void handleUserAmount(long amount);
    }

    interface Presenter {
        void getUserAmount();
    }

}
