/*
 * Binds exchange (platform) rows into a recycler list: each row shows a logo, a localised name and
 * country, a summary line of pair count, 24h volume and net financial flow, and one inflated chip
 * per comma-separated tag. The language setting drives the name, the country and the tag text. An
 * optional JSON map read from the local database at construction, or replaced later through
 * setObject, turns the raw country value into display text for language 1.
 */
package com.torsalix.x_token.ui.view.platform.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemFragmentPlatformBinding;
import com.torsalix.x_token.databinding.ItemKeyWordBinding;
import com.torsalix.x_token.entity.PlatformEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter<PlatformEntity> {

    /**
     * Maps a raw country string to its display text. It is used only when the language setting is
     * 1, and it may be null, in which case the raw country is shown.
     */
    private JSONObject mObject;

    public void setObject(JSONObject object) {
        mObject = object;
    }

    public ExchangeAdapter(List<PlatformEntity> data, Context context) {
        super(data, context);
        // Loads the stored name map from the "name_data" table under key "14" and parses it.
        // setViews does not depend on the result being non-null.
        DBUtil  dbUtil = DBUtil.getInstance(mContext, 1);
        String nameJson = dbUtil.getStringFromDatabase("name_data", "14");
        mObject = JSON.parseObject(nameJson);
    }

    @Override
    public void setViews(ViewDataBinding binding, int position) {
        ItemFragmentPlatformBinding b = (ItemFragmentPlatformBinding) binding;
        PlatformEntity data = mData.get(position);

        //icon
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(data.getIcon()).apply(options).into(b.ivExchangeLogo);

        String country;
        // Language 0 and any unknown value show the Chinese name, falling back to the plain name
        // when it is empty, and the raw country. Language 1 shows the plain name and looks the
        // country up in mObject.
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                country = data.getCountry();
                b.tvExchangeName.setText(TextUtils.isEmpty(data.getNameCn()) ? data.getName() : data.getNameCn());
                break;
            case 1:
                b.tvExchangeName.setText(data.getName());
                //反查
                if (null == mObject) {
                    country = data.getCountry();
                } else {
                    country = mObject.getString(data.getCountry());
                    // A missing key or an empty mapped value falls back to the raw country, so a
                    // lookup miss never blanks the field.
                    if (TextUtils.isEmpty(country)) {
                        country = data.getCountry();
                    }
                }
                break;
            default:
                country = data.getCountry();
                b.tvExchangeName.setText(TextUtils.isEmpty(data.getNameCn()) ? data.getName() : data.getNameCn());
                break;
        }

        //国家
        String location = TextUtils.isEmpty(country) ? "-" : country;
        // An empty country from every branch is shown as "-".
        b.tvLocation.setText(location);

        //描述
        String[] volumeUnit = CoinPriceManager.getAmountVolAndUnit(data.getVolume24H());
        // Index 0 of the helper's result is the amount and index 1 is put in front of it, so the
        // displayed volume reads as the index-1 part followed by the amount.
        String volume = volumeUnit[1] + volumeUnit[0];
        String changeValue = CoinPriceManager.getAmountVolAndUnit(Math.abs(data.getFinanceIn()))[0];
        // A flow of exactly 0 gives an empty tail. Otherwise the magnitude is formatted from the
        // absolute value and the sign is added by hand. For example, -1500 becomes "-" plus the
        // price-unit symbol plus the formatted 1500 inside the item_exchange_des_last text.
        String desc = data.getFinanceIn() == 0 ? "" : mContext.getString(R.string.item_exchange_des_last, (data.getFinanceIn() >= 0.0 ? "" : "-") + CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit) + changeValue);
        String des = mContext.getString(R.string.item_exchange_des, data.getTickerNum(), volume, desc);
        b.tvDes.setText(des);

        //关键词
        String[] keyWords = data.getTag().split(",");
        // Recycled rows still hold the previous item's chips, so the container is emptied before
        // new ones are added.
        b.llContent.removeAllViews();
        // Splitting an empty tag gives one empty element. The row then keeps no chips and returns.
        if (keyWords.length == 1 && TextUtils.isEmpty(keyWords[0]))
            return;

        for (int i = 0; i < keyWords.length; i++) {
            // attachToRoot is true, so each inflated chip is added to llContent right away in tag
            // order.
            ItemKeyWordBinding binding1 = DataBindingUtil.inflate(mInflater, R.layout.item_key_word, b.llContent, true);
            String tv = keyWords[i];
            // Only language 1 rewrites the three known Chinese tags to English. Every other tag,
            // and every tag under any other language, is shown as stored.
            switch (ConfigManager.getLanguageSetting()) {
                case 1:
                    switch (tv) {
                        case "法币":
                            tv = "C2C";
                            break;
                        case "期货":
                            tv = "Futures";
                            break;
                        case "现货":
                            tv = "Actuals";
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            binding1.tvKeyword.setText(tv);
        }
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_fragment_platform;
    }

}
