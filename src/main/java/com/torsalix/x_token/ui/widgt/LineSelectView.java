/*
 * Row of three toggle tabs (market cap, price in a currency, price in BTC), inflated from a
 * layout, with all three switched on at first. A click flips the matching SelectItem, recolors all
 * three tabs from the item states, then passes the clicked index and the whole list to the
 * registered listener. The list order sets the index mapping shared by setViewColor, onClick and
 * the listener: 0 market, 1 usd, 2 btc.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.ArrayList;

public class LineSelectView extends LinearLayout implements View.OnClickListener {


    public static final String TYPE_MARKET = "cap";
    public static final String TYPE_USD = "usd";
    public static final String TYPE_BTC = "btc";
    private LinearLayout mLLMarket;
    private TextView mTvMarketLine;
    private TextView mTvMarket;
    private TextView mTvUSDLine;
    private TextView mTvUSD;
    private LinearLayout mLLUSD;
    private LinearLayout mLLBTC;
    private TextView mTvBTCLine;
    private TextView mTvBTC;
    private Context mContext;
    private View mContent;

    /**
     * One entry per tab in index order; getStatus and the listener receive this same list, so
     * callers see the live state.
     */
    private ArrayList<SelectItem> mItems = new ArrayList<>();

    private onTabClickListener mTabClickListener;


    public LineSelectView(Context context) {
        super(context);
        init(context);
    }

    public LineSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // The views must be bound before setViewColor below, which dereferences the text views and
        // lines.
        initView(context);

        // These are added in the order that setViewColor and onClick index by, and all three start
        // on, so every tab first shows its active colors.
        mItems.add(new SelectItem(TYPE_MARKET, true));
        mItems.add(new SelectItem(TYPE_USD, true));
        mItems.add(new SelectItem(TYPE_BTC, true));

        setViewColor();

        mLLUSD.setOnClickListener(this);
        mLLMarket.setOnClickListener(this);
        mLLBTC.setOnClickListener(this);

    }

    private void initView(Context context) {
        // Inflated without a parent and then added as a child, so the findViewById calls that
        // follow search the inflated content.
        mContent = LayoutInflater.from(context).inflate(R.layout.layout_line_select, null, false);
        addView( mContent );

        mLLMarket = (LinearLayout) findViewById(R.id.ll_line_select_market);
        mLLBTC = (LinearLayout) findViewById(R.id.ll_line_select_btc);
        mLLUSD = (LinearLayout) findViewById(R.id.ll_line_select_usd);
        mTvMarketLine = (TextView) findViewById(R.id.tv_line_select_line_market);
        mTvUSDLine = (TextView) findViewById(R.id.tv_line_select_line_usd);
        mTvBTCLine = (TextView) findViewById(R.id.tv_line_select_line_btc);
        mTvBTC = (TextView) findViewById(R.id.tv_line_select_type_btc);
        mTvUSD = (TextView) findViewById(R.id.tv_line_select_type_usd);
        mTvMarket = (TextView) findViewById(R.id.tv_line_select_type_market);
        String tip = "";
        // A language setting of 0 labels the price tab with CNY, and any other value labels it
        // USD, using the same format string.
        if (ConfigManager.getLanguageSetting() == 0) {
            tip = String.format(getResources().getString(R.string.marker_price_usd), "CNY");
        } else {
            tip = String.format(getResources().getString(R.string.marker_price_usd), "USD");
        }
        mTvUSD.setText(tip);
    }

    public ArrayList<SelectItem> getStatus() {
        return mItems;
    }

    private void setViewColor() {
        // An active market tab is blue in both text and underline, active USD and BTC tabs keep
        // blue text but have their own underline colors, and any inactive tab is grey in both.
        if (mItems.get(0).isStatus()) {
            mTvMarket.setTextColor(getColor(R.color.color_blue));
            mTvMarketLine.setBackgroundResource(R.color.color_blue);
        } else {
            mTvMarket.setTextColor(getColor(R.color.color_coin_normal_black_999));
            mTvMarketLine.setBackgroundResource(R.color.color_coin_normal_black_999);
        }
        if (mItems.get(1).isStatus()) {
            mTvUSDLine.setBackgroundResource(R.color.color_market_price_usd);
            mTvUSD.setTextColor(getColor(R.color.color_blue));
        } else {
            mTvUSD.setTextColor(getColor(R.color.color_coin_normal_black_999));
            mTvUSDLine.setBackgroundResource(R.color.color_coin_normal_black_999);
        }
        if (mItems.get(2).isStatus()) {
            mTvBTCLine.setBackgroundResource(R.color.color_market_price_btc);
            mTvBTC.setTextColor(getColor(R.color.color_blue));
        } else {
            mTvBTC.setTextColor(getColor(R.color.color_coin_normal_black_999));
            mTvBTCLine.setBackgroundResource(R.color.color_coin_normal_black_999);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_line_select_btc:
                switchPosition(2);
                break;
            case R.id.ll_line_select_market:
                switchPosition(0);
                break;
            case R.id.ll_line_select_usd:
                switchPosition(1);
                break;
        }
    }

    private void switchPosition(int i) {
        // The click toggles instead of selecting, so several tabs can be on at once, or none.
        mItems.get(i).setStatus(!mItems.get(i).isStatus());
        setViewColor();
        // A listener must be set through setOnTabClickListener before the first click, since it is
        // called with no null check.
        mTabClickListener.onTabClick(i, mItems);

    }


    /**
     * Pairs a tab type key with its on or off state.
     */
    public static class SelectItem {
        String type;
        boolean status;

        public SelectItem(String type, boolean status) {
            this.type = type;
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        this.mTabClickListener = listener;
    }

    private int getColor(@ColorRes  int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    /**
     * Called after the colors are updated, with the toggled index and the full item list.
     */
    public interface onTabClickListener {
        void onTabClick(int position, ArrayList<SelectItem> items);
    }
}
