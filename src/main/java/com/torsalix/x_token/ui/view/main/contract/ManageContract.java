/*
 * Declares the manage screen: the presenter loads and saves the self-selected list and the section
 * list as ManageEntity items, and the view shows each list with a canOption flag.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.ManageEntity;

import java.util.List;

public interface ManageContract {

    interface View extends IYYLoadView {
        void showSelfSelect(List<ManageEntity> list, boolean canOption);

        void showSection(List<ManageEntity> list, boolean canOption);
    }


    interface Presenter {
        void getSelfSelect();

        void setOption(List<ManageEntity> list);

        void getSection();

        void setSection(List<ManageEntity> list);
    }
}
