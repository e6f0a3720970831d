/*
 * Converts an amount into display text for a price unit (CNY, USD, BTC or ETH) and pairs it with
 * that unit's symbol. Conversion reads the shared rate table in AppCfg.mRateEntity: the CNY branch
 * multiplies by the legal CNY rate, the BTC and ETH branches divide by the coin rate, and USD
 * passes the amount through unchanged. The overloads without a unit argument use
 * AppCfg.mPriceUnit, so the unit and rate table must be set before converting. Volume variants
 * first split the number into a value and a magnitude suffix through formatNumberWithUnit, whose
 * wording follows the language stored by ConfigManager.
 */
package com.torsalix.x_token.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;

/**
 * 各种币种的价格管理类
 */
public class CoinPriceManager {
    public static String[] getAmountAndUnit(double amount) {
        return getAmountAndUnit(amount, AppCfg.mPriceUnit);
    }

    /**
     * Returns {formatted value, symbol}. A null or empty unit falls back to CNY; a code matching
     * no case leaves the value empty with the default symbol, e.g. "EUR" gives {"", "¥"}.
     */
    public static String[] getAmountAndUnit(double amount, String unit) {
        String value = "";
        String unitSym = "¥";

        if (TextUtils.isEmpty(unit)) {
            unit = "CNY";
        }
        switch (unit) {
            case "CNY":
                // Converted magnitudes under 1 get 6 decimals; with a rate of 7, amount 0.1 gives
                // 0.7 and takes this branch, while 0.5 gives 3.5 and uses formatThousands.
                if (Math.abs(amount * AppCfg.mRateEntity.getLegal_rate().getCNY()) < 1) {
                    value = TextUtil.formatThousandsOnly(amount * AppCfg.mRateEntity.getLegal_rate().getCNY(), 6);
                } else {
                    value = TextUtil.formatThousands(amount * AppCfg.mRateEntity.getLegal_rate().getCNY());
                }
                unitSym = "¥";
                break;
            case "USD":
                // No rate is applied, so the small-value test uses the raw amount.
                if (Math.abs(amount) < 1) {
                    value = TextUtil.formatThousandsOnly(amount, 6);
                } else {
                    value = TextUtil.formatThousands(amount);
                }

                unitSym = "$";
                break;
            case "BTC":
                double btc = AppCfg.mRateEntity.getCoin_rate().getBTC();
                // A zero coin rate would divide to Infinity or NaN, so "--" is shown instead.
                if (btc != 0) {
                    double d = amount / btc;
                    // Only magnitudes strictly above 100 get thousands formatting; exactly 100.0
                    // still goes to formatePrice(d, 8).
                    if (Math.abs(d) > 100) {
                        value = TextUtil.formatThousands(d);
                    } else {
                        value = TextUtil.formatePrice(d, 8);
                    }
                } else {
                    value = "--";
                }

                unitSym = "฿";
                break;
            case "ETH":
                double eth = AppCfg.mRateEntity.getCoin_rate().getETH();
                if (eth != 0) {
                    double d = amount / eth;
                    if (Math.abs(d) > 100) {
                        value = TextUtil.formatThousands(d);
                    } else {
                        value = TextUtil.formatePrice(d, 8);
                    }
                } else {
                    value = "--";
                }
                unitSym = "Ξ";
                break;
        }
        return new String[]{value, unitSym};
    }

    public static String[] getAmountVolAndUnit(double amount) {
        return getAmountVolAndUnit(amount, AppCfg.mPriceUnit);
    }


    /**
     * Same unit handling as getAmountAndUnit, but formatNumberWithUnit splits the value into a
     * number and a magnitude suffix, and the suffix is appended after the number is formatted.
     */
    public static String[] getAmountVolAndUnit(double amount, String unit) {
        String value = "";
        String unitSym = "¥";
        if (TextUtils.isEmpty(unit)) {
            unit = "CNY";
        }
        switch (unit) {
            case "CNY":
                unitSym = "¥";
                String[] volArray = formatNumberWithUnit(amount * AppCfg.mRateEntity.getLegal_rate().getCNY());

                // The under-1 test uses the unsplit converted amount, not volArray[0], so the
                // decimal count follows the real size of the value.
                if (Math.abs(amount * AppCfg.mRateEntity.getLegal_rate().getCNY()) < 1) {
                    value = TextUtil.formatePrice(volArray[0], 6) + volArray[1];
                } else {
                    value = TextUtil.formatThousands(volArray[0]) + volArray[1];
                }
                break;
            case "USD":
                unitSym = "$";
                String[] cvamountArray = formatNumberWithUnit(amount);

                if (Math.abs(amount) < 1) {
                    value = TextUtil.formatePrice(cvamountArray[0], 6) + cvamountArray[1];
                } else {
                    value = TextUtil.formatThousands(cvamountArray[0]) + cvamountArray[1];
                }
                break;
            case "BTC":
                double btc = AppCfg.mRateEntity.getCoin_rate().getBTC();

                unitSym = "฿";
                if (btc != 0) {
                    double d = amount / btc;
                    String[] btcVolArray = formatNumberWithUnit(d);
                    // Coin volumes below 1 keep 8 decimals; there is no 100 threshold here, so any
                    // value of 1 or more uses thousands formatting.
                    if (Math.abs(d) < 1) {
                        value = TextUtil.formatePrice(btcVolArray[0], 8) + btcVolArray[1];
                    } else {
                        value = TextUtil.formatThousands(btcVolArray[0]) + btcVolArray[1];
                    }
                } else {
                    value = "--";
                }
                break;
            case "ETH":
                double eth = AppCfg.mRateEntity.getCoin_rate().getETH();
                unitSym = "Ξ";

                if (eth != 0) {
                    double d = amount / eth;
                    String[] ethVolArray = formatNumberWithUnit(d);
                    if (Math.abs(d) < 1) {
                        value = TextUtil.formatePrice(ethVolArray[0], 8) + ethVolArray[1];
                    } else {
                        value = TextUtil.formatThousands(ethVolArray[0]) + ethVolArray[1];
                    }
                } else {
                    value = "--";
                }
                break;
        }

        return new String[]{value, unitSym};
    }

    /**
     * 获取当前的单位符号
     */
    public static String getUnitSymbol() {
        String unitSym = "";
        // A null AppCfg.mPriceUnit makes the String switch throw NullPointerException; an
        // unrecognised code returns an empty string, not the ¥ default the formatters use.
        switch (AppCfg.mPriceUnit) {
            case "CNY":
                unitSym = "¥";
                break;
            case "USD":
                unitSym = "$";
                break;
            case "BTC":
                unitSym = "฿";
                break;
            case "ETH":
                unitSym = "Ξ";
                break;
        }
        return unitSym;
    }

    /**
     * 获取指定单位的符号
     */
    public static String getUnitSymbol(String unit) {
        String unitSym = "";
        switch (unit) {
            case "CNY":
                unitSym = "¥";
                break;
            case "USD":
                unitSym = "$";
                break;
            case "BTC":
                unitSym = "฿";
                break;
            case "ETH":
                unitSym = "Ξ";
                break;
        }
        return unitSym;
    }

    /**
     * 格式化数字,根据语言设定使用中文或英文的单位
     *
     * @return 0 为数字, 1 为单位
     */
    public static String[] formatNumberWithUnit(double amount) {
        // Any stored language other than 0, including the -1 returned when none was saved, selects
        // the English-style formatter.
        if (ConfigManager.getLanguageSetting() != 0) {
            return TextUtil.formatVolEn(amount);
        } else {
            return TextUtil.formatVol(amount);
        }
    }

    /**
     * 格式化金额,法币与其他类型保留的小数位不同
     */
    public static String formatNumber(double amount, String type) {
        String value = "";
        // Null or empty type becomes "none", which matches no case and falls to the default
        // branch.
        if (TextUtils.isEmpty(type)) {
            type = "none";
        }
        switch (type) {
            case "CNY":
            case "USD":
                // Fiat amounts under 1 keep 6 decimals, others 2; e.g. 0.25 gives
                // formatePrice(0.25, 6) and 12.5 gives formatePrice(12.5, 2).
                if (Math.abs(amount) < 1) {
                    value = TextUtil.formatePrice(amount, 6);
                } else {
                    value = TextUtil.formatePrice(amount, 2);
                }
                break;
            default:
                // Any non-fiat type, known coin or not, keeps 8 decimals below 1 and 2 otherwise.
                if (Math.abs(amount) < 1) {
                    value = TextUtil.formatePrice(amount, 8);
                } else {
                    value = TextUtil.formatePrice(amount, 2);
                }
                break;
        }

        return value;
    }

    public static String getHeaderUnitStr(Activity activity) {
        return String.format(activity.getString(R.string.market_coin_price), getUnitSymbol());
    }

    public static float getRateByUnit(String type) {
        float rate = 1.0f;

        // Empty input and, through the unmatched switch, any unknown code both yield 1.0f, so a
        // caller multiplying by it leaves the amount unchanged.
        if (TextUtils.isEmpty(type)) {
            return rate;
        }
        switch (type) {
            case "CNY":
                rate = AppCfg.mRateEntity.getLegal_rate().getCNY();
                break;
            case "USD":
                rate = AppCfg.mRateEntity.getLegal_rate().getUSD();
                break;
            case "BTC":
                rate = AppCfg.mRateEntity.getCoin_rate().getBTC();

                break;
            case "ETH":
                rate = AppCfg.mRateEntity.getCoin_rate().getETH();
                break;
        }
        return rate;
    }
}
