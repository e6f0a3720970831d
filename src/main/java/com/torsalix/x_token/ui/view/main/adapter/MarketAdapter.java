/*
 * Binds market rows to a list view in one of two layouts: a compact coin row or a full-screen
 * detail card, picked by the adapter-wide mType. setViews does the full bind through
 * renderCoinView or renderFullScreenView, reading from mData. renderChange and
 * renderFullScreenChange take an already visible row View and a live MarketEntity, find child
 * views by id, and refresh only the changing figures. Both then start the price flash from the
 * entity's change value and reset it to 0. Shared settings (percentParams, mType, AppCfg price
 * unit and night mode, ConfigManager colours and language) decide what each row shows.
 */
package com.torsalix.x_token.ui.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemFullscreenMarketBinding;
import com.torsalix.x_token.databinding.ItemMarketBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class MarketAdapter extends BaseAdapter<MarketEntity> {

    /**
     * Selects which change figure the compact row shows: exactly "24h" uses percent_change_24h,
     * and any other string uses percent_change_today.
     */
    private String percentParams = "24h";

    /**
     * One value for the whole adapter, not per item, so every row uses the same layout; set it
     * before rows are created and bound.
     */
    private int mType = TYPE_NORMAL;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FULLSCREEN = 1;

    public MarketAdapter(List<MarketEntity> data, Context context) {
        super(data, context);
    }

    public void setPercentParams(String s) {
        percentParams = s;
    }

    /**
     * Changing the type affects later binds only; rows already shown keep their inflated layout.
     */
    public void setTye(int type) {
        mType = type;
    }


    /**
     * Returns mType for every position, so the layout choice in setLayId and the binding cast in
     * setViews must both see the same mType.
     */
    @Override
    public int getItemViewType(int position) {
        if (mType == TYPE_NORMAL) {
            return TYPE_NORMAL;
        } else {
            return TYPE_FULLSCREEN;
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        MarketEntity data = mData.get(position);

        if (mType == TYPE_NORMAL) {
            renderCoinView((ItemMarketBinding) binding, data, position);
        } else {
            renderFullScreenView((ItemFullscreenMarketBinding) binding, data, position);
        }
    }

    @SuppressLint("SetTextI18n")
    private void renderCoinView(ItemMarketBinding binding, MarketEntity data, int position) {
        // Concatenating with "" turns the rank into text before setText, so it is not treated as a
        // resource id.
        binding.tvRank.setText(data.getRank() + "");
        binding.tvQuote.setVisibility(View.GONE);
        // Uses ico_user as the placeholder while Glide loads the icon URL into ivCoinLogo.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(data.getIconUrl()).apply(options).into(binding.ivCoinLogo);
        binding.tvSymbol.setText(data.getSymbol());

        // 涨幅榜参数
        if (percentParams.equals("24h")) {
            if (data.getPercent_change_24h() >= 0) {
                binding.tvCpg.setTextColor(ConfigManager.getRiseColor(mContext));
            } else {
                binding.tvCpg.setTextColor(ConfigManager.getFallColor(mContext));
            }
            // The stored change is a fraction: 0.0345 becomes 3.45 before formatThousands, and "%"
            // is appended afterwards.
            binding.tvCpg.setText(TextUtil.formatThousands(data.getPercent_change_24h() * 100) + "%");
        } else {
            if (data.getPercent_change_today() >= 0) {
                binding.tvCpg.setTextColor(ConfigManager.getRiseColor(mContext));
            } else {
                binding.tvCpg.setTextColor(ConfigManager.getFallColor(mContext));
            }
            binding.tvCpg.setText(TextUtil.formatThousands(data.getPercent_change_today() * 100) + "%");
        }

        // 0: Chinese, 1: English
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                // In Chinese mode an empty cn_name falls back to en_name, so the name field is
                // still filled.
                binding.tvName.setText(TextUtils.isEmpty(data.getCn_name()) ? data.getEn_name() : data.getCn_name());
                break;
            case 1:
                binding.tvName.setText(data.getEn_name());
                break;
        }


        // A coin whose symbol equals the configured price unit is priced in itself, so it shows
        // the fixed text "1.00000000" with no conversion.
        if (AppCfg.mPriceUnit.equals(data.getSymbol())) {
            binding.tvPrice.setText("1.00000000");
        } else {
            String[] price = CoinPriceManager.getAmountAndUnit(data.getPrice_usd());
            // Only element 0 of the returned array is displayed; the other element is dropped
            // here.
            binding.tvPrice.setText(price[0]);
        }

        // A supply of -1 marks an unknown supply, and the 24h USD volume is shown in its place;
        // otherwise the value is supply times price, e.g. 1000 × 2.5 = 2500.
        double mktValue = 0;
        if (data.getAvailable_supply() == -1) {
            mktValue = data.getVolume_usd_24h();
        } else {
            mktValue = data.getAvailable_supply() * data.getPrice_usd();
        }

        String[] mktValueArray = CoinPriceManager.getAmountVolAndUnit(mktValue);
        binding.tvCap.setText(mktValueArray[0]);
    }


    /**
     * Live update for a compact row; view is the row currently on screen for this entity, or null
     * when it is off screen.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void renderChange(View view, MarketEntity marketEntity) {
        // 非可见范围，不处理新数据
        if (view == null || marketEntity.getChangeValue() == 0)
            return;

        // Views are looked up by id rather than through the binding, because the caller only holds
        // a plain View.
        TextView tvCpg = view.findViewById(R.id.tv_cpg);
        TextView tvCap = view.findViewById(R.id.tv_cap);
        PriceTextView tvPrice = view.findViewById(R.id.tv_price);
        PriceFrameLayout marketRoot = view.findViewById(R.id.pfl_market);
        PriceFrameLayout exchangeRoot = view.findViewById(R.id.pfl_exchange);
        // The root frames may be missing, but without these three text views there is nothing to
        // update, so the method stops and changeValue keeps its value.
        if (tvCap == null || tvCpg == null || tvPrice == null)
            return;

        // 0: token, 1: exchange
        switch (marketEntity.getCoinType()) {
            // Token rows follow the same rules as renderCoinView for change, price and market
            // value.
            case 0:
                // 涨幅榜参数
                if (percentParams.equals("24h")) {
                    if (marketEntity.getPercent_change_24h() >= 0) {
                        tvCpg.setTextColor(ConfigManager.getRiseColor(mContext));
                    } else {
                        tvCpg.setTextColor(ConfigManager.getFallColor(mContext));
                    }
                    tvCpg.setText(TextUtil.formatThousands(marketEntity.getPercent_change_24h() * 100) + "%");
                } else {
                    if (marketEntity.getPercent_change_today() >= 0) {
                        tvCpg.setTextColor(ConfigManager.getRiseColor(mContext));
                    } else {
                        tvCpg.setTextColor(ConfigManager.getFallColor(mContext));
                    }
                    tvCpg.setText(TextUtil.formatThousands(marketEntity.getPercent_change_today() * 100) + "%");
                }

                if (AppCfg.mPriceUnit.equals(marketEntity.getSymbol())) {
                    tvPrice.setText("1.00000000");
                } else {
                    String[] price = CoinPriceManager.getAmountAndUnit(marketEntity.getPrice_usd());
                    tvPrice.setText(price[0]);
                }
                double mktValue = 0;
                // As in the full bind, a supply of -1 falls back to the 24h USD volume.
                if (marketEntity.getAvailable_supply() == -1) {
                    mktValue = marketEntity.getVolume_usd_24h();
                } else {
                    mktValue = marketEntity.getAvailable_supply() * marketEntity.getPrice_usd();
                }

                String[] mktValueArray = CoinPriceManager.getAmountVolAndUnit(mktValue);
                tvCap.setText(mktValueArray[0]);
                break;
            // Exchange rows always show today's change, whatever percentParams says, and never use
            // the fixed price for the price-unit symbol.
            case 1:
                if (marketEntity.getPercent_change_today() >= 0) {
                    tvCpg.setTextColor(ConfigManager.getRiseColor(mContext));
                } else {
                    tvCpg.setTextColor(ConfigManager.getFallColor(mContext));
                }
                tvCpg.setText(TextUtil.formatThousands(marketEntity.getPercent_change_today() * 100) + "%");

                String[] price = CoinPriceManager.getAmountAndUnit(marketEntity.getPrice_usd());
                tvPrice.setText(price[0]);

                // A 24h USD volume of -1 means none was reported; it is then estimated as base
                // volume times price, e.g. 200 × 3 = 600, cast to float before formatting.
                if (marketEntity.getVolume_usd_24h() == -1) {
                    float vol = (float) (marketEntity.getBaseVolume() * marketEntity.getPrice_usd());
                    tvCap.setText(CoinPriceManager.getAmountVolAndUnit(vol)[0]);
                } else {
                    tvCap.setText(CoinPriceManager.getAmountVolAndUnit(marketEntity.getVolume_usd_24h())[0]);
                }
                break;
        }


        // The change value is handed to the price view and to the frames for the flash, so it must
        // still be set at this point.
        tvPrice.setChange(marketEntity.getChangeValue());
        // price flash background only in day mode
        if (exchangeRoot != null && AppCfg.mNightMode == 0)
            exchangeRoot.setChange(marketEntity.getChangeValue());
        if (marketRoot != null && AppCfg.mNightMode == 0)
            marketRoot.setChange(marketEntity.getChangeValue());
        // Resetting to 0 makes a second call with the same entity return early, so the flash plays
        // once for each change.
        marketEntity.setChangeValue(0);
    }


    @SuppressLint("SetTextI18n")
    private void renderFullScreenView(ItemFullscreenMarketBinding binding, MarketEntity data, int position) {
        // 最新价格
        if (AppCfg.mPriceUnit.equals(data.getSymbol())) {
            binding.tvLastestPrice.setText("1.00000000");
        } else {
            // A zero price is treated as missing and shown as "none" rather than 0.
            if (data.getPrice_usd() == 0) {
                binding.tvLastestPrice.setText(getStr(R.string.none));
            } else {
                String[] price = CoinPriceManager.getAmountAndUnit(data.getPrice_usd());
                binding.tvLastestPrice.setText(price[0]);
            }
        }

        // 今日涨幅
        if (data.getPercent_change_today() >= 0) {
            binding.tvRiseToday.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            binding.tvRiseToday.setTextColor(ConfigManager.getFallColor(mContext));
        }

        binding.tvRiseToday.setText(TextUtil.formatThousands(data.getPercent_change_today() * 100) + "%");

        // 24h最高价
        if (data.getMax_price_24h() == 0) {
            binding.tvHighestPrice.setText(getStr(R.string.none));
        } else {
            String[] maxPrice = CoinPriceManager.getAmountAndUnit(data.getMax_price_24h());
            binding.tvHighestPrice.setText(maxPrice[0]);
        }

        // 24h最低价
        if (data.getMin_price_24h() == 0) {
            binding.tvLowestPrice.setText(getStr(R.string.none));
        } else {
            String[] minPrice = CoinPriceManager.getAmountAndUnit(data.getMin_price_24h());
            binding.tvLowestPrice.setText(minPrice[0]);
        }

        // 市值
        double mktValue = 0;
        if (data.getAvailable_supply() == -1) {
            mktValue = data.getVolume_usd_24h();
        } else {
            mktValue = data.getAvailable_supply() * data.getPrice_usd();
        }

        if (mktValue == 0) {
            binding.tvMarketValue.setText(getStr(R.string.none));
        } else {
            String[] mktValueArray = CoinPriceManager.getAmountVolAndUnit(mktValue);
            binding.tvMarketValue.setText(mktValueArray[0]);
        }

        // 24h成交量
        if (data.getVolume_usd_24h() == 0) {
            binding.tvDealVolume.setText(getStr(R.string.none));
        } else {
            String[] maxPrice = CoinPriceManager.getAmountVolAndUnit(data.getVolume_usd_24h());
            binding.tvDealVolume.setText(maxPrice[0]);
        }

        // 1h、24h、7d 涨幅
        if (data.getPercent_change_1h() >= 0) {
            binding.tvGains1h.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            binding.tvGains1h.setTextColor(ConfigManager.getFallColor(mContext));
        }

        binding.tvGains1h.setText(TextUtil.formatThousands(data.getPercent_change_1h() * 100) + "%");

        if (data.getPercent_change_24h() >= 0) {
            binding.tvGains24h.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            binding.tvGains24h.setTextColor(ConfigManager.getFallColor(mContext));
        }

        binding.tvGains24h.setText(TextUtil.formatThousands(data.getPercent_change_24h() * 100) + "%");

        if (data.getPercent_change_7d() >= 0) {
            binding.tvGains7d.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            binding.tvGains7d.setTextColor(ConfigManager.getFallColor(mContext));
        }

        binding.tvGains7d.setText(TextUtil.formatThousands(data.getPercent_change_7d() * 100) + "%");

        // 交易量
        if (data.getVolume_usd_24h() == 0 || data.getPrice_usd() == 0) {
            binding.tvVolume.setText(getStr(R.string.none));
        } else {
            // Converts USD volume into an amount of the coin: 1000 USD at a price of 4 gives 250.
            double vol = data.getVolume_usd_24h() / data.getPrice_usd();
            String[] volArray;
            // Language setting 0 uses formatVol and any other value formatVolEn; both elements of
            // the result are joined for display.
            if (ConfigManager.getLanguageSetting() == 0) {
                volArray = TextUtil.formatVol(vol);
            } else {
                volArray = TextUtil.formatVolEn(vol);
            }
            binding.tvVolume.setText(volArray[0] + volArray[1]);
        }

        // 资金流入
        if (data.getFinance_buy_usd() == 0) {
            binding.tvInflow.setText(getStr(R.string.none));
        } else {
            String[] flowInArray = CoinPriceManager.getAmountVolAndUnit(data.getFinance_buy_usd());
            binding.tvInflow.setText( flowInArray[0]);
        }

        // 资金流出
        if (data.getFinance_sell_usd() == 0) {
            binding.tvOutflow.setText(getStr(R.string.none));
        } else {
            String[] flowOutArray = CoinPriceManager.getAmountVolAndUnit(data.getFinance_sell_usd());
            binding.tvOutflow.setText( flowOutArray[0]);
        }

        // 净流入
        if (data.getFinance_sell_usd() == 0 && data.getFinance_buy_usd() == 0) {
            binding.tvNetInflow.setText(getStr(R.string.none));
        } else {
            String[] flowNetArray = CoinPriceManager.getAmountVolAndUnit(data.getFinance_buy_usd() - data.getFinance_sell_usd());
            binding.tvNetInflow.setText(flowNetArray[0]);
        }

    }


    @SuppressLint("SetTextI18n")
    public void renderFullScreenChange(View view, MarketEntity marketEntity) {
        // 非可见范围，不处理新数据
        if (view == null || marketEntity.getChangeValue() == 0)
            return;

        PriceTextView tvLastestPrice = view.findViewById(R.id.tv_lastest_price);
        TextView tvRiseToday = view.findViewById(R.id.tv_rise_today);
        TextView tvHighestPrice = view.findViewById(R.id.tv_highest_price);
        TextView tvLowestPrice = view.findViewById(R.id.tv_lowest_price);
        TextView tvMarketValue = view.findViewById(R.id.tv_market_value);
        TextView tvDealVolume = view.findViewById(R.id.tv_deal_volume);

        TextView tvGains1h = view.findViewById(R.id.tv_gains_1h);
        TextView tvGains24h = view.findViewById(R.id.tv_gains_24h);
        TextView tvGains7d = view.findViewById(R.id.tv_gains_7d);

        // Every one of these nine views must be present; a layout missing any of them gets no
        // update and keeps its change value.
        if (tvLastestPrice == null || tvRiseToday == null || tvHighestPrice == null || tvDealVolume == null ||
                tvLowestPrice == null || tvMarketValue == null || tvGains1h == null || tvGains24h == null || tvGains7d == null)
            return;

        // Unlike the full bind, zero values here are formatted directly rather than replaced with
        // the "none" string.
        String[] tar = CoinPriceManager.getAmountVolAndUnit(marketEntity.getVolume_usd_24h());
        tvDealVolume.setText(tar[0]);

        if (marketEntity.getPercent_change_24h() >= 0) {
            tvGains24h.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            tvGains24h.setTextColor(ConfigManager.getFallColor(mContext));
        }
        tvGains24h.setText(TextUtil.formatThousands(marketEntity.getPercent_change_24h() * 100) + "%");

        if (marketEntity.getPercent_change_1h() >= 0) {
            tvGains1h.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            tvGains1h.setTextColor(ConfigManager.getFallColor(mContext));
        }
        tvGains1h.setText(TextUtil.formatThousands(marketEntity.getPercent_change_1h() * 100) + "%");

        if (marketEntity.getPercent_change_7d() >= 0) {
            tvGains7d.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            tvGains7d.setTextColor(ConfigManager.getFallColor(mContext));
        }

        if (marketEntity.getPercent_change_today() >= 0) {
            tvRiseToday.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            tvRiseToday.setTextColor(ConfigManager.getFallColor(mContext));
        }
        tvRiseToday.setText(TextUtil.formatThousands(marketEntity.getPercent_change_today() * 100) + "%");

        // The 7d text is set here, after its colour was chosen above, so colour and text still
        // come from the same entity.
        tvGains7d.setText(TextUtil.formatThousands(marketEntity.getPercent_change_7d() * 100) + "%");

        if (AppCfg.mPriceUnit.equals(marketEntity.getSymbol())) {
            tvLastestPrice.setText("1.00000000");
        } else {
            String[] price = CoinPriceManager.getAmountAndUnit(marketEntity.getPrice_usd());
            tvLastestPrice.setText(price[0]);
        }
        // 市值
        double mktValue = 0;
        if (marketEntity.getAvailable_supply() == -1) {
            mktValue = marketEntity.getVolume_usd_24h();
        } else {
            mktValue = marketEntity.getAvailable_supply() * marketEntity.getPrice_usd();
        }
        String[] mktValueArray = CoinPriceManager.getAmountVolAndUnit(mktValue);
        tvMarketValue.setText(mktValueArray[0]);

        // Only the price view flashes on the full-screen card; neither root frame is touched, so
        // night mode plays no part here.
        tvLastestPrice.setChange(marketEntity.getChangeValue());
        marketEntity.setChangeValue(0);
    }

    /**
     * Resolves a string resource through the adapter's context, so the text follows the current
     * locale.
     */
    private String getStr(int id) {
        return mContext.getResources().getString(id);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return R.layout.item_market;
            case TYPE_FULLSCREEN:
                return R.layout.item_fullscreen_market;
        }
        return R.layout.item_market;
    }
}
