/*
 * Pairs the requests a coin or trading-pair detail screen can make with the callbacks that deliver
 * their results. Each Presenter method starts one load, and the View gets the outcome through a
 * matching handle method, for example getCoinDetail with handleCoinDetail and getPairDetail with
 * handlePairDetail. Because View extends IYYLoadView, an implementation must also provide whatever
 * loading and error callbacks that interface declares.
 */
package com.torsalix.x_token.ui.view.coin.contract;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.x_token.entity.CodeEntity;
import com.torsalix.x_token.entity.CoinDetailBottomEntity;
import com.torsalix.x_token.entity.CoinDetailEntity;
import com.torsalix.x_token.entity.FinanceEntity;
import com.torsalix.x_token.entity.PairDetailEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;

import java.util.List;

public interface DetailContract {
    interface Presenter {
        void getCoinDetail(String coinId);

        /**
         * The single-argument form names only a coin, and the overload below adds an exchange id
         * and base symbol. Both forms share the handleCoinFinanceFive callback in View, and the
         * Today pair works the same way.
         */
        void getCoinFinanceFive(String coinId);

        void getCoinFinanceFive(String coinId, String exchangeId, String baseSymbol);

        void getCoinFinanceToday(String coinId);

        void getCoinFinanceToday(String coinId, String exchangeId, String baseSymbol);

        void getCoinTrend(String coinId, String time, String datas);

        void getCoinMarket(String coinId);

        void getCoinCodeInfo(String coinId);

        void getPairDetail(String exchangeId, String baseSymbol, String quoteSymbol);

        void getInternationalCoinDes(String language, String coinId);

        void getFinanceCoinTrend(String coinId, String time);

        void judgeHasKline(String coinId);

        /**
         * Both k-line requests take a symbols string, and handleKlineData and handleLastKlineData
         * each receive one back alongside the list.
         */
        void getLastKlineData(String coinId, String period, String quoteSymbol, String symbol, long timestamp, String symbols);

        void getKlineData(String coinId, String period, String quoteSymbol, String symbol, int amount, long timestamp, boolean isScrollL, String symbols);

        void getFinanceTickerTrend(String exchangeId, String baseSymbol, String quoteSymbol, String time);
    }

    interface View extends IYYLoadView {
        void handleCoinDetail(CoinDetailEntity coinDetailEntity);

        void handleCoinFinanceFive(List<FinanceEntity> entities);

        void handleCoinFinanceToday(FinanceEntity entity);

        void handleCoinTrend(List<TrendEntity> entities, String time);

        void handleCoinMarket(List<CoinDetailBottomEntity> entities);

        void handleCodeInfo(List<CodeEntity> list);

        void handlePairDetail(PairDetailEntity data);

        void handleCoinIntroduceInternational(String data);

        void handleFinanceTrend(List<KLineEntity> data);

        void handleHasKline(boolean b, String[] data);

        void handleKlineData(List<KLineEntity> entity, boolean isRefresh,String symbols);

        void handleOption(boolean isOption);

        void handleLastKlineData(List<KLineEntity> entity, String symbols);
    }
}
