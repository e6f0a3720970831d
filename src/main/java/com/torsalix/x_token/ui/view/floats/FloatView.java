/*
 * A FrameLayout that inflates the floating price card and shows one MarketEntity on it: its price,
 * its pair, and either a global label or the exchange name. As a FloatListener it lets a holder
 * set or read the entity, refresh the price, change the background opacity, get its background and
 * price views, and open the detail screen on a click. setEntity fills every label, while
 * onDataChange refreshes only the price and its change value.
 */
package com.torsalix.x_token.ui.view.floats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class FloatView extends FrameLayout implements FloatListener {

    private View mLayout;
    private PriceTextView mTvPrice;
    private TextView mTvSymbol;
    private TextView mTvExchange;
    private LinearLayout mLLContainer;
    private MarketEntity mEntity;
    private Context mContext;

    public FloatView(@NonNull Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflated with no parent and then added as the only child, so the layout's root sits
        // inside this FrameLayout.
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_float, null, false);
        // 初始化
        mTvPrice = (PriceTextView) mLayout.findViewById(R.id.tv_price);
        mTvSymbol = (TextView) mLayout.findViewById(R.id.tv_symbol);
        mTvExchange = (TextView) mLayout.findViewById(R.id.tv_exchange);
        mLLContainer = (LinearLayout) mLayout.findViewById(R.id.ll_container);
        addView(mLayout);
    }

    // --------------------------------------------- Getter | Setter -----------------------------------------
    @SuppressLint("SetTextI18n")
    @Override
    public void setEntity(MarketEntity entity) {
        this.mEntity = entity;
        if (mLayout != null) {
            String[] str = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
            // The text is the second element of getAmountAndUnit's result followed by the first.
            mTvPrice.setText(str[1] + str[0]); // price

            // Type 0 pairs the symbol with the current AppCfg price unit and a global label; any
            // other type shows base and quote assets and the exchange name.
            if (entity.getCoinType() == 0) {// 全球数据
                mTvSymbol.setText(entity.getSymbol() + '/' + AppCfg.mPriceUnit);
                mTvExchange.setText(mContext.getResources().getString(R.string.section_global));
            } else {// 交易对数据
                mTvSymbol.setText(entity.getBaseAssets() + '/' + entity.getQuoteAssets());
                mTvExchange.setText(entity.getExchangeName());
            }
        }
    }

    @Override
    public MarketEntity getEntity() {
        return mEntity;
    }

    @Override
    public void onAlphaChange(int alpha) {
        // Only the container's background drawable changes, so the text keeps full opacity;
        // Drawable alpha runs from 0, clear, to 255, opaque.
        mLLContainer.getBackground().setAlpha(alpha);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDataChange(MarketEntity entity) {
        // The symbol and exchange labels are not redrawn; only the price, its change value and the
        // stored entity are updated.
        String[] str = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
        mTvPrice.setText(str[1] + str[0]); // price
        mTvPrice.setChange(entity.getChangeValue());

        this.mEntity = entity;
    }

    @Override
    public void onClick(MarketEntity entity, int position, List<MarketEntity> data) {
        if (entity != null) {
            // The first activity in the app's list is used to launch the detail screen, with this
            // view's own context as the fallback when the list is empty; a null entity does
            // nothing.
            List<? extends Activity> list = AppCfg.getApp().getmActivities();
            Context context = null;
            if (list.size() > 0) {
                context = list.get(0);
            }
            if (context == null)
                context = mContext;
            // Type 0 entries open the detail screen with mode 0 and all others with mode 1; data
            // and position pass through unchanged.
            if (entity.getCoinType() == 0) {// 进入数字详情
                DetailActivity.launch(context, data, position, 0, true);
            } else {// 进入交易详情
                DetailActivity.launch(context, data, position, 1, true);
            }
        }
    }

    @Override
    public View getBgContainer() {
        return mLLContainer;
    }

    @Override
    public PriceTextView getTextView() {
        return mTvPrice;
    }
}
