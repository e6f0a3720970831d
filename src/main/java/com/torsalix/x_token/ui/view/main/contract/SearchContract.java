/*
 * Declares the search screen: the presenter runs searches and keeps search history, both filtered
 * by one or more SearchPresenter.SearchType values, and adds or removes entries as options or
 * sections by list position. The view gets results and history with a versionCode array, hears
 * about option changes by position, and supplies the option string.
 */
package com.torsalix.x_token.ui.view.main.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.main.presenter.SearchPresenter;

import java.util.List;

public interface SearchContract {
    interface View extends IYYLoadView {
        void handleSearch(List<MarketEntity> marketEntities, int[] versionCode);

        void handleHistory(List<MarketEntity> datas, int[] versionCode);
        void handleInitData();

        void handleOption();

        void handleOptionChange(MarketEntity entity, int position);
        void setCanOption(boolean canOption);

        String getOptionStr();
    }

    interface Presenter {
        void initData(int versionCode);

        void initOption(int versionCode);

        void getHistoryData(SearchPresenter.SearchType... types);
        void deleteOneHistoryData(MarketEntity marketEntity);

        void addOneHistoryData(MarketEntity marketEntity);

        void clearHistoryData();

        void addOption(MarketEntity entity, int postion);
        void delOption(MarketEntity entity, int postion);
        void addSection(MarketEntity entity, int postion);
        void delSection(MarketEntity entity, int postion);


        void doSearch(String s, SearchPresenter.SearchType... types);
    }
}
