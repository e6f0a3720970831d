/*
 * Builds subscribe and unsubscribe messages for a price WebSocket feed and posts them on the app
 * event bus as WS_SEND_MSG events, without writing to a socket directly. A caller's coin or pair
 * list is merged with the "float" markets stored in preferences as a JSON array of MarketEntity.
 * Coin entries (coinType 0) become coin subscriptions and pair entries (coinType 1) become pair
 * subscriptions. Any entry that also appears in the stored list is dropped from the caller's list,
 * so that market is sent once, after the caller's own entries. Each message carries a rate read
 * from integer preference "16", which defaults to 1.
 */
package com.torsalix.x_token.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.SocketPairEntity;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.ArrayList;
import java.util.List;

public class SocketManager {
    /**
     * The channel is the bare coin id, inserted without escaping. For example, coinId "abc" with
     * rate 1 gives {"event":"subscribe","type":"price","channel":"abc","rate":1}.
     */
    private static void subscribeCoin(String coinId, int rate) {
        StringBuilder sb = new StringBuilder()
                .append("{\"event\":\"subscribe\",\"type\":\"price\",\"channel\":")
                .append("\"")
                .append(coinId)
                .append("\"")
                .append(",\"rate\":")
                .append(rate)
                .append("}");

        AppBus.post(new AppEvent(AppEventType.WS_SEND_MSG, sb.toString()));
    }

    /**
     * Removes matching ids from the caller's coinIdList in place, so the caller sees the shortened
     * list afterwards. Float ids are collected only when preference "26" is true and preference
     * "24" holds non-empty JSON.
     */
    public static void subscribeCoinList(List<String> coinIdList) {
        int rate = SPUtil.getIntPub("16", 1);

        boolean isSub = SPUtil.getBooleanPub("26", false);//是否订阅悬浮币种

        List<String> floatCoinIdList = new ArrayList<>();
        if (isSub) {
            String json = SPUtil.getStringPub("24", "");
            if (!TextUtils.isEmpty(json)) {
                List<MarketEntity> marketEntityList = JSONArray.parseArray(json, MarketEntity.class);
                for (MarketEntity marketEntity : marketEntityList) {
                    //是虚拟币二级市场
                    if (marketEntity.getCoinType() == 0) {
                        floatCoinIdList.add(marketEntity.getCoin_id());
                    }
                }
            }
        }

        List<String> tempList = new ArrayList<>();
        // Walks backwards so that removing index i never shifts the indices still to be visited.
        // For example, with coinIdList [a,b,c] and float [b], i=2 keeps c, i=1 removes b giving
        // [a,c], and i=0 keeps a. The messages then go out as a, c, b.
        for (int i = coinIdList.size() - 1; i >= 0 && coinIdList.size() != 0; i--) {
            for (String floatCoinId : floatCoinIdList) {
                if (coinIdList.size() != 0 && i < coinIdList.size()) {//两个循环中可能动态改变集合长度
                    if (floatCoinId.equals(coinIdList.get(i))) {
                        coinIdList.remove(i);
                        // Stops after the first match, so at most one element is removed for each
                        // index.
                        break;
                    }
                } else break;
            }
        }
        // The caller's remaining ids keep their original order and come first; the stored float
        // ids follow in their stored order.
        tempList.addAll(coinIdList);
        tempList.addAll(floatCoinIdList);

        for (String coinId : tempList) {
            subscribeCoin(coinId, rate);
        }
    }

    /**
     * The channel takes the form exchangeId:currAssets/baseAssets. For example, "5", "BTC" and
     * "USDT" give channel "5:BTC/USDT". Callers pass the base symbol as currAssets and the quote
     * symbol as baseAssets.
     */
    private static void subscribePair(String currAssets, String baseAssets, String exchangeId, int rate) {
        StringBuilder sb = new StringBuilder()
                .append("{\"event\":\"subscribe\",\"type\":\"price\",\"channel\":")
                .append("\"")
                .append(exchangeId)
                .append(":")
                .append(currAssets)
                .append("/")
                .append(baseAssets)
                .append("\"")
                .append(",\"rate\":")
                .append(rate)
                .append("}");
        AppBus.post(new AppEvent(AppEventType.WS_SEND_MSG, sb.toString()));
    }

    /**
     * Works the same way as subscribeCoinList, but a pair counts as a duplicate only when its base
     * symbol, quote symbol and exchange id all match. The matching entries are removed from the
     * caller's pairList in place.
     */
    public static void subscribePairList(List<SocketPairEntity> pairList) {
        int rate = SPUtil.getIntPub("16", 1);

        boolean isSub = SPUtil.getBooleanPub("26", false);//是否订阅悬浮币种

        List<SocketPairEntity> floatPairList = new ArrayList<>();
        List<SocketPairEntity> tempList = new ArrayList<>();
        if (isSub) {
            String json = SPUtil.getStringPub("24", "");
            if (!TextUtils.isEmpty(json)) {
                List<MarketEntity> marketEntityList = JSONArray.parseArray(json, MarketEntity.class);
                for (MarketEntity marketEntity : marketEntityList) {
                    //是交易对二级市场
                    if (marketEntity.getCoinType() == 1) {
                        floatPairList.add(new SocketPairEntity(marketEntity.getBaseAssets(), marketEntity.getQuoteAssets(), marketEntity.getExchangeId()));
                    }
                }
            }
        }

        // The backward walk again keeps the indices valid after a removal at i.
        for (int i = pairList.size() - 1; i >= 0 && pairList.size() != 0; i--) {
            for (SocketPairEntity entity : floatPairList) {
                if (pairList.size() != 0 && i < pairList.size()) {//两个循环中可能会动态的改变集合的长度
                    if (entity.getBaseSymbol().equals(pairList.get(i).getBaseSymbol())
                            && entity.getQuoteSymbol().equals(pairList.get(i).getQuoteSymbol())
                            && entity.getExchangeId().equals(pairList.get(i).getExchangeId())) {
                        pairList.remove(i);
                        break;//因为floatPairList是固定长度的，所以可以根据条件跳出
                    }
                } else break;
            }
        }
        // The caller's pairs are sent first, then the stored float pairs.
        tempList.addAll(pairList);
        tempList.addAll(floatPairList);
        for (SocketPairEntity pairEntity : tempList) {
            subscribePair(pairEntity.getBaseSymbol(), pairEntity.getQuoteSymbol(), pairEntity.getExchangeId(), rate);
        }
    }

    /**
     * One unsubscribe message with no channel is posted, and then a FLOAT_SUB event; the bus
     * receives them in that order.
     */
    public static void unSubscribeCoin() {
        AppBus.post(new AppEvent(AppEventType.WS_SEND_MSG, "{\"event\":\"unsubscribe\"}"));
        AppBus.post(new AppEvent(AppEventType.FLOAT_SUB));
    }

    /**
     * Re-subscribes only the stored float markets, with no caller list. Unlike subscribePairList,
     * any coinType other than 0 takes the pair path here, not only 1.
     */
    public static void subFloat() {
        boolean isSubFloat = SPUtil.getBooleanPub("26", false);//是否订阅悬浮币种
        if (isSubFloat) {
            int rate = SPUtil.getIntPub("16", 1);
            String json = SPUtil.getStringPub("24", "");
            if (!TextUtils.isEmpty(json)) {
                List<MarketEntity> marketEntityList = JSONArray.parseArray(json, MarketEntity.class);
                for (MarketEntity marketEntity : marketEntityList) {
                    //是虚拟币二级市场
                    if (marketEntity.getCoinType() == 0) {
                        subscribeCoin(marketEntity.getCoin_id(), rate);
                    } else {
                        subscribePair(marketEntity.getBaseAssets(), marketEntity.getQuoteAssets(), marketEntity.getExchangeId(), rate);
                    }
                }
            }
        }
    }
}
