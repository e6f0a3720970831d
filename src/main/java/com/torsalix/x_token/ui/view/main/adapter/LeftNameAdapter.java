/*
 * Fills the fixed left column of the full-screen market table, one row per MarketEntity with rank,
 * icon, symbol and a localized name, using the item_market_full_screen_item_header layout. The
 * name language follows ConfigManager's language setting, and night colours are applied only when
 * AppCfg.mNightMode is 1.
 */
package com.torsalix.x_token.ui.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemMarketFullScreenItemHeaderBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class LeftNameAdapter extends BaseAdapter<MarketEntity> {

    public LeftNameAdapter(List<MarketEntity> data, Context context) {
        super(data, context);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_market_full_screen_item_header;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        MarketEntity entity = mData.get(position);
        ItemMarketFullScreenItemHeaderBinding dataBinding = (ItemMarketFullScreenItemHeaderBinding) binding;

        // Concatenating with an empty string turns the numeric rank into text, so setText does not
        // treat it as a resource id.
        dataBinding.tvRank.setText(entity.getRank() + "");

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext)
                .load(entity.getIconUrl())
                .apply(requestOptions)
                .into(dataBinding.ivCoinLogo);

        dataBinding.tvSymbol.setText(entity.getSymbol());

        // Setting 0 prefers the Chinese name and falls back to the English one when it is empty.
        // Setting 1 always uses English. Any other value sets no name here.
        switch (ConfigManager.getLanguageSetting()) {
            case 0: {
                if (TextUtils.isEmpty(entity.getCn_name())) {
                    dataBinding.tvName.setText(entity.getEn_name());
                } else {
                    dataBinding.tvName.setText(entity.getCn_name());
                }
                break;
            }

            case 1: {
                dataBinding.tvName.setText(entity.getEn_name());
                break;
            }
        }

        // Only night mode overrides colours. In any other mode nothing is set here, so the colours
        // come from the layout.
        if (AppCfg.mNightMode == 1) {
            dataBinding.tvRank.setTextColor(mContext.getResources().getColor(R.color.market_title_weak_black_night));
            dataBinding.tvName.setTextColor(mContext.getResources().getColor(R.color.market_title_weak_black_night));
            dataBinding.tvSymbol.setTextColor(mContext.getResources().getColor(R.color.text_strong_night));
            dataBinding.getRoot().setBackgroundColor(mContext.getResources().getColor(R.color.bg_common_night));
            dataBinding.divider.setBackgroundColor(mContext.getResources().getColor(R.color.divider_night));
        }

    }

}
