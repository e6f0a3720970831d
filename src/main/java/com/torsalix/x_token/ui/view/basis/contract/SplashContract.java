/*
 * Empty presenter and view roles for the splash screen.
 */
package com.torsalix.x_token.ui.view.basis.contract;

import com.torsalix.framework.ui.IYYLoadView;

public interface SplashContract {

    interface Presenter {

    }

    interface View extends IYYLoadView {

    }

}
