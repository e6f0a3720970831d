/*
 * Binds each region in the list to the item_region row layout. Each row shows the region's name in
 * the language chosen in the config, its dialing code with a leading plus and its flag text.
 */
package com.torsalix.x_token.ui.view.basis.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemRegionBinding;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class RegionAdapter extends BaseAdapter<RegionEntity> {

    public RegionAdapter(List<RegionEntity> data, Context context) {
        super(data, context);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setViews(ViewDataBinding dataBinding, int position) {
        RegionEntity regionItem = mData.get(position);
        ItemRegionBinding itemBinding = (ItemRegionBinding) dataBinding;
        // A language setting of 0 selects the name from getNameCn, and every other value falls
        // back to getNameEn.
        if(ConfigManager.getLanguageSetting() == 0) {
            itemBinding.tvRegionName.setText(regionItem.getNameCn());
        } else {
            itemBinding.tvRegionName.setText(regionItem.getNameEn());
        }
        // A region code of 86 is shown as +86.
        itemBinding.tvRegionCode.setText("+" + regionItem.getRegionCode());
        itemBinding.tvRegionFlag.setText(regionItem.getFlag());
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        // Every view type uses this same row layout.
        return R.layout.item_region;
    }

}
