/*
 * Keeps one WebSocket open for as long as the service lives. onCreate builds the OkHttp client,
 * registers on AppBus and dials. Listener callbacks are moved to the main thread and compared
 * against mWebSocket, so only the live socket can post events or schedule reconnects. mWebSocket
 * also guards against parallel connections, because connect does nothing while it is non-null.
 * Teardown sets mDestroyed first, so a late disconnect callback cannot schedule another attempt.
 */
package com.torsalix.x_token.service.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.torsalix.framework.data.retrofit.YYRetrofitHelper;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 实时行情服务：用 WebSocket 连接 AppCfg.SERVER_SOCKET。
 * 连上后发 WS_OPEN（各页面据此重新订阅），每条推送原文以 WS_GET_MESSAGE 发出（主线程）；
 * SocketManager 发出的 WS_SEND_MSG 写入连接。连接断开后隔 RECONNECT_DELAY 重连，服务销毁时关闭连接。
 */
public class MySocketService extends Service {

    private static final String TAG = MySocketService.class.getSimpleName();
    /**
     * Milliseconds passed to postDelayed after a disconnect: a drop at t=0 leads to the next dial
     * at about t=3000.
     */
    private static final long RECONNECT_DELAY = 3000;

    /**
     * Main-looper handler; all listener work that reads or changes mWebSocket or mDestroyed runs
     * through it, on one thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient;
    /** 当前连接（连接中或已连接），断开后为 null */
    private volatile WebSocket mWebSocket;
    private boolean mDestroyed;

    /**
     * Kept as a single Runnable instance so onDestroy can cancel a pending reconnect with
     * removeCallbacks.
     */
    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public static void launch(Context context) {
        context.startService(new Intent(context, MySocketService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MySocketService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // OkHttp sends a ping every 30 s; a missing pong fails the socket through onFailure, which
        // then takes the normal reconnect path.
        mClient = new OkHttpClient.Builder()
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        // Registered before the first dial. A WS_SEND_MSG that arrives while mWebSocket is null is
        // dropped, not queued.
        AppBus.register(this);
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; onCreate then dials again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable: callers start and stop it with launch and stopService and reach it only
        // through AppBus events.
        return null;
    }

    private void connect() {
        // Returns early once destroyed or while a socket is pending or open, so a reconnect tick
        // that races an existing connection opens no second socket.
        if (mDestroyed || mWebSocket != null) {
            return;
        }
        String url = YYRetrofitHelper.resolveUrl(AppCfg.SERVER_SOCKET);
        LogUtil.i(TAG, "connect " + url);
        // newWebSocket returns at once and the handshake runs on OkHttp threads, so mWebSocket
        // already marks the connecting state and the outcome arrives in SocketListener.
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new SocketListener());
    }

    /**
     * 只处理当前连接的回调；旧连接的回调忽略。回调在 OkHttp 线程，转到主线程处理。
     */
    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(final WebSocket webSocket, Response response) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A socket that was replaced or cleared after this callback was queued
                    // produces no WS_OPEN.
                    if (webSocket == mWebSocket) {
                        AppBus.post(new AppEvent(AppEventType.WS_OPEN));
                    }
                }
            });
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket) {
                        // text is the raw frame; parsing is left to the subscribers.
                        AppBus.post(new AppEvent(AppEventType.WS_GET_MESSAGE, text));
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the peer's close with normal closure code 1000 so the close handshake
            // completes and onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onDisconnected(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtil.w(TAG, "socket failure: " + t);
            onDisconnected(webSocket);
        }

        /**
         * Clears mWebSocket only if it is still the socket that dropped, then schedules one
         * reconnect. Callbacks for a socket that was already replaced do nothing, so one drop
         * never queues two dials.
         */
        private void onDisconnected(final WebSocket webSocket) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket) {
                        mWebSocket = null;
                        if (!mDestroyed) {
                            mHandler.postDelayed(mReconnect, RECONNECT_DELAY);
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Events of other types are ignored, and with no socket the payload is dropped.
        if (event.getType() == AppEventType.WS_SEND_MSG && mWebSocket != null) {
            mWebSocket.send(event.getDatas());
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set first, so any disconnect callback already queued on the handler sees it
        // and skips the reconnect.
        mDestroyed = true;
        mHandler.removeCallbacks(mReconnect);
        AppBus.unregister(this);
        if (mWebSocket != null) {
            // Closing here later fires onClosed, but mWebSocket is null by then, so the stale
            // check ignores it.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
        super.onDestroy();
    }
}
