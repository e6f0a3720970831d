/*
 * Declares the user screen: the presenter loads asset data and the user's bonus, and the view
 * shows the asset list and the bonus as symbol, balance and balanceAsBtc strings.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.AssetListEntity;

import java.util.List;

public interface UserContract {
    interface View extends IYYLoadView {
        void showData(List<AssetListEntity> assetListEntities);

        void setUserBonus(String symbol,String balance, String balanceAsBtc);
    }

    interface Presenter {
        void getAssetData();
        void getUserBonus();
    }
}
