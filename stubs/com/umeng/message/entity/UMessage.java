// Stand-in for the Umeng push SDK's UMessage (push service, not served): one pushed message, read from its JSON
// (msg_id, display_type, body {title, text, ticker, custom, after_open}, extra {...}). Written from the app's handlers.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String msg_id;
    /** "notification" or "custom" */
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    /** Payload for custom messages and custom click actions. */
    public String custom;
    /** Click action: "go_custom" or "go_app". */
    public String after_open;
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject mRaw;

    public UMessage(JSONObject json) throws JSONException {
        mRaw = json;
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", "notification");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        title = body.optString("title", null);
        text = body.optString("text", null);
        ticker = body.optString("ticker", title);
        custom = body.optString("custom", null);
        // Without an explicit action, a message that carries a custom payload clicks through to it.
        after_open = body.optString("after_open", custom != null && !custom.isEmpty() ? "go_custom" : "go_app");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return mRaw;
    }
}
