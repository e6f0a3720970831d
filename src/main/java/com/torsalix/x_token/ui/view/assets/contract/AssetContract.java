/*
 * Pairs a presenter that loads assets and deletes one by id and position with a view that shows
 * them, handles errors and confirms deletion.
 */
package com.torsalix.x_token.ui.view.assets.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.AssetListEntity;

import java.util.List;

public interface AssetContract {

    interface Presenter {
        void getData();

        void delete(String id, int position);
    }

    interface View extends IYYLoadView {
        void showData(List<AssetListEntity> data,boolean flag);

        void handleErr();

        void deleteSuccess(int position);
    }

}
