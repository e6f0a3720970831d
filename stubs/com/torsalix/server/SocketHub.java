// Replacement backend for tests and local runs (the real one can't be had): the live-price socket.
// Takes {"event":"subscribe","type":"price","channel":"<coin_id>"|"<exchange_id>:<BASE>/<QUOTE>","rate":N} and
// {"event":"unsubscribe"} (drops all of the connection's channels); sends the channel's price array at once, then
// whenever it has changed and at least rate seconds have passed since the last one sent.
package com.torsalix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class SocketHub {

    private static final class Subscription {
        long rateMs;
        long sentAt;
        String sent;
    }

    private final Market market;
    /** connection -> channel -> subscription */
    private final Map<WebSocket, Map<String, Subscription>> clients = new ConcurrentHashMap<>();

    SocketHub(Market market) {
        this.market = market;
    }

    WebSocketListener listener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                clients.put(ws, new LinkedHashMap<>());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                receive(ws, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                clients.remove(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                clients.remove(ws);
            }
        };
    }

    private void receive(WebSocket ws, String text) {
        Map<String, Subscription> subs = clients.get(ws);
        JSONObject msg;
        try {
            msg = JSON.parseObject(text);
        } catch (Exception e) {
            msg = null;
        }
        if (subs == null || msg == null) return;
        synchronized (subs) {
            if ("unsubscribe".equals(msg.getString("event"))) {
                subs.clear();
            } else if ("subscribe".equals(msg.getString("event")) && "price".equals(msg.getString("type"))) {
                String channel = msg.getString("channel");
                if (channel == null || market.socketRow(channel) == null) return;
                Subscription s = new Subscription();
                s.rateMs = Math.max(1, msg.getIntValue("rate")) * 1000L;
                subs.put(channel, s);
                send(ws, channel, s, System.currentTimeMillis());
            }
        }
    }

    /** Sends each due subscription whose array changed since it was last sent. */
    void push(long nowMs) {
        for (Map.Entry<WebSocket, Map<String, Subscription>> e : clients.entrySet()) {
            Map<String, Subscription> subs = e.getValue();
            synchronized (subs) {
                for (Map.Entry<String, Subscription> s : subs.entrySet()) {
                    if (nowMs - s.getValue().sentAt >= s.getValue().rateMs - 50) {
                        send(e.getKey(), s.getKey(), s.getValue(), nowMs);
                    }
                }
            }
        }
    }

    private void send(WebSocket ws, String channel, Subscription s, long nowMs) {
        JSONArray row = market.socketRow(channel);
        String text = row == null ? null : row.toJSONString();
        if (text == null || text.equals(s.sent)) return;
        s.sent = text;
        s.sentAt = nowMs;
        ws.send(text);
    }

    void close() {
        for (WebSocket ws : clients.keySet()) {
            ws.close(1001, "server shutdown");
        }
        clients.clear();
    }
}
