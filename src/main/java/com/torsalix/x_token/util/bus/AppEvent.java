/*
 * Immutable message for the app's event bus; the type-only constructor leaves the data null, so
 * such events carry no payload.
 */
package com.torsalix.x_token.util.bus;

/**
 * 总线事件：类型 + 可选的字符串数据（如 WS_GET_MESSAGE 的推送原文、WS_SEND_MSG 要发送的消息）。
 */
public class AppEvent {

    private final AppEventType type;
    private final String datas;

    public AppEvent(AppEventType type) {
        this(type, null);
    }

    public AppEvent(AppEventType type, String datas) {
        this.type = type;
        this.datas = datas;
    }

    public AppEventType getType() {
        return type;
    }

    public String getDatas() {
        return datas;
    }
}
