/*
 * Shows one notice. The list entry arrives as JSON and fills the title, coin name, relative time
 * and a tip whose clickable part opens the notice's origin URL in the in-app browser. getData then
 * asks the presenter for the full notice by id, and handleNoticeDetail renders its HTML body into
 * a TextView. Images in that HTML are loaded asynchronously by MyImageGetter, scaled to the screen
 * width minus padding, and put into placeholder drawables; the text is then set again so the
 * layout uses the new sizes. UrlTouchListener highlights pressed body links and routes taps to the
 * browser or to the span's own handler.
 */
package com.torsalix.x_token.ui.view.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityNoticeDetailBinding;
import com.torsalix.x_token.entity.NoticeEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.DateManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.platform.contract.NoticeDetailContract;
import com.torsalix.x_token.ui.view.platform.presenter.NoticeDetailPresenter;
import com.torsalix.x_token.util.NoLineClickSpan;

import javax.inject.Inject;

/**
 * 交易所公告
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener, NoticeDetailContract.View {

    @Inject
    NoticeDetailPresenter mPresenter;
    private ActivityNoticeDetailBinding mBinding;
    private NoticeEntity mEntity;
    private String mOriginalUrl;

    /**
     * The entity travels as a JSON string under the "entity" extra, and initParams parses it back
     * with the same key, so both sides must use that key.
     */
    public static void launch(Activity mActivity, String entityJson) {
        Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
        intent.putExtra("entity", entityJson);
        mActivity.startActivity(intent);
        BaseActivity.openAnimHorizontal(mActivity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityNoticeDetailBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        mEntity = JSON.parseObject(getIntent().getStringExtra("entity"), NoticeEntity.class);
        // The screen width and 32dp of horizontal padding, converted to pixels, give the width
        // that every body image is scaled to.
        mScreenWidth = DisplayUtil.getScreenWidth(mActivity);
        mTotalPadding = DisplayUtil.dp2px(mActivity, 32.0F);
    }

    @Override
    public void initViews() {
        //标题
        mBinding.tvTitle.setText(mEntity.getTitle());
        mBinding.tvAppbarTitle.setText(mEntity.getTitle());
        // Language 0 shows the Chinese coin name and falls back to the English one when it is
        // empty; every other setting shows the English name.
        switch (ConfigManager.getLanguageSetting()) {
            case 0://简体中文
                if (TextUtils.isEmpty(mEntity.getNameCn())) {
                    mBinding.tvCoin.setText(mEntity.getNameEn());
                    break;
                }
                mBinding.tvCoin.setText(mEntity.getNameCn());
                break;
            case 1://英文
                mBinding.tvCoin.setText(mEntity.getNameEn());
                break;
            default:
                mBinding.tvCoin.setText(mEntity.getNameEn());
                break;
        }
        mBinding.tvTime.setText(DateManager.getRelativeTime(mActivity, mEntity.getTimestamp()));
        String tip = mActivity.getString(R.string.notice_detail_tip);
        SpannableString ss = new SpannableString(tip);
        // fixme 最好改成function，不要把前面xx：．．和后面的tip_click关联
        String clickTip = mActivity.getString(R.string.notice_detail_tip_click);
        // The click span covers the first occurrence of the click text inside the full tip string,
        // so the two string resources have to stay consistent with each other.
        int start = tip.indexOf(clickTip);
        ss.setSpan(new NoLineClickSpan("#2E7DE6") {
            @Override
            public void onClick(View widget) {
                // This reads mEntity when the tap happens, so once handleNoticeDetail has replaced
                // it, the detailed entity's origin URL is used. An empty URL makes the tap do
                // nothing.
                String originUrl = mEntity.getOriginUrl();
                if (TextUtils.isEmpty(originUrl)) {
                    return;
                }
                // An origin URL that does not start with "http" is treated as a path and prefixed
                // with the fixed static host.
                if (!originUrl.startsWith("http")) {
                    originUrl = "https://static.example" + originUrl;
                }
                BrowserActivity.launch(mActivity, originUrl);
            }
        }, start, start + clickTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvTip.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mBinding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void getData() {
        // Requests the full notice using the id of the entity that came from the intent.
        mPresenter.getNoticeDetail(mEntity.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            backAction();
        }
    }

    @Override
    public void handleNoticeDetail(NoticeEntity entity) {
        // A null result leaves the list entity and the current view as they are.
        if (entity == null) {
            return;
        }
        this.mEntity = entity;
        //具体内容
        int bgColorId;
        // Night mode 0 picks the light web background and any other value picks the dark one; the
        // resolved color int is written into the HTML body style.
        if(AppCfg.mNightMode == 0) {
            bgColorId = R.color.color_white_web;
        } else {
            bgColorId = R.color.color_black_web;
        }
        // While parsing, Html.fromHtml calls MyImageGetter once per img tag and gets back
        // placeholders that are filled in later.
        mBinding.tvPoundage.setText(Html.fromHtml(wrapHtml(entity.getHtmlContent(), mActivity.getResources().getColor(bgColorId)), new MyImageGetter(mActivity, mBinding.tvPoundage), null));
        // The touch listener handles link highlight and navigation for the body itself, instead of
        // using a movement method.
        mBinding.tvPoundage.setOnTouchListener(new UrlTouchListener());
        mBinding.tvPoundage.setLinkTextColor(mActivity.getResources().getColor(R.color.link_color));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing animation pairs with the opening one started in
        // launch.
        closeAnimHorizontal(mActivity);
    }

    // 在html前就加上<body>标签，并且设置好背景颜色,由于要加#号所以截掉argb中的a值
    private String wrapHtml(String html,int bgColorId) {
        // Integer.toHexString drops leading zeros, so the string is left-padded to eight digits
        // before the alpha pair is cut off. For example, 0xFFFFFFFF gives "ffffffff" and then
        // "ffffff". 0x00AB12CD gives "ab12cd", which is padded to "00ab12cd" and then cut back to
        // "ab12cd".
        StringBuilder colorStr = new StringBuilder(Integer.toHexString(bgColorId));
        while (colorStr.length() < 8) {
            colorStr.insert(0, "0");
        }
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0"
                + ", user-scalable=no\"> "
                + "</head><body style=\"background: #" + colorStr.toString().substring(2) + ";\">"
                + html
                + "</body></html>";
    }

    /**
     * Both fields start at -1 and are set in initParams, and image scaling in MyImageGetter reads
     * them, so initParams must run before any image finishes loading.
     */
    private int mScreenWidth = -1, mTotalPadding = -1;

    // 默认是会把图片缩放到文本框大小，而gif不会被缩放
    // 不限制大小不好，有些图特别长，会把其它元素都挤出去，如果把图片大小限制在文本框范围内理论上是能完全显示所有图片元素的
    public class MyImageGetter implements Html.ImageGetter {

        private Context context;
        private TextView textView;
        public MyImageGetter(Context context, TextView textView) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returns an empty URLDrawable at once so parsing can go on; Glide loads the image
            // asynchronously, and the callback fills in this same object.
            final URLDrawable urlDrawable = new URLDrawable();
            String url = source;
            // A source that contains "HTTP" nowhere, in any letter case, is treated as a relative
            // path and prefixed with the static host.
            if (!url.toUpperCase().trim().contains("HTTP")) {
                url = "https://static.example" + source;
            }
            Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int srcHeight;
                    int srcWidth;
                    int w = resource.getIntrinsicWidth();
                    // Both branches set the width to the full available width and scale the height
                    // by the same factor, so narrow images are enlarged as well as wide ones
                    // reduced. With 984 px available, a 1968x500 image becomes 984x250 and a
                    // 492x100 image becomes 984x200. A height that rounds down to 0 becomes 1.
                    if (w > mScreenWidth - mTotalPadding) {
                        srcWidth = mScreenWidth - mTotalPadding;
                        float scale = (float) (mScreenWidth - mTotalPadding) / resource.getIntrinsicWidth();
                        srcHeight = (int)(scale * resource.getIntrinsicHeight());
                        srcHeight = (srcHeight == 0) ? 1 : srcHeight;
                        resource.setBounds(0, 0, srcWidth, srcHeight);
                    } else {
                        srcWidth = mScreenWidth - mTotalPadding;
                        float scale = (float) (mScreenWidth - mTotalPadding) / resource.getIntrinsicWidth();
                        srcHeight = (int)(scale * resource.getIntrinsicHeight());
                        srcHeight = (srcHeight == 0) ? 1 : srcHeight;
                        resource.setBounds(0, 0, srcWidth, srcHeight);
                    }
                    // zoomDrawable returns null when the drawable has a zero dimension or cannot
                    // be converted, and the placeholder then stays empty.
                    Drawable drawable = zoomDrawable(resource, srcWidth, srcHeight);
                    if (drawable == null) {
                        return;
                    }
                    // Every non-null result of zoomDrawable is a BitmapDrawable, so this cast
                    // holds.
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    urlDrawable.bitmap = bd.getBitmap();
                    // The placeholder gets its final bounds, and setting the same text again makes
                    // the TextView lay out the spans again with the new image height.
                    urlDrawable.setBounds(0, 0, srcWidth, srcHeight);
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            });
            return urlDrawable;
        }

        /**
         * A placeholder that draws nothing extra until bitmap is assigned, then draws that bitmap
         * at its top-left corner with the drawable's own paint.
         */
        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            public URLDrawable() {
            }

            @Override
            public void draw(@NonNull Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }

    /**
     * Renders the drawable at its intrinsic size, then Bitmap.createBitmap applies a filtered
     * matrix of w/width by h/height. Scaling 1968x500 to 984x250 uses 0.5 for both factors. A zero
     * dimension or any failure gives null.
     */
    private Drawable zoomDrawable(Drawable drawable, int w, int h) {
        if (drawable == null) {
            return null;
        }
        if (drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        if (oldbmp == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        try {
            matrix.postScale(scaleWidth, scaleHeight);
            BitmapDrawable newbmp = new BitmapDrawable(null, Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true));
            return newbmp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * drawable转换成bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        try {
            // Opaque drawables use RGB_565, which takes half the memory per pixel of ARGB_8888;
            // anything with transparency keeps ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width,
                    height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds are reset to the intrinsic size so the drawable fills the bitmap exactly,
            // which overrides the scaled bounds set before the call; the scaling itself happens
            // afterwards in zoomDrawable.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    // 正文中链接的按下高亮与点击跳转
    public class UrlTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            boolean res = false;
            Object text = widget.getText();
            // Each event works on a fresh Spannable copy of the current text, and changes only
            // take effect through setText(buffer); that is how the highlight added on down is
            // still there at up.
            Spannable buffer = Spannable.Factory.getInstance().newSpannable((CharSequence) text);
            int action = event.getAction();
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // The touch point is moved into text-layout coordinates by taking away the padding
                // and adding the scroll, then mapped to a line and a character offset.
                int x = (int)event.getX();
                int y = (int)event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    // res becomes true only when the touch lands on a clickable span, so touches
                    // elsewhere return false and are left to the TextView.
                    if (link.length != 0) {
                        // 设置背景颜色
                        res = true;
                        if (action == MotionEvent.ACTION_DOWN) {
                            Spanned span = (Spanned) text;
                            int start = span.getSpanStart(link[0]);
                            int end = span.getSpanEnd(link[0]);
                            // The highlight covers the whole span range, taken from the text as it
                            // was when the event arrived.
                            buffer.setSpan(new BackgroundColorSpan(v.getResources().getColor(R.color.press_link)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            widget.setText(buffer);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            BackgroundColorSpan[] bcs = buffer.getSpans(off, off, BackgroundColorSpan.class);
                            // 移除背景颜色
                            if (bcs.length != 0) {
                                buffer.removeSpan(bcs[0]);
                                widget.setText(buffer);
                            }
                            URLSpan[] urls = buffer.getSpans(off, off, URLSpan.class);
                            String url = urls[0].getURL();
                            String tmp = url.toUpperCase();
                            // 打开外部链接
                            if (tmp.contains("HTTP://") || tmp.contains("HTTPS://")) {
                                BrowserActivity.launch(mActivity, url);
                            } else {
                                if (!TextUtils.isEmpty(url)) {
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
            // Both cancel and up clear the first highlight found anywhere in the text, so a press
            // that slides off a link still loses its highlight.
            if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                // 移除背景颜色
                BackgroundColorSpan[] bcs = buffer.getSpans(0, text.toString().length(), BackgroundColorSpan.class);
                if (bcs.length != 0) {
                    buffer.removeSpan(bcs[0]);
                    widget.setText(buffer);
                }
            }
            return res;
        }
    }
}
