/*
 * Draws a horizontal split bar. The left part's length is the left share of left plus right, and
 * the right part fills the rest. Two labelled values sit inside the bar, a marker line and hollow
 * circle hang from the split point, and a label and value are centred under the marker. setData
 * stores the values, computes the shares and the pixel sizes, then invalidates. onDraw draws
 * nothing until setData has set a non-zero padding and the bottom text is non-empty. All drawing
 * shares one Paint and one Rect, so colour, style and measured bounds are set again before each
 * use.
 */
package com.torsalix.x_token.ui.view.assets.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;

/**
 * description: 持仓自定义View
 */
public class MyView extends View {
    // context上下文
    private Context mContext;
    private AssetManager assetManager;

    private Typeface tf;

    // 视图宽高
    private int mWidth;
    private int mHeight;

    // 左右内边距
    private int padding;
    // 横条高度
    private int rectHeight;
    // 线高度
    private int lineHeight;
    // 圆大小
    private int circleRadius;
    // 左右文字内边距
    private int textPadding;
    // 文字大小
    private int textSize;
    // 半高
    private int half;

    // 左权值，右权值，总权值
    private double left, right, total;
    // 左权值比例，右权值比例
    private double leftScale, rightScale;
    // 左侧文字，右侧文字
    private String leftText, rightText;
    // 涨跌标记，决定颜色
    private boolean isUp;
    // 最底部文字
    private String bottomText;
    // 画笔
    private Paint mPaint = new Paint();
    /**
     * Scratch bounds reused by every getTextBounds call in onDraw; each measurement overwrites it,
     * so a width or height must be read before the next measurement.
     */
    Rect rect = new Rect();

    public MyView(Context context) {
        super(context);
        mContext = context;
    }

    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        assetManager = mContext.getAssets();
    }

    public MyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        assetManager = mContext.getAssets();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw; both stay 0 until the view is first laid out.
        mWidth = w;
        mHeight = h;
    }

    /**
     * 初始化左右权重和文字
     *
     * @param left
     * @param right
     * @param leftText
     * @param rightText
     */
    public void setData(double left, double right, String leftText, String rightText, String bottomText, boolean isUp) {
        this.left = left;
        this.right = right;
        this.leftText = leftText;
        this.rightText = rightText;
        this.isUp = isUp;
        // Shares are fractions of the sum: left 300 and right 100 give total 400, leftScale 0.75
        // and rightScale 0.25.
        total = this.left + this.right;
        // A zero sum would divide by zero, so both shares become 0 and the left part collapses to
        // nothing at the padding.
        if (total == 0) {
            leftScale = 0;
            rightScale = 0;
        } else {
            leftScale = left / total;
            rightScale = right / total;
        }
        this.bottomText = bottomText;
        // Sizes are converted from dp and sp with the current display metrics on every call; a
        // non-zero padding is what lets onDraw go past its first guard.
        padding = dp2px(16);
        rectHeight = dp2px(36);
        lineHeight = dp2px(12);
        circleRadius = dp2px(4);
        textPadding = dp2px(8);
        textSize = sp2px(12);
        half = dp2px(18);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (padding == 0) {
            return;
        }
        if (rectHeight == 0) {
            return;
        }
        // An empty or null bottom text suppresses the whole drawing, not just the bottom line.
        if (TextUtils.isEmpty(bottomText)) {
            return;
        }

        super.onDraw(canvas);

        // Usable bar length between the side paddings, e.g. width 1080 and padding 48 give 984.
        float lineLength = mWidth - padding * 2;

        // 画横条
        mPaint.setColor(0xffe1e3eb);
        mPaint.setTextSize(textSize);
        String leftTextZh = mContext.getResources().getString(R.string.position_origin_asset);
        String rightTextZh = mContext.getResources().getString(R.string.position_profit);
        mPaint.getTextBounds(leftTextZh, 0, leftTextZh.length(), rect);
        float leftTextHeight = rect.height();
        // Baseline that centres the label's measured height in the top half: half 54 and text
        // height 30 give 54 - 12 = 42, and the value line sits one half lower, at 96.
        float topTextTopHeight = half - (half - leftTextHeight) / 2;
        float bottomTextTopHeight = topTextTopHeight + half;
        mPaint.getTextBounds(rightTextZh, 0, rightTextZh.length(), rect);
        float rightTextWidth = rect.width();
        mPaint.getTextBounds(leftText, 0, leftText.length(), rect);
        // Only the right value's bounds survive in rect, so bottomTextRightWidth is its width;
        // leftText and rightText must be non-null here because their length is read.
        mPaint.getTextBounds(rightText, 0, rightText.length(), rect);
        float bottomTextRightWidth = rect.width();

        // Style is set to FILL on every draw because the circle step below leaves the shared paint
        // in STROKE.
        mPaint.setStyle(Paint.Style.FILL);
        // Split point in pixels: with padding 48, lineLength 984 and leftScale 0.75 it is 48 + 738
        // = 786; the left part runs from the padding to here.
        float right1 = padding + (float) (leftScale * lineLength);
        canvas.drawRect(padding, 0, right1, rectHeight, mPaint);
        if (isUp) {
            // The right part's colour depends on isUp and on the public preference int under key
            // "30": when that value is 0 the two colours are used as written, otherwise they are
            // swapped.
            if (SPUtil.getIntPub("30", 0) == 0) {
                mPaint.setColor(0xff56cd76);
            } else {
                mPaint.setColor(0xffff7a7a);
            }
        } else {
            if (SPUtil.getIntPub("30", 0) == 0) {
                mPaint.setColor(0xffff7a7a);
            } else {
                mPaint.setColor(0xff56cd76);
            }
        }

        canvas.drawRect(right1, 0, mWidth - padding, rectHeight, mPaint);
        mPaint.setColor(0xff5c5f70);
        canvas.drawText(leftTextZh, padding + textPadding, topTextTopHeight, mPaint);
        canvas.drawText(leftText, padding + textPadding, bottomTextTopHeight, mPaint);
        mPaint.setColor(0xff363647);
        // Right texts are right-aligned by subtracting their measured width from the inner right
        // edge, mWidth - padding - textPadding.
        canvas.drawText(rightTextZh, mWidth - padding - textPadding - rightTextWidth, topTextTopHeight, mPaint);
        canvas.drawText(rightText, mWidth - padding - textPadding - bottomTextRightWidth, bottomTextTopHeight, mPaint);

        // 画线
        mPaint.setColor(0xffcacdd9);
        mPaint.setStrokeWidth(dp2px(0.5f));
        // The marker line is centred on the split point by subtracting half the stroke width (0.5
        // dp at density 3 rounds to 2 px, so 1 px), then moved half a pixel right.
        float startX = right1 - dp2px(0.5f) / 2;
        startX += 0.5f;
        // Raises a negative start to 0 or above in one-pixel steps so the line stays on the
        // canvas.
        while (startX < 0) {
            startX++;
        }
        canvas.drawLine(startX, rectHeight,
                startX, rectHeight + lineHeight, mPaint);

        // 画空心圆
        mPaint.setColor(0xffcacdd9);
        mPaint.setStyle(Paint.Style.STROKE);
        // The circle's horizontal extent is shifted in whole pixels until it lies within 0 to
        // mWidth, keeping its diameter.
        float circleStartX = right1 - circleRadius;
        float circleEndX = right1 + circleRadius;
        while (circleStartX < 0) {
            circleStartX += 1;
            circleEndX += 1;
        }
        while (circleEndX > mWidth) {
            circleEndX -= 1;
            circleStartX -= 1;
        }

        // Centre sits one radius below the end of the marker line, so the circle hangs from it.
        canvas.drawCircle(circleStartX + circleRadius, rectHeight + lineHeight + circleRadius, circleRadius, mPaint);

        mPaint.setColor(0xffcacdd9);
        String bottomTextZh = mContext.getResources().getString(R.string.position_profit_rate);
        mPaint.getTextBounds(bottomTextZh, 0, bottomTextZh.length(), rect);
        // Label width plus a gap of half the text size (integer division, e.g. 36 / 2 = 18 px)
        // marks where the value starts.
        float bottomTextWidth = rect.width() + textSize / 2;
        mPaint.getTextBounds(bottomText, 0, bottomText.length(), rect);
        float bottomTextTotalWidth = bottomTextWidth + rect.width();
        // Label and value are centred as one block on the split point, then slid inward one pixel
        // at a time until they fit between the side paddings.
        float bottomTextLeft = right1 - bottomTextTotalWidth / 2;
        float bottomTextRight = right1 + bottomTextTotalWidth / 2;
        while (bottomTextLeft < padding) {
            bottomTextLeft += 1;
            bottomTextRight += 1;
        }
        while (bottomTextRight > mWidth - padding) {
            bottomTextLeft -= 1;
            bottomTextRight -= 1;
        }
        int marginTop = dp2px(4);
        mPaint.setColor(0xff8f90a6);
        mPaint.setStyle(Paint.Style.FILL);
        // Baseline lies below the bar, line and circle by one text height plus a 4 dp margin,
        // using the height measured for the left label.
        canvas.drawText(bottomTextZh, bottomTextLeft, rectHeight + lineHeight + circleRadius * 2 + leftTextHeight + marginTop, mPaint);
        // 画最下方文字内容
        if (isUp) {
            // Same preference-driven swap as for the bar, with its own colour pair for the value
            // text.
            if (SPUtil.getIntPub("30", 0) == 0) {
                mPaint.setColor(0xff24b34a);
            } else {
                mPaint.setColor(0xffe63939);
            }
        } else {
            if (SPUtil.getIntPub("30", 0) == 0) {
                mPaint.setColor(0xffe63939);
            } else {
                mPaint.setColor(0xff24b34a);
            }
        }
        // Value starts right after the label and its gap, on the same baseline.
        canvas.drawText(bottomText, bottomTextLeft + bottomTextWidth, rectHeight + lineHeight + circleRadius * 2 + leftTextHeight + marginTop,
                mPaint);
    }

    /**
     * dp转px
     *
     * @param dpVal dp
     * @return px
     */
    public int dp2px(float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 16 dp at density 2.75 is
        // 44.0 + 0.5, giving 44.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    /**
     * sp转px
     *
     * @param sp sp
     * @return px
     */
    public int sp2px(float sp) {
        // Uses scaledDensity, which includes the user's font scale, and rounds the same way as
        // dp2px.
        float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

}
