/*
 * Flexbox row that turns a comma-separated string of addresses into link items inflated from
 * item_coin_info_link through data binding. Each item shows the titleRes text, numbered from the
 * second item on, and opens its address in BrowserActivity when tapped. An empty or null string
 * produces one placeholder item showing "--" instead. Every instance gets 10 dp of top and bottom
 * padding on creation.
 */
package com.torsalix.x_token.ui.widgt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemCoinInfoLinkBinding;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;

/**
 * 展示以逗号分割的多个网址，每个网址样式一样，点击后在浏览器界面打开
 */
public class UrlLinearLayout extends FlexboxLayout {

    private Context mContext;
    private String[] mUrls;

    public UrlLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public UrlLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UrlLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each call appends items after any existing children, and nothing is removed here; mUrls
     * holds the most recent split.
     */
    @SuppressLint("SetTextI18n")
    public void setData(String urls, int titleRes) {
        //判空
        if (TextUtils.isEmpty(urls)) {
            ItemCoinInfoLinkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.item_coin_info_link, UrlLinearLayout.this, true);
            binding.divider.setVisibility(View.GONE);// 隐藏小划线
            binding.tvName.setText("--");
            binding.tvName.setTextColor(getResources().getColor(R.color.text_strong));
            return;
        }
        // String.split drops trailing empty entries, so "a,b," gives two items. A blank between
        // commas remains, so "a,,b" gives three items, and a tap on the middle one does nothing.
        mUrls = urls.split(",");
        for (int i = 0; i < mUrls.length; i++) {
            final ItemCoinInfoLinkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.item_coin_info_link, UrlLinearLayout.this, true);
            //拼接TextView的内容
            if (i == 0)
                binding.tvName.setText(mContext.getResources().getString(titleRes));
            else
                binding.tvName.setText(mContext.getResources().getString(titleRes) + (i + 1));
            //如果多于一个网址，则要加灰色分割线
            if (i != 0) {
                binding.divider.setVisibility(View.VISIBLE);// 显示小划线
            } else {
                binding.divider.setVisibility(View.GONE);
            }
            //设置网址样式
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_blue));
            binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            // Copied to a final local so that the listener reads this item's address from mUrls at
            // click time.
            final int position = i;
            //设置点击事件
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = mUrls[position];
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The cast requires this view to have been created with an Activity context;
                    // any other context throws ClassCastException on click.
                    BrowserActivity.launch((Activity) mContext,url);
                }
            });
        }
    }

    private void init(final Context context) {
        mContext = context;
        setPadding(0, DisplayUtil.dp2px(context, 10), 0, DisplayUtil.dp2px(context, 10));
    }

}
