/*
 * Declares empty presenter and loading-view interfaces with no methods of their own.
 */
package com.torsalix.x_token.ui.view.platform.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface PlatformContract {
    interface Presenter {

    }

    interface View extends IYYLoadView {

    }
}
