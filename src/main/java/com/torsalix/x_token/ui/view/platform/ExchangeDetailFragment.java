/*
 * Shows an exchange's introduction, fee text and country, fetched by exchange id through the
 * presenter. handleExchangeIntroduce stores the entity. With language setting 1 it requests
 * localized text and renders when handleExchangeInternational answers; otherwise it renders the
 * entity's own text at once. setIntroduce wraps each text in an HTML page for Html.fromHtml, where
 * MyImageGetter loads images with Glide, scales them to the content width and swaps them into
 * placeholder drawables. UrlTouchListener highlights a pressed link and, on release, opens http(s)
 * links in BrowserActivity or runs the span's own click.
 */
package com.torsalix.x_token.ui.view.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.FragmentExchangeDetailBinding;
import com.torsalix.x_token.entity.ExchangeIntroduceEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeDetailContract;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeDetailPresenter;

import javax.inject.Inject;

public class ExchangeDetailFragment extends BaseFragment implements View.OnClickListener, ExchangeDetailContract.View {
    @Inject
    ExchangeDetailPresenter mPresenter;

    private FragmentExchangeDetailBinding mBinding;

    /**
     * Empty rather than null, so the TextUtils.isEmpty checks in getData and onClick work before
     * anything is set.
     */
    private String mExchangeId = "";
    private String mWebSiteUrl = "";

    /**
     * Both stay -1 until initParams measures them; the image callback uses mScreenWidth minus
     * mTotalPadding as the content width.
     */
    private int mScreenWidth = -1;
    private int mTotalPadding = -1;

    /**
     * Kept so setIntroduce can fall back to the entity's description and web_info when the
     * localized text is empty.
     */
    private ExchangeIntroduceEntity mEntity;

    /**
     * An alternative to setExchangeId: the id travels in the arguments bundle, and getData reads
     * it only when no id was set directly.
     */
    public static Fragment launch(String exchangeId) {
        Bundle bundle = new Bundle();
        bundle.putString("exchangeId", exchangeId);
        Fragment fragment = new ExchangeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setExchangeId(String exchangeId) {
        this.mExchangeId = exchangeId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_detail;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentExchangeDetailBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        mScreenWidth = DisplayUtil.getScreenWidth(mActivity);
        mTotalPadding = DisplayUtil.dp2px(mActivity, 32);
    }

    @Override
    public void getData() {
        // A value from setExchangeId wins; the bundle is consulted only when that value is empty,
        // with "" as the default.
        if (TextUtils.isEmpty(mExchangeId) && getArguments() != null) {
            mExchangeId = getArguments().getString("exchangeId", "");
        }
        mPresenter.getExchangeIntroduce(mExchangeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_web_site:
                // Nothing happens until an introduce response has supplied a non-empty website.
                if (TextUtils.isEmpty(mWebSiteUrl)) {
                    return;
                }
                BrowserActivity.launch(mActivity, mWebSiteUrl);
                break;
        }
    }

    @Override
    public void handleExchangeIntroduce(ExchangeIntroduceEntity entity) {
        mWebSiteUrl = entity.getWebsite();
        mEntity = entity;
        // Only setting 1 takes the localized path; every other value renders the entity's text
        // directly and shows the country as sent.
        if (ConfigManager.getLanguageSetting() == 1) {
            //国际化
            mPresenter.getInternationalExchange("en-us", mExchangeId);
            DBUtil db = DBUtil.getInstance(mActivity, 1);
            // The stored JSON is used as a map keyed by the entity's country string; a missing or
            // empty entry keeps the original country text.
            String jsonStr = db.getStringFromDatabase("name_data", "14");
            JSONObject nameData = JSON.parseObject(jsonStr);
            String tempCountryName = nameData.getString(entity.getCountry());
            String countryName;
            if (TextUtils.isEmpty(tempCountryName)) {
                countryName = entity.getCountry();
            } else {
                countryName = tempCountryName;
            }
            mBinding.ciCountry.setRightText(countryName);
        } else {
            // Null arguments make setIntroduce use the entity's own description and web_info.
            setIntroduce(null, null);
            mBinding.ciCountry.setRightText(entity.getCountry());
        }

    }

    @Override
    public void handleExchangeInternational(String introduction, String poundage) {
        setIntroduce(introduction, poundage);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setIntroduce(String introduction, String poundage) {
        // Without a stored entity there is no fallback text, so nothing is rendered.
        if (mEntity == null) {
            return;
        }
        String tempIntroduce = mEntity.getDescription();
        String tempPoundage = mEntity.getWeb_info();
        // Each field falls back on its own: a localized introduction paired with empty fee text
        // shows the localized introduction and the entity's web_info.
        if (TextUtils.isEmpty(introduction)) {
            introduction = tempIntroduce;
        }
        if (TextUtils.isEmpty(poundage)) {
            poundage = tempPoundage;
        }

        int web_color;
        if (AppCfg.mNightMode == 0)//日间
        {
            web_color = mActivity.getResources().getColor(R.color.color_white_web);
        } else {
            web_color = mActivity.getResources().getColor(R.color.color_black_web);
        }
        // Each TextView gets its own MyImageGetter, so a finished image load refreshes the view
        // that requested it.
        mBinding.tvIntroduce.setText(Html.fromHtml(wrapHtml(introduction, web_color),
                new MyImageGetter(mActivity, mBinding.tvIntroduce), null));
        mBinding.tvPoundage.setText(Html.fromHtml(wrapHtml(poundage, web_color),
                new MyImageGetter(mActivity, mBinding.tvPoundage), null));
        mBinding.tvIntroduce.setOnTouchListener(new UrlTouchListener());
        mBinding.tvPoundage.setOnTouchListener(new UrlTouchListener());
        mBinding.tvPoundage.setLinkTextColor(mActivity.getResources().getColor(R.color.link_color));
        mBinding.tvIntroduce.setLinkTextColor(mActivity.getResources().getColor(R.color.link_color));
    }

    private String wrapHtml(String bodyHTML, int color) {
        // Integer.toHexString drops leading zeros, giving 8 digits only when the alpha byte is at
        // least 0x10, so the string is padded to 8 and the two alpha digits are cut. For example,
        // 0xFF1A2B3C gives "ff1a2b3c" and then "1a2b3c", while 0x0A0B0C0D gives "a0b0c0d", padded
        // to "0a0b0c0d", then "0b0c0d".
        StringBuilder sb = new StringBuilder(Integer.toHexString(color));
        while (sb.length() < 8) {
            sb.insert(0, "0");
        }
        String rgba = "background: #" + sb.toString().substring(2);
        StringBuilder sb1 = new StringBuilder();
        sb1.append("<html>");
        sb1.append("<head>");
        sb1.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ");
        sb1.append("</head>");
        sb1.append("<body style=\"" + rgba + ";\">");
        sb1.append(bodyHTML);
        sb1.append("</body>");
        sb1.append("</html>");
        return sb1.toString();
    }

    /**
     * Returns a copy stretched to w by h, or null when the drawable is null, has a zero intrinsic
     * side, cannot be rasterised, or scaling throws. For example, a 400×300 image scaled to
     * 328×246 uses a factor of 0.82 on both axes.
     */
    private Drawable zoomDrawable(Drawable drawable, int w, int h) {

        if (drawable == null) {
            return null;
        }

        if (drawable.getIntrinsicHeight() == 0
                || drawable.getIntrinsicWidth() == 0) {
            return null;
        }

        //先拿到图片的宽高
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        //转成Bitmap类型
        Bitmap oldbmp = drawableToBitmap(drawable);

        if (oldbmp == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        // Casting to float before dividing keeps the fraction; integer division would give 0 for
        // any downscale.
        float scaleWidth = (float) w / width;
        float scaleHeight = (float) h / height;

        try {
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
            return new BitmapDrawable(null, newbmp);
        } catch (Exception e) {
            return null;
        }
    }

    public class MyImageGetter implements Html.ImageGetter {
        private Context context;
        private TextView textView;
        public MyImageGetter(Context context, TextView textView) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The placeholder is returned at once with no bitmap and empty bounds, and the Glide
            // callback fills it in later.
            final URLDrawable urlDrawable = new URLDrawable();

            // relative image paths are resolved against the static host
            if (!source.toUpperCase().trim().contains("HTTP")) {
                // Only sources with no "http" in any letter case get the prefix, so a path such as
                // "/img/a.png" is appended to the host.
                source = "https://static.host.example" + source;
            }

            Glide.with(context).load(source).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width;
                    int height;
                    int screenWidth;
                    // Both branches set the width to the content width, so wider images shrink and
                    // narrower ones are enlarged; the height keeps the aspect ratio and is at
                    // least 1. For example, a content width of 984 and a 600×400 image give a
                    // factor of 1.64 and a height of 656.
                    if (resource.getIntrinsicWidth() > ExchangeDetailFragment.this.mScreenWidth - mTotalPadding) {
                        width = ExchangeDetailFragment.this.mScreenWidth - mTotalPadding;
                        float w = (float) width / resource.getIntrinsicWidth();
                        int tempHeight = (int) (w * resource.getIntrinsicHeight());
                        height = 0 == tempHeight ? 1 : tempHeight;
                        screenWidth = width;
                    } else {
                        width = ExchangeDetailFragment.this.mScreenWidth - mTotalPadding;
                        float w = (float) width / resource.getIntrinsicWidth();
                        int tempHeight = (int) (w * resource.getIntrinsicHeight());
                        height = 0 == tempHeight ? 1 : tempHeight;
                        screenWidth = width;
                    }

                    resource.setBounds(0, 0, screenWidth, height);
                    // A null result (zero size or failed rasterising) leaves the placeholder
                    // empty.
                    Drawable drawable = zoomDrawable(resource, screenWidth, height);
                    if (drawable == null) {
                        return;
                    }
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    // Giving the placeholder the scaled bitmap and new bounds, then setting the
                    // same text again, makes the TextView lay out its spans anew so the image
                    // takes its real size.
                    urlDrawable.bitmap = bd.getBitmap();
                    urlDrawable.setBounds(0, 0, screenWidth, height);
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            });
            return urlDrawable;
        }

        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            /**
             * Draws the scaled bitmap at the top-left once the Glide callback has supplied it;
             * before that, no bitmap is drawn.
             */
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }

    }

    /**
     * Drawable转换成Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable == null) {
            return null;
        }

        if (drawable.getIntrinsicHeight() == 0
                || drawable.getIntrinsicWidth() == 0) {
            return null;
        }

        //取drawable的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        //取drawable的颜色格
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        // Non-opaque drawables keep an alpha channel with ARGB_8888, while opaque ones use RGB_565
        // at half the memory per pixel; any Exception while creating or drawing gives null.
        try {
            //建立对应的bitmap
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);

            //建立对应的canvas
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap size before drawing, or the drawable would paint at
            // whatever bounds it already had.
            drawable.setBounds(0, 0, w, h);

            //把drawable内容画到画布中
            drawable.draw(canvas);

            return bitmap;

        } catch (Exception e) {
            return null;
        }
    }


    public class UrlTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns true only when a press or release lands on a clickable span; all other
            // touches return false.
            boolean result = false;
            boolean isClick = false;
            int action = event.getAction();
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            // Works on a copy of the text, and changes reach the screen only through
            // widget.setText(spannable).
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            if (MotionEvent.ACTION_UP != action && MotionEvent.ACTION_DOWN != action) {
                isClick = false;
                result = false;
            }
            if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_DOWN == action) {
                isClick = true;
            }
            if (isClick == true) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point to text-layout coordinates by removing padding and
                // adding scroll; for example, y=120 with 20 px top padding and 50 px scrolled maps
                // to y=150.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-length range at off returns the spans covering that character.
                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        result = true;
                        int start;
                        int end;
                        // On press, the whole span gets a press_link background.
                        if (MotionEvent.ACTION_DOWN == action) {
                            start = ((Spanned) text).getSpanStart(link[0]);
                            end = ((Spanned) text).getSpanEnd(link[0]);
                            int mbgColor = v.getResources().getColor(R.color.press_link);
                            BackgroundColorSpan bgSpan = new BackgroundColorSpan(mbgColor);
                            spannable.setSpan(bgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            widget.setText(spannable);
                        }

                        if (MotionEvent.ACTION_UP == action) {
                            BackgroundColorSpan[] bgSpans = spannable.getSpans(off, off, BackgroundColorSpan.class);
                            if (bgSpans.length != 0) {
                                spannable.removeSpan(bgSpans[0]);
                                widget.setText(spannable);
                            }

                            URLSpan[] urlSpans = spannable.getSpans(off, off, URLSpan.class);
                            String javascript = urlSpans[0].getURL();
                            if (javascript.toUpperCase().contains("HTTP://") ||
                                    javascript.toUpperCase().contains("HTTPS://")) {
                                BrowserActivity.launch(mActivity, javascript);
                            } else {
                                if (!TextUtils.isEmpty(javascript)) {
                                    try {
                                        link[0].onClick(v);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Cancel or release clears the first highlight anywhere in the text, which covers a
            // finger that slid off the link before lifting.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] bgSpans = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
                if (bgSpans.length != 0) {
                    spannable.removeSpan(bgSpans[0]);
                    widget.setText(spannable);
                }
            }
            return result;
        }
    }

}
