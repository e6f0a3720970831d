package com.torsalix.x_token.ui.view.account.contract;

import com.torsalix.framework.ui.IYYLoadView;

/**
 * Pairs a feedback view, which receives a result message, with a presenter that sends a title,
 * content and contact.
 */
public interface FeedbackContract {

    // 反馈 - view层
    interface View extends IYYLoadView {
        void handleFeedback(String message);
    }

    // 反馈 - presenter层
    interface Presenter {
        void feedback(String title,String content,String contact);
    }
}
