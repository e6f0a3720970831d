/*
 * Binds notice rows: title, localised coin name and a relative timestamp. A divider is shown above
 * the first row only.
 */
package com.torsalix.x_token.ui.view.platform.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemNoticeBinding;
import com.torsalix.x_token.entity.NoticeEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.DateManager;

import java.util.List;

public class NoticeAdapter extends BaseAdapter<NoticeEntity> {
    public NoticeAdapter(List<NoticeEntity> data, Context context) {
        super(data, context);
    }

    @Override
    public void setViews(ViewDataBinding binding, int position) {
        ItemNoticeBinding b = (ItemNoticeBinding) binding;
        NoticeEntity data = mData.get(position);

        // The divider is hidden explicitly on every other row so that a recycled first-row view
        // does not carry it down the list.
        b.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        b.tvTitle.setText(data.getTitle());
        // Language 0 prefers the Chinese coin name and falls back to English when it is empty.
        // Language 1 and any other value use English.
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                b.tvCoin.setText(TextUtils.isEmpty(data.getNameCn()) ? data.getNameEn() : data.getNameCn());
                break;
            case 1:
                b.tvCoin.setText(data.getNameEn());
                break;
            default:
                b.tvCoin.setText(data.getNameEn());
                break;
        }
        // The timestamp is turned into relative wording through DateManager, which uses the
        // adapter's context.
        b.tvTime.setText(DateManager.getRelativeTime(mContext, data.getTimestamp()));
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_notice;
    }

}
