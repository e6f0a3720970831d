/*
 * Fills the name column of the category list: each IdeaEntity row shows its Chinese name when the
 * language setting is 0 and its English name otherwise.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemQuoteLeftNameItemBinding;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class QuoteCateNameAdapter extends BaseAdapter<IdeaEntity> {
    public QuoteCateNameAdapter(List<IdeaEntity> data, Context context) {
        super(data, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        IdeaEntity entity = mData.get(position);
        ItemQuoteLeftNameItemBinding cateBinding = (ItemQuoteLeftNameItemBinding) binding;
        int languageSetting = ConfigManager.getLanguageSetting();
        // The language setting is read on every bind, so after it changes, rows show the other
        // name once they are rebound.
        cateBinding.tvName.setText(languageSetting == 0 ? entity.getCn_name() : entity.getEn_name());
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quote_left_name_item;
    }
}
