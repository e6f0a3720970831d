/*
 * Maps a notification's custom-action click to a detail screen, the same way MipushTestActivity
 * does. The difference is that UMessage.custom is parsed directly as JPushExtraEntity, with no
 * body or extra wrapper. Activities start from a plain Context rather than from an Activity.
 */
package com.torsalix.x_token.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class OnePushNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {

        JPushExtraEntity jPushExtraEntity = JSON.parseObject(uMessage.custom, JPushExtraEntity.class);

        if (jPushExtraEntity == null) {
            Intent entryView = new Intent(context, MainActivity.class);
            // The Context here need not be an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
            entryView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(entryView);
            return;
        }

        List<MarketEntity> entityList = new ArrayList<>();
        MarketEntity entity = new MarketEntity();
        int pos = 0;
        // Only the exact string "coin" picks the coin branch; any other type, including null, is
        // treated as a pair.
        if ("coin".equals(jPushExtraEntity.getType())) {
            pos = 0;
            //coin
            entity.setCoinType(0);
            entity.setCoin_id(jPushExtraEntity.getId());
        } else {
            pos = 1;
            //pair
            entity.setCoinType(1);
            entity.setExchangeId(jPushExtraEntity.getExchangeId());
            entity.setBaseAssets(jPushExtraEntity.getBaseSymbol());
            entity.setQuoteAssets(jPushExtraEntity.getQuoteSymbol());
        }
        entityList.add(entity);
        if (entityList.size() == 0) {
            Intent entryView = new Intent(context, MainActivity.class);
            entryView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(entryView);
            return;
        }
        // The detail screen is launched with list index 0 and pos 0 or 1. Unlike the MainActivity
        // fallback, this path sets no intent flags here.
        DetailActivity.launch(context, entityList, 0, pos);
    }
}
