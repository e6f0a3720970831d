/*
 * Binds market rows of two kinds into the shared item_home layout: coin rows (coin type 0) and
 * trading-pair rows (coin type 1). setViews picks renderCoinView or rendPairView from the entity's
 * coin type, and both fill the same binding fields, so each must set every field it owns.
 * renderChange is a second, partial path that finds views by id on an existing row and refreshes
 * only rate, price, volume and the change flash. Two settings change what is shown: percentParams
 * selects which coin percentage is used, and mFromType selects whether pair rows are named by
 * exchange or by coin.
 */
package com.torsalix.x_token.ui.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemHomeBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class OptionAdapter extends BaseAdapter<MarketEntity> {
    /**
     * "24h" selects the 24-hour change for coin rows; any other string selects today's change.
     * Pair rows always use today's change.
     */
    private String percentParams = "24h";
    /**
     * Only the values 1 and 3 change output: pair rows then show the exchange name in tvName.
     */
    private int mFromType = 0;

    public OptionAdapter(List<MarketEntity> data, Context context) {
        super(data, context);
    }

    public void setPercentParams(String percentParams) {
        this.percentParams = percentParams;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entity's coin type, so it takes the same values that setViews
        // switches on.
        return mData.get(position).getCoinType();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void setViews(ViewDataBinding binding, final int position) {
        ItemHomeBinding b = (ItemHomeBinding) binding;
        MarketEntity entity = mData.get(position);
        // Coin types other than 0 and 1 match neither case, and the row's views are left as they
        // were.
        switch (entity.getCoinType()) {
            case 0:
                renderCoinView(b, entity, position);
                break;
            case 1:
                rendPairView(b, entity, position);
                break;
        }
    }

    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    @SuppressLint("SetTextI18n")
    private void renderCoinView(ItemHomeBinding b, MarketEntity entity, int position) {
        b.tvQuote.setVisibility(View.GONE);
        b.tvRelativePrice.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(entity.getIconUrl()).apply(options).into(b.ivIcon);
        b.tvBase.setText(entity.getSymbol());
        /*百分比*/
        if (percentParams.equals("24h")) {
            // A change of exactly zero counts as a rise. With k-line enabled, the rise or fall
            // background is split between tvRate (left) and ivData (right); without it, ivData is
            // hidden and tvRate takes the whole background.
            if (entity.getPercent_change_24h() >= 0) {
                if (entity.isK_line_enable()) {
                    b.ivData.setVisibility(View.VISIBLE);
                    b.tvRate.setBackgroundResource(ConfigManager.getRiseBgLeft());
                    b.ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
                } else {
                    b.ivData.setVisibility(View.GONE);
                    b.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                }
            } else {
                if (entity.isK_line_enable()) {
                    b.ivData.setVisibility(View.VISIBLE);
                    b.tvRate.setBackgroundResource(ConfigManager.getFallBgLeft());
                    b.ivData.setBackgroundResource(ConfigManager.getFallBgRight());
                } else {
                    b.ivData.setVisibility(View.GONE);
                    b.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                }
            }
            // The stored change is a fraction, so it is scaled by 100 before formatting: 0.0345
            // becomes 3.45, then "%" is appended.
            b.tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_24h() * 100d) + "%");
        } else {
            if (entity.getPercent_change_today() >= 0) {
                if (entity.isK_line_enable()) {
                    b.ivData.setVisibility(View.VISIBLE);
                    b.tvRate.setBackgroundResource(ConfigManager.getRiseBgLeft());
                    b.ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
                } else {
                    b.ivData.setVisibility(View.GONE);
                    b.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                }
            } else {
                if (entity.isK_line_enable()) {
                    b.ivData.setVisibility(View.VISIBLE);
                    b.tvRate.setBackgroundResource(ConfigManager.getFallBgLeft());
                    b.ivData.setBackgroundResource(ConfigManager.getFallBgRight());
                } else {
                    b.ivData.setVisibility(View.GONE);
                    b.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                }
            }
            b.tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_today() * 100d) + "%");
        }
        // Setting 0 prefers the Chinese name and falls back to the English name when it is empty.
        // Setting 1 uses English, and any other value leaves tvName untouched.
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                /*中文*/
                b.tvName.setText(TextUtils.isEmpty(entity.getCn_name()) ? entity.getEn_name() : entity.getCn_name());
                break;
            case 1:
                b.tvName.setText(entity.getEn_name());
                break;
        }
        // A coin that is itself the pricing unit is priced at exactly one of itself, so a fixed
        // string replaces the lookup.
        if (AppCfg.mPriceUnit.equals(entity.getSymbol())) {
            b.tvPrice.setText("1.00000000");
        } else {
            // Only the amount part of the amount/unit pair is shown here.
            String[] vals = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
            b.tvPrice.setText(vals[0]);
        }
        /*市值*/
        double capVolume;
        // A supply of -1 marks an unknown supply, so the 24-hour USD volume is shown instead.
        // Otherwise the cap is supply times USD price: 1,000,000 × 2.5 gives 2,500,000 before
        // getAmountVolAndUnit formats it.
        if (entity.getAvailable_supply() == -1) {
            capVolume = entity.getVolume_usd_24h();
        } else {
            capVolume = entity.getAvailable_supply() * entity.getPrice_usd();
        }
        String[] s = CoinPriceManager.getAmountVolAndUnit(capVolume);
        b.tvCapVolume.setText(s[0]);
        // The column label matches the value just set, which is market cap for coins and volume
        // for pairs.
        b.tvType.setText(mContext.getResources().getString(R.string.home_m_cap));
    }

    @SuppressLint("SetTextI18n")
    private void rendPairView(ItemHomeBinding b, MarketEntity entity, int position) {
        b.tvRelativePrice.setVisibility(View.VISIBLE);
        // Prices below 1 pass 8 as the extra argument to formatThousands; prices of 1 or more use
        // the default format.
        if (entity.getPrice() < 1) {
            b.tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice(), 8));
        } else {
            b.tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice()));
        }
        if (entity.getPercent_change_today() >= 0) {
            if (entity.isK_line_enable()) {
                b.ivData.setVisibility(View.VISIBLE);
                // Unlike coin rows, tvRate keeps the whole background here even when ivData is
                // visible beside it.
                b.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                b.ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
            } else {
                b.ivData.setVisibility(View.GONE);
                b.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
            }
        } else {
            if (entity.isK_line_enable()) {
                b.ivData.setVisibility(View.VISIBLE);
                b.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                b.ivData.setBackgroundResource(ConfigManager.getFallBgRight());
            } else {
                b.ivData.setVisibility(View.GONE);
                b.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
            }
        }
        b.tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_today() * 100d) + "%");
        b.tvBase.setText(entity.getBaseAssets());
        b.tvQuote.setText("/" + entity.getQuoteAssets());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(entity.getIconUrl()).apply(options).into(b.ivIcon);
        String[] priceVals = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
        b.tvPrice.setText(priceVals[0]);
        // For volume both parts are shown, with the unit appended straight after the number,
        // whereas the price shows only the amount.
        String[] vals = CoinPriceManager.formatNumberWithUnit((float) entity.getBaseVolume());
        /*成交量*/
        b.tvCapVolume.setText(vals[0] + vals[1]);
        /*交易所名称或币种名称*/
        if (mFromType == 3 || mFromType == 1) {
            if (ConfigManager.getLanguageSetting() == 0) {
                b.tvName.setText(TextUtils.isEmpty(entity.getExchangeNameCn()) ? entity.getExchangeName() : entity.getExchangeNameCn());
            } else {
                b.tvName.setText(entity.getExchangeName());
            }
        } else {
            if (ConfigManager.getLanguageSetting() == 0) {
                b.tvName.setText(TextUtils.isEmpty(entity.getCn_name()) ? entity.getEn_name() : entity.getCn_name());
            } else {
                b.tvName.setText(entity.getEn_name());
            }
        }
        b.tvType.setText(mContext.getResources().getString(R.string.home_volume));
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void renderChange(View view, MarketEntity entity) {
        if (view == null || entity.getChangeValue() == 0) {
            return;
        }
        TextView tvRate = view.findViewById(R.id.tv_rate);
        TextView tvCapVolume = view.findViewById(R.id.tv_cap_volume);
        ImageView ivData = view.findViewById(R.id.iv_data);
        TextView tvRelativePrice = view.findViewById(R.id.tv_relative_price);
        if (tvRate == null || tvCapVolume == null || ivData == null || tvRelativePrice == null) {
            return;
        }
        // This is set for both coin types. On coin rows renderCoinView has already hidden this
        // view.
        if (entity.getPrice() < 1) {
            tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice(), 8));
        } else {
            tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice()));
        }
        // The price view is a PriceTextView, because setChange below is specific to it.
        PriceTextView tvPrice = view.findViewById(R.id.tv_price);
        PriceFrameLayout flOption = view.findViewById(R.id.pfl_option);
        if (tvPrice == null) {
            return;
        }
        // These branches repeat the rate, price and volume rules of renderCoinView and
        // rendPairView, so a change to one must be made in both places.
        switch (entity.getCoinType()) {
            case 0:
                /*百分比*/
                if (percentParams.equals("24h")) {
                    if (entity.getPercent_change_24h() >= 0) {
                        if (entity.isK_line_enable()) {
                            ivData.setVisibility(View.VISIBLE);
                            tvRate.setBackgroundResource(ConfigManager.getRiseBgLeft());
                            ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
                        } else {
                            ivData.setVisibility(View.GONE);
                            tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                        }
                    } else {
                        if (entity.isK_line_enable()) {
                            ivData.setVisibility(View.VISIBLE);
                            tvRate.setBackgroundResource(ConfigManager.getFallBgLeft());
                            ivData.setBackgroundResource(ConfigManager.getFallBgRight());
                        } else {
                            ivData.setVisibility(View.GONE);
                            tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                        }
                    }
                    tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_24h() * 100d) + "%");
                } else {
                    if (entity.getPercent_change_today() >= 0) {
                        if (entity.isK_line_enable()) {
                            ivData.setVisibility(View.VISIBLE);
                            tvRate.setBackgroundResource(ConfigManager.getRiseBgLeft());
                            ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
                        } else {
                            ivData.setVisibility(View.GONE);
                            tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                        }
                    } else {
                        if (entity.isK_line_enable()) {
                            ivData.setVisibility(View.VISIBLE);
                            tvRate.setBackgroundResource(ConfigManager.getFallBgLeft());
                            ivData.setBackgroundResource(ConfigManager.getFallBgRight());
                        } else {
                            ivData.setVisibility(View.GONE);
                            tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                        }
                    }
                    tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_today() * 100d) + "%");
                }
                /*价格*/
                if (AppCfg.mPriceUnit.equals(entity.getSymbol())) {
                    tvPrice.setText("1.00000000");
                } else {
                    String[] vals = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
                    tvPrice.setText(vals[0]);
                }
                /*市值 成交量*/
                double capVolume;
                // Here, as in the full bind in renderCoinView, a supply of -1 falls back to the
                // 24-hour USD volume.
                if (entity.getAvailable_supply() == -1) {
                    capVolume = entity.getVolume_usd_24h();
                } else {
                    capVolume = entity.getAvailable_supply() * entity.getPrice_usd();
                }
                String[] s = CoinPriceManager.getAmountVolAndUnit(capVolume);
                tvCapVolume.setText(s[0]);
                break;
            case 1:
                /*百分比*/
                if (entity.getPercent_change_today() >= 0) {
                    if (entity.isK_line_enable()) {
                        ivData.setVisibility(View.VISIBLE);
                        tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                        ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
                    } else {
                        ivData.setVisibility(View.GONE);
                        tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                    }
                } else {
                    if (entity.isK_line_enable()) {
                        ivData.setVisibility(View.VISIBLE);
                        tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                        ivData.setBackgroundResource(ConfigManager.getFallBgRight());
                    } else {
                        ivData.setVisibility(View.GONE);
                        tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                    }
                }
                tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_today() * 100d) + "%");
                /*价格*/
                String[] priceVals = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
                tvPrice.setText(priceVals[0]);
                /*成交量*/
                String[] vals = CoinPriceManager.formatNumberWithUnit((float) entity.getBaseVolume());
                tvCapVolume.setText(vals[0] + vals[1]);
                break;
        }
        /*涨跌*/
        tvPrice.setChange(entity.getChangeValue());
        if (AppCfg.mNightMode == 0) {
            flOption.setChange(entity.getChangeValue());
        }
        // The change is cleared after use, so calling again with the same entity returns at the
        // first check until a new change is set.
        entity.setChangeValue(0);
    }

    @Override
    public int setLayId(ViewGroup parent, int pos) {
        return R.layout.item_home;
    }
}
