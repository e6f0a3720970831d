/*
 * Shows floating market tiles over other apps and keeps them in step with socket price updates. On
 * creation, if preference "26" is true, preference "24" holds a JSON array of MarketEntity, and
 * AlertEnable allows overlays, one FloatView per entity is added to the WindowManager, with views
 * and layout params kept in parallel lists. Dragging moves a tile; releasing snaps it to the left
 * or right side and stores its point under preference "25". AppBus events feed handleSocketData,
 * which updates the matching entity and calls notifyDataChange. Entities match by coin id when
 * coin type is 0, otherwise by exchange and pair.
 */
package com.torsalix.x_token.ui.view.floats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.entity.FloatPositionEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

public class MyFloatService extends Service implements ServiceListener {
    /**
     * Set by launch before the service is started; launch returns early while it is true, and
     * nothing in this class clears it.
     */
    public static boolean mIsLaunch;
    /**
     * Screen width captured by launch, used by the drag-release snap whenever setScreenWidth has
     * not supplied one.
     */
    private static int mStaticScreenWidth = -1;
    /**
     * Last touch point in raw screen coordinates, with the status bar height subtracted from Y so
     * it lines up with window layout coordinates.
     */
    float mX, mY;
    private WindowManager mWindowManager;
    /**
     * Views added by addFloatView; notifyDataChange, changeViewAlpha, changeBgMode and
     * handleSocketData all iterate this list.
     */
    private List<FloatView> mViewList = new ArrayList<>();
    private List<WindowManager.LayoutParams> mParamsList = new ArrayList<>();
    /**
     * Stays -1 when the platform dimen is not found, in which case onTouch subtracts -1 and so
     * shifts every Y by one pixel.
     */
    private int mStatusBarHight = -1;
    /**
     * -1 means unset; the first drag release then falls back to mStaticScreenWidth.
     */
    private int mScreenWidth = -1;
    /**
     * Entities parsed from preference "24"; onDestroy uses this list to decide which views to
     * remove.
     */
    private List<MarketEntity> mShowData = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is what lets onAppevent receive events; onDestroy unregisters.
        AppBus.register(this);
        mWindowManager = (WindowManager) getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        // Looks up the platform status bar height by resource name; getIdentifier returns 0 when
        // it is absent, so the height is left at -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHight = getResources().getDimensionPixelSize(resourceId);
        }

        boolean showFloat = SPUtil.getBooleanPub("26", false);
        String showArray = SPUtil.getStringPub("24", "");
        boolean canFloat = AlertEnable.alertEnable(MyFloatService.this);
        // Tiles are created only when all three hold: a non-empty saved list, the saved flag on,
        // and AlertEnable reporting overlays allowed.
        if (!TextUtils.isEmpty(showArray) && showFloat && canFloat) {
            mShowData = JSONArray.parseArray(showArray, MarketEntity.class);
            // parseArray may give null, so both null and empty results skip creation.
            if (mShowData != null && mShowData.size() > 0) {
                for (MarketEntity entity : mShowData) {
                    FloatView view = new FloatView(MyFloatService.this);
                    addFloatView(view, entity);
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public MyFloatService getService() {
            return MyFloatService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void addFloatView(final FloatView view, final MarketEntity entity) {
        view.setEntity(entity);
        mViewList.add(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // On M and later a numeric window type is tried first; older versions start with
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params.type = 2038;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Not focusable, so key input keeps going to whatever is underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        params.width = DisplayUtil.dp2px(getApplicationContext(), 85);
        params.height = DisplayUtil.dp2px(getApplicationContext(), 50);
        Point p = getViewPosition(entity);
        // With no saved point the tile stacks down the left side by count: the third tile added
        // gets y = 2 × height.
        if (p.x == -1 && p.y == -1) {
            params.x = 0;
            int viewCount = mViewList.size();
            params.y = params.height * (viewCount - 1);
        } else {
            params.x = p.x;
            params.y = p.y;
        }
        // LEFT | TOP makes params.x and params.y offsets from the top-left corner, which the drag
        // handler relies on.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        setMoveListener(view, params, entity);
        int alpha = SPUtil.getIntPub("23", 0);
        boolean darkMode = SPUtil.getBooleanPub("27", false);
        // Styles every view in mViewList, this new one included, for the saved mode; it replaces
        // each background drawable.
        changeBgMode(darkMode);
        // Preference "23" is turned into drawable alpha as 255 - value × 2.55: 20 gives 255 - 51 =
        // 204, 0 gives fully opaque 255, 100 gives 0.
        view.getBgContainer().getBackground().setAlpha((int) (255.0 - alpha * 2.55));
        mParamsList.add(params);

        // fall back through other window types if the preferred one is rejected
        try {
            mWindowManager.addView(view, params);
        } catch (Exception e) {
            try {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                mWindowManager.addView(view, params);
            } catch (Exception e1) {
                try {
                    params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    mWindowManager.addView(view, params);
                } catch (Exception e2) {
                    try {
                        params.type = WindowManager.LayoutParams.TYPE_TOAST;
                        mWindowManager.addView(view, params);
                    } catch (Exception e3) {
                        // If every window type is rejected, no click listener is attached, and the
                        // view and its params are taken out of their lists.
                        mViewList.remove(view);
                        mParamsList.remove(params);
                        return;
                    }
                }
            }
        }
        // Measuring with 0 for both specs means MeasureSpec.UNSPECIFIED, so the view reports its
        // natural size.
        view.measure(0, 0);

        view.setOnClickListener(new View.OnClickListener() {
            // Times of the last two clicks, oldest in slot 0.
            long[] hints = new long[2];

            // double click within 700ms
            @Override
            public void onClick(View v) {
                // Shifts the window left by one, so the previous click time moves into hints[0]
                // before the new time is stored.
                System.arraycopy(hints, 1, hints, 0, hints.length - 1);
                hints[hints.length - 1] = SystemClock.uptimeMillis();
                // Clicks at 1000 and 1500 ms uptime give 500 < 700, so the second one counts as a
                // double click.
                if (SystemClock.uptimeMillis() - hints[0] < 700) {
                    // Reloads the saved list at click time so the index reflects its current
                    // contents rather than what onCreate read.
                    final String selfSelectStr = SPUtil.getStringPub("24", "");
                    List<MarketEntity> selfSelectList = new ArrayList<>();
                    if (!TextUtils.isEmpty(selfSelectStr)) {
                        selfSelectList = JSONArray.parseArray(selfSelectStr, MarketEntity.class);
                    }
                    int position = -1;
                    // position stays -1 when the saved list is empty or holds no matching entity.
                    if (selfSelectList.size() > 0) {
                        position = getEntityPosition(entity, selfSelectList);
                    }
                    view.onClick(entity, position, selfSelectList);
                }
            }
        });
    }

    @Override
    public void removeFloatView(MarketEntity entity) {
        FloatView matchView = null;
        for (FloatView view : mViewList) {
            MarketEntity curEntity = view.getEntity();
            // Coin types must be equal before ids are compared, so a type-0 entity never matches a
            // non-zero one.
            if (curEntity.getCoinType() == entity.getCoinType()) {
                boolean isSame;
                if (curEntity.getCoinType() == 0) {
                    isSame = entity.getCoin_id().equals(curEntity.getCoin_id());
                } else {
                    isSame = entity.getBaseAssets().equals(curEntity.getBaseAssets())
                            && entity.getQuoteAssets().equals(curEntity.getQuoteAssets())
                            && entity.getExchangeId().equals(curEntity.getExchangeId());
                }
                if (isSame) matchView = view;
            }
        }
        if (matchView != null) {
            mViewList.remove(matchView);
            // removeViewImmediate detaches the window synchronously, so it is gone before this
            // method returns.
            mWindowManager.removeViewImmediate(matchView);
        }
    }

    @Override
    public void notifyDataChange(MarketEntity entity) {
        if (entity == null) return;
        for (FloatView view : mViewList) {
            MarketEntity curentity = view.getEntity();
            if (curentity == null) return;
            if (entity.getCoinType() == curentity.getCoinType()) {
                if (entity.getCoinType() == 0) {
                    if (curentity.getCoin_id().equals(entity.getCoin_id())) {
                        view.onDataChange(entity);
                    }
                } else {
                    // Non-zero coin types match here on exchange id plus base and quote coin ids,
                    // not on asset names as removeFloatView does.
                    if (curentity.getExchangeId().equals(entity.getExchangeId())
                            && curentity.getBaseCoinId().equals(entity.getBaseCoinId())
                            && curentity.getQuoteCoinid().equals(entity.getQuoteCoinid())) {
                        view.onDataChange(entity);
                    }
                }
            }
        }
    }

    @Override
    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    @Override
    public void changeViewAlpha(int alpha) {
        // Only forwards the value to each FloatView; the stored preference is not changed here.
        for (FloatView view : mViewList) {
            view.onAlphaChange(alpha);
        }
    }

    @Override
    public Point getViewPosition(MarketEntity entity) {
        final String selfSelectStr = SPUtil.getStringPub("25", "");
        List<FloatPositionEntity> selfSelectList = new ArrayList<>();
        if (!TextUtils.isEmpty(selfSelectStr)) {
            selfSelectList = JSONArray.parseArray(selfSelectStr, FloatPositionEntity.class);
        }
        Point position = new Point(-1, -1);
        if (selfSelectList != null && selfSelectList.size() > 0) {
            for (FloatPositionEntity model : selfSelectList) {
                MarketEntity curentity = model.getKey();
                if (entity.getCoinType() == curentity.getCoinType()) {
                    if (entity.getCoinType() == 0) {
                        if (entity.getCoin_id().equals(curentity.getCoin_id())) {
                            position = model.getValue();
                        }
                    } else {
                        if (entity.getExchangeId().equals(curentity.getExchangeId())
                                && entity.getBaseCoinId().equals(curentity.getBaseCoinId())
                                && entity.getQuoteCoinid().equals(curentity.getQuoteCoinid())) {
                            position = model.getValue();
                        }
                    }
                }
            }
        }
        return position;
    }

    @Override
    public void changeBgMode(boolean darkMode) {
        // Alpha is reapplied after the drawables are swapped, since each new background carries
        // its own alpha.
        int alpha = SPUtil.getIntPub("23", 0);
        for (FloatView view : mViewList) {
            if (darkMode) {
                view.getBgContainer().setBackground(getResources().getDrawable(R.drawable.bg_black_radius_4));
                // The resource id is handed to the text view for its own later use, while
                // setTextColor applies the resolved color right away.
                view.getTextView().setNormalTextColor(R.color.float_color_white);
                view.getTextView().setTextColor(getResources().getColor(R.color.float_color_white));
            } else {
                view.getBgContainer().setBackground(getResources().getDrawable(R.drawable.bg_white_radius_4_float));
                view.getTextView().setNormalTextColor(R.color.float_color_black);
                view.getTextView().setTextColor(getResources().getColor(R.color.float_color_black));
            }
            view.getBgContainer().getBackground().setAlpha((int) (255.0 - alpha * 2.55));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setMoveListener(final FloatView view, final WindowManager.LayoutParams params, final MarketEntity entity) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // Finger offset inside the view at ACTION_DOWN, kept so the tile does not jump under
            // the finger.
            float mTouchStartX, mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mX = event.getRawX();
                mY = event.getRawY() - mStatusBarHight;
                switch (event.getAction()) {
                    // 手指按下;
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        break;
                    // 手指移动：当手指移动时更新悬浮窗的位置;
                    case MotionEvent.ACTION_MOVE:
                        // Places the top-left corner so the finger keeps its grab offset: raw X
                        // 400 with grab offset 30 gives params.x 370.
                        params.x = (int) (mX - mTouchStartX);
                        params.y = (int) (mY - mTouchStartY);
                        mWindowManager.updateViewLayout(v, params);
                        break;
                    // 手指离开：靠边并保存位置;
                    case MotionEvent.ACTION_UP:
                        // Only Y follows the finger on release; X is forced to a side below.
                        params.y = (int) (mY - mTouchStartY);
                        // Copies the static width in once, so later releases keep it unless
                        // setScreenWidth changes it.
                        if (mScreenWidth == -1) {
                            mScreenWidth = mStaticScreenWidth;
                        }
                        // Compares the tile's left edge with half the width (integer division):
                        // width 1080 and left edge 600 ≥ 540 give x = 1080, while 500 would give
                        // 0.
                        if (mX - mTouchStartX >= mScreenWidth / 2) {
                            params.x = mScreenWidth; //靠边
                        } else {
                            params.x = 0;
                        }
                        mWindowManager.updateViewLayout(v, params);
                        final Point p = new Point(params.x, params.y);
                        // An existing saved entry has its point replaced; otherwise a new entry is
                        // appended.
                        FloatPositionEntity model = getViewPositionData(entity);
                        if (model == null) {
                            final FloatPositionEntity savemodel = new FloatPositionEntity(entity, p);
                            updatePosition(savemodel, false);
                        } else {
                            model.setValue(p);
                            updatePosition(model, true);
                        }

                        // Clears the grab offset so a MOVE without a preceding DOWN uses the raw
                        // point.
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener still sees
                // taps and double clicks work.
                return false;
            }
        });
    }

    /**
     * Same matching as getViewPosition, but returns the whole saved entry for the first match, or
     * null when nothing matches.
     */
    public FloatPositionEntity getViewPositionData(MarketEntity entity) {
        final String selfSelectStr = SPUtil.getStringPub("25", "");
        List<FloatPositionEntity> selfSelectList = new ArrayList<>();
        if (!TextUtils.isEmpty(selfSelectStr)) {
            selfSelectList = JSONArray.parseArray(selfSelectStr, FloatPositionEntity.class);
        }
        if (selfSelectList != null) {
            for (FloatPositionEntity model : selfSelectList) {
                MarketEntity curentity = model.getKey();
                if (entity.getCoinType() == curentity.getCoinType()) {
                    if (entity.getCoinType() == 0) {
                        if (entity.getCoin_id().equals(curentity.getCoin_id())) {
                            return model;
                        }
                    } else {
                        if (entity.getExchangeId().equals(curentity.getExchangeId())
                                && entity.getBaseCoinId().equals(curentity.getBaseCoinId())
                                && entity.getQuoteCoinid().equals(curentity.getQuoteCoinid())) {
                            return model;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rewrites preference "25" with the whole list, after either replacing key and point on every
     * matching entry (isUpdate) or appending Value.
     */
    private void updatePosition(FloatPositionEntity Value, boolean isUpdate) {
        final String selfSelectStr = SPUtil.getStringPub("25", "");
        MarketEntity entity = Value.getKey();
        List<FloatPositionEntity> selfSelectList = new ArrayList<>();
        if (!TextUtils.isEmpty(selfSelectStr)) {
            selfSelectList = JSONArray.parseArray(selfSelectStr, FloatPositionEntity.class);
        }
        // A null parse result skips the write, so nothing is saved.
        if (selfSelectList != null) {
            if (isUpdate) {
                for (FloatPositionEntity model : selfSelectList) {
                    MarketEntity curentity = model.getKey();
                    if (entity.getCoinType() == curentity.getCoinType()) {
                        if (entity.getCoinType() == 0) {
                            if (entity.getCoin_id().equals(curentity.getCoin_id())) {
                                model.setKey(entity);
                                model.setValue(Value.getValue());
                            }
                        } else {
                            if (entity.getExchangeId().equals(curentity.getExchangeId())
                                    && entity.getBaseCoinId().equals(curentity.getBaseCoinId())
                                    && entity.getQuoteCoinid().equals(curentity.getQuoteCoinid())) {
                                model.setKey(entity);
                                model.setValue(Value.getValue());
                            }
                        }
                    }
                }
            } else {
                selfSelectList.add(Value);
            }
            SPUtil.putPub("25", JSONArray.toJSONString(selfSelectList));
        }
    }

    @Subscribe
    public void onAppevent(AppEvent event) {
        switch (event.getType()) {
            case WS_GET_MESSAGE:
                handleSocketData(event.getDatas());
                break;
            case FLOAT_SUB:
                // Asks SocketManager to subscribe on behalf of the floating tiles.
                SocketManager.subFloat();
                break;
        }
    }

    /**
     * Takes a JSON array: if element 0 has no colon it is a coin id followed by price, 24h change,
     * 24h volume, 1h, 7d and today changes; otherwise element 0 is "exchangeId:base/quote".
     */
    private void handleSocketData(String s) {
        if (TextUtils.isEmpty(s)) return;
        MarketEntity marketEntity = null;
        JSONArray json = JSON.parseArray(s);
        if (!json.getString(0).contains(":")) {
            // Coin-id messages are checked only against views whose coin type is not 1, and only
            // the first match is updated.
            if (mViewList == null || mViewList.size() == 0) return;
            for (int i = 0; i < mViewList.size(); i++) {
                if (mViewList.get(i).getEntity().getCoinType() != 1) {
                    String coinId = mViewList.get(i).getEntity().getCoin_id();
                    if (coinId.equals(json.getString(0))) {
                        marketEntity = mViewList.get(i).getEntity();
                        break;
                    }
                }
            }
            if (marketEntity != null) {
                double newPrice = TextUtil.getDouble(json.getString(1));
                // changeValue is old minus new, taken before the price is overwritten: stored 10.0
                // and new 12.5 give -2.5.
                double change = marketEntity.getPrice_usd() - newPrice;
                marketEntity.setChangeValue(change);
                marketEntity.setPrice_usd(newPrice);
                marketEntity.setPercent_change_24h(TextUtil.getDouble(json.getString(2)));
                marketEntity.setVolume_usd_24h(TextUtil.getDouble(json.getString(3)));
                marketEntity.setPercent_change_1h(TextUtil.getDouble(json.getString(4)));
                marketEntity.setPercent_change_7d(TextUtil.getDouble(json.getString(5)));
                marketEntity.setPercent_change_today(TextUtil.getDouble(json.getString(6)));
            }
        } else {
            for (int i = 0; i < mViewList.size(); i++) {
                marketEntity = mViewList.get(i).getEntity();
                if (marketEntity.getCoinType() != 1) continue;
                // Builds the key in the message's format, e.g. exchange "x", base "A", quote "B"
                // gives "x:A/B".
                String coinStr = marketEntity.getExchangeId() + ":" + marketEntity.getBaseAssets() + "/" + marketEntity.getQuoteAssets();
                if (coinStr.equals(json.getString(0))) {
                    // 0-交易对, 1-最新成交价格, 2-美元价格, 3-交易对涨跌幅(每天), 4-成交量
                    marketEntity.setPrice(TextUtil.getDouble(json.getString(1)));
                    // Element 2 is the dollar price; it sets both the USD price and the sort value
                    // after the change is recorded.
                    double newPrice = TextUtil.getDouble(json.getString(2));
                    double tempAssert = marketEntity.getPrice_usd() - newPrice;
                    marketEntity.setChangeValue(tempAssert);
                    marketEntity.setPrice_usd(newPrice);
                    marketEntity.setSortUsd(newPrice);
                    marketEntity.setPercent_change_today(TextUtil.getDouble(json.getString(3)));
                    marketEntity.setVolume_usd_24h(TextUtil.getDouble(json.getString(4)));
                    break;
                }
            }
        }
        // The updated entity is pushed to every matching view.
        if (marketEntity == null) return;
        notifyDataChange(marketEntity);
    }

    @Override
    public void onDestroy() {
        AppBus.unregister(this);
        boolean showFloat = SPUtil.getBooleanPub("26", false);
        String showArray = SPUtil.getStringPub("24", "");
        boolean canFloat = AlertEnable.alertEnable(MyFloatService.this);
        if (!TextUtils.isEmpty(showArray) && showFloat && canFloat) {
            mShowData = JSONArray.parseArray(showArray, MarketEntity.class);
            if (mViewList.isEmpty() && mShowData != null && mShowData.size() > 0) {
                for (MarketEntity entity : mShowData) {
                    FloatView view = new FloatView(MyFloatService.this);
                    addFloatView(view, entity);
                }
            }
        }

        // mShowData is either the list parsed just above or the one from onCreate, so removal
        // follows the saved list, not mViewList.
        if (mShowData != null && mShowData.size() > 0) {
            for (MarketEntity entity : mShowData) {
                removeFloatView(entity);
            }
        }
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        // Guards against starting the service again on repeated calls.
        if (mIsLaunch) return;
        mIsLaunch = true;
        // Recorded from the Activity before the service starts, since the service reads it on a
        // drag release.
        mStaticScreenWidth = DisplayUtil.getScreenWidth(activity);
        Intent intent = new Intent(activity, MyFloatService.class);
        activity.startService(intent);
    }

    /**
     * Index of the first entry in mData matching by coin id, or by asset pair and exchange, or -1;
     * used as the position passed to FloatView.onClick.
     */
    private int getEntityPosition(MarketEntity entity, List<MarketEntity> mData) {
        int result = -1;
        int mDataSize = mData.size();
        for (int i = 0; i < mDataSize; i++) {
            if (mData.get(i).getCoinType() == entity.getCoinType()) {
                boolean isSame;
                if (entity.getCoinType() == 0) {
                    isSame = entity.getCoin_id().equals(mData.get(i).getCoin_id());
                } else {
                    isSame = entity.getBaseAssets().equals(mData.get(i).getBaseAssets())
                            && entity.getQuoteAssets().equals(mData.get(i).getQuoteAssets())
                            && entity.getExchangeId().equals(mData.get(i).getExchangeId());
                }
                if (isSame) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }
}
