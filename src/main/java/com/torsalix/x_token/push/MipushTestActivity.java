/*
 * Handles a tapped push notification. The intent's "body" extra is parsed as JSON, and its "extra"
 * field is parsed into a JPushExtraEntity. That entity becomes one MarketEntity for a coin or a
 * pair, and DetailActivity is opened for it. MainActivity opens instead when the extra parses to
 * null. Every normal return from onMessage calls finish, so this activity does not stay on the
 * back stack.
 */
package com.torsalix.x_token.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.UmengNotifyClickActivity;
import com.torsalix.x_token.R;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MipushTestActivity extends UmengNotifyClickActivity {

    /**
     * Used only as the log tag for the raw notification body.
     */
    private static String TAG = MipushTestActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        // The superclass handler is reached only after the null check, so a null intent never gets
        // to it.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
        // The body is a JSON object whose "extra" field holds another JSON string, which is parsed
        // a second time below.
        JSONObject jsonObject = JSON.parseObject(body);
        String extraString = jsonObject.getString("extra");
        if (TextUtils.isEmpty(extraString)) {
            finish();
            return;
        }

        JPushExtraEntity jPushExtraEntity = JSON.parseObject(extraString, JPushExtraEntity.class);
        if (jPushExtraEntity == null) {
            Intent entryView = new Intent(MipushTestActivity.this, MainActivity.class);
            entryView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(entryView);
            finish();
            return;
        }

        // Builds a one-element list. pos follows the coin type chosen, 0 for a coin and 1 for a
        // pair.
        List<MarketEntity> entityList = new ArrayList<>();
        MarketEntity entity = new MarketEntity();
        int pos = 0;
        // Type may be missing. Any value other than "coin", or none, is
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
            Intent entryView = new Intent(MipushTestActivity.this, MainActivity.class);
            entryView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(entryView);
            finish();
            return;
        }
        // Passes the one-element list with index 0 and pos, then finishes.
        DetailActivity.launch(MipushTestActivity.this, entityList, 0, pos);
        finish();
    }
}
