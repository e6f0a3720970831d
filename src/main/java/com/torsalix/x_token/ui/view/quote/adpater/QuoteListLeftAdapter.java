/*
 * Binds the pinned left column of the quote list, where each row shows a localized coin name, the
 * coin symbol and an icon loaded with Glide.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemQuoteListLeftItemBinding;
import com.torsalix.x_token.entity.QuoteListEntity;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class QuoteListLeftAdapter extends BaseAdapter<QuoteListEntity> {
    public QuoteListLeftAdapter(List<QuoteListEntity> data, Context context) {
        super(data, context);
    }

    @Override
    public void setViews(ViewDataBinding binding, int position) {
        ItemQuoteListLeftItemBinding dBinding = (ItemQuoteListLeftItemBinding) binding;
        //设置交易区名称
        QuoteListEntity entity = mData.get(position);
        String name;
        // In language 0 an empty Chinese name falls back to the English one; in every other
        // language the English name is shown.
        if (ConfigManager.getLanguageSetting() == 0) {
            name = TextUtils.isEmpty(entity.getCn_name()) ? entity.getEn_name() : entity.getCn_name();
        } else {
            name = entity.getEn_name();
        }
        dBinding.tvName.setText(name);
        // The user icon drawable shows as a placeholder until Glide finishes loading the entity's
        // icon into the ImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(entity.getIcon()).apply(options).into(dBinding.ivIcon);
        dBinding.tvSymbol.setText(entity.getSymbol());
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quote_list_left_item;
    }
}
