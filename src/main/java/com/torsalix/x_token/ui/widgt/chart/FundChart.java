/*
 * Draws a simple bar chart of signed values around a horizontal zero line placed in the middle of
 * the value area, with each bar's formatted value on the opposite side of that line and its label
 * along the bottom. setData stores the entries and records the largest absolute value, and onDraw
 * scales every bar so that value reaches half the value area height. Sizes and margins are kept in
 * pixels, converted from dp or sp by init and the setters, and are only read during onDraw, so
 * setter changes show on the next redraw. Until non-empty data is set, onDraw draws a no-data
 * message instead.
 */
package com.torsalix.x_token.ui.widgt.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.FundChartEntry;

import java.util.List;

/**
 * 简版柱状图
 * 1：高度源为 view 的高度，
 * 2：暂不支持自动换行
 */

public class FundChart extends View {

    private final int POSITIVE_COLOR = Color.parseColor("#24B34A");
    private final int NEGATIVE_COLOR = Color.parseColor("#E63939");

    /**
     * Gap between bars as a fraction of one bar's width; onDraw clamps it to at most 1 and writes
     * the clamped value back into this field. With the default 0.8, each bar is followed by a gap
     * of 0.8 bar widths.
     */
    private float mItemWidth = 0.8f;
    private float mTopOffset, mBottomOffset, mLeftOffset, mRightOffset;
    private float mLabelMargin, mValueMargin;
    private boolean mDrawLabelEnable = true;

    private int mPositiveColor = POSITIVE_COLOR;
    private int mNegativeColor = NEGATIVE_COLOR;
    private int mLabelColor = Color.parseColor("#33333D");
    private int mZeroLineColor = Color.parseColor("#F5F6FA");

    //  值的字体大小，标签的文字大小
    private int mValueTextSize, mLabelSize;

    // 标签画笔，值画笔
    private Paint mValuePaint, mLabelPaint;
    private Paint mPaint;

    /**
     * Largest absolute value in the current data, set by setData; when it is zero every bar gets
     * zero height.
     */
    private float mMaxValue;

    // 0 线宽度
    private int mZeroWidth;

    /**
     * Extra inset inside the left and right offsets, before the first bar and after the last.
     */
    private float mChartOffset;

    private List<FundChartEntry> mData;

    /**
     * Reused by calcTextHeight so measuring text inside onDraw does not allocate a new Rect on
     * each call.
     */
    private Rect mCalcTextHeightRect = new Rect();

    public FundChart(Context context) {
        this(context, null);
    }

    public FundChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mValuePaint = new Paint();
        mLabelPaint = new Paint();
        mPaint = new Paint();

        mTopOffset = DisplayUtil.dp2px(context, 4);
        mBottomOffset = DisplayUtil.dp2px(context, 4);
        mLeftOffset = DisplayUtil.dp2px(context, 4);
        mRightOffset = DisplayUtil.dp2px(context, 4);

        mLabelMargin = DisplayUtil.dp2px(context, 8);
        mValueMargin = DisplayUtil.dp2px(context, 8);

        mValueTextSize = DisplayUtil.sp2px(context, 9);
        mLabelSize = DisplayUtil.sp2px(context, 10);

        mZeroWidth = DisplayUtil.dp2px(context, 1);

        mChartOffset = DisplayUtil.dp2px(context, 3);

        // Night mode replaces the default zero line and label colors; the rise and fall colors
        // below then replace both bar colors in either mode.
        if (AppCfg.mNightMode == 1) {
            mZeroLineColor = Color.parseColor("#1b1b1b");
            mLabelColor = 0xff999999;
        }

        mPositiveColor = ConfigManager.getRiseColor(context);
        mNegativeColor = ConfigManager.getFallColor(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mWidth = getMeasuredWidth();
        float mHeight = getMeasuredHeight();

        mLabelPaint.setTextSize(mLabelSize);
        mLabelPaint.setColor(mLabelColor);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // setData ignores null or empty lists, so this branch is reached only while no non-empty
        // list has been set.
        if (mData == null || mData.size() == 0) {
            //显示文本 暂无数据
            mPaint.setColor(Color.parseColor("#FFBF58"));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getContext().getString(R.string.no_data_source), mWidth / 2, mHeight / 2, mPaint);
            return;
        }
        // The value area is the height left after the label row (measured from the height of "A"),
        // the top and bottom offsets and the label margin; the zero line sits at its middle, so
        // each half holds bars of one sign.
        float mValueHeight = mHeight - calcTextHeight(mLabelPaint, "A") - mTopOffset - mBottomOffset - mLabelMargin;
        float mLeft = mLeftOffset;
        float mValueTop = mTopOffset + mValueHeight / 2;
        float mRight = mWidth - mRightOffset;

        // 中间间隔画笔
        mPaint.setColor(mZeroLineColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mZeroWidth);
        canvas.drawLine(mLeft, mValueTop, mRight, mValueTop, mPaint);

        if (mItemWidth > 1) {
            mItemWidth = 1f;
        }
        // The available width is split into n bars plus n - 1 gaps of mItemWidth bars each.
        // Example in pixels: width 300, left and right offsets 4, chart offset 3, three entries,
        // gap 0.8 gives (300 - 8 - 6) / (3 + 1.6) = 286 / 4.6 ≈ 62.2 per bar.
        float mSingleWidth = (mWidth - mLeftOffset - mRightOffset - mChartOffset * 2) / (mData.size() + (mData.size() - 1) * mItemWidth);

        for (int i = 0; i < mData.size(); i++) {
            FundChartEntry entry = mData.get(i);
            float mHeightY = mValueTop;
            float mTopY = 0f;
            // Negative values extend downward from the zero line and the rest upward;
            // getYPXHeightValue returns an unsigned height, so the sign picks the direction here.
            if (entry.mValue < 0) {
                mTopY = mValueTop + getYPXHeightValue(entry.mValue, mValueHeight);
                mPaint.setColor(mNegativeColor);
                mValuePaint.setColor(mNegativeColor);
            } else {
                mTopY = mValueTop - getYPXHeightValue(entry.mValue, mValueHeight);
                mPaint.setColor(mPositiveColor);
                mValuePaint.setColor(mPositiveColor);
            }
            if (mItemWidth > 1) {
                mItemWidth = 1f;
            }
            // Bar centre is the start inset plus half a bar, then one bar plus one gap per earlier
            // entry; continuing the example, entry 1 is at 4 + 3 + 31.1 + 62.2 * 1.8 ≈ 150.
            float mPaintX = mLeftOffset + mChartOffset + mSingleWidth / 2 + i * mSingleWidth * (mItemWidth + 1);
            // Each bar is drawn as a vertical line whose stroke width is the bar width, so it
            // spans mSingleWidth horizontally.
            mPaint.setStrokeWidth(mSingleWidth);
            // Bars shorter than one pixel are stretched to exactly one pixel in their own
            // direction so small nonzero values stay visible; a value of zero leaves the
            // difference at exactly 0 and the bar at zero length.
            if (mTopY - mHeightY < 1 && mTopY - mHeightY > 0) {
                mTopY = mHeightY + 1;
            } else if (mTopY - mHeightY > -1 && mTopY - mHeightY < 0) {
                mTopY = mHeightY - 1;
            }
            canvas.drawLine(mPaintX, mHeightY, mPaintX, mTopY, mPaint);

            // draw value
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(mValueTextSize);
            mValuePaint.setAntiAlias(true);

            // The value text goes on the side opposite its bar: for negatives the baseline is
            // mValueMargin above the zero line, for zero and positives it is mValueMargin plus one
            // text height below it, so the text top clears the line by the margin.
            float mValuePositionY = 0f;
            if (entry.mValue < 0) {
                mValuePositionY = -mValueMargin;
                mValuePaint.setColor(mNegativeColor);
            } else if (entry.mValue > 0) {
                mValuePositionY = mValueMargin + calcTextHeight(mValuePaint, "A");
                mValuePaint.setColor(mPositiveColor);
            } else {
                //如果等于0 则显示为标签颜色
                mValuePositionY = mValueMargin + calcTextHeight(mValuePaint, "A");
                mValuePaint.setColor(mLabelColor);
            }

            String[] findValue = CoinPriceManager.formatNumberWithUnit(entry.mValue);
            //数值加单位
            String s = findValue[0] + findValue[1];

            canvas.drawText(s, mPaintX, mHeightY + mValuePositionY, mValuePaint);

            if (mDrawLabelEnable) {
                // 绘制 label
                float mPaintY = mHeight - mBottomOffset;
                canvas.drawText(entry.mLabel, mPaintX, mPaintY, mLabelPaint);
            }
        }
    }

    /**
     * Scales the absolute value so that mMaxValue maps to half of mHeight. Example: mHeight 200,
     * mMaxValue 50, value -25 gives 200 / 2 / 50 * 25 = 50 pixels. Returns 0 when mMaxValue is
     * zero, avoiding a division by zero.
     */
    private float getYPXHeightValue(float value, float mHeight) {
        if (mMaxValue == 0) return 0f;
        float mValueScale = mHeight / 2 / mMaxValue;
        return Math.abs(value) * Math.abs(mValueScale);
    }

    private int calcTextHeight(Paint paint, String str) {
        Rect r = mCalcTextHeightRect;
        r.set(0, 0, 0, 0);
        paint.getTextBounds(str, 0, str.length(), r);
        return r.height();
    }

    /**
     * Null or empty input is ignored and the previous data stays. Otherwise the given list itself
     * is stored and its largest absolute value is recorded for scaling; no redraw is requested
     * here.
     */
    public void setData(List<FundChartEntry> data) {
        if (data == null || data.size() == 0) return;
        mData = data;
        float mMaxValues = 0;
        for (FundChartEntry entry : data) {
            mMaxValues = Math.max(Math.abs(entry.mValue), mMaxValues);
        }
        mMaxValue = mMaxValues;
    }

    /**
     * Arguments are in dp, in the order top, left, right, bottom, and are stored as pixels.
     */
    public void setOffset(int top, int left, int right, int bottom) {
        mTopOffset = DisplayUtil.dp2px(getContext(), top);
        mBottomOffset = DisplayUtil.dp2px(getContext(), bottom);
        mLeftOffset = DisplayUtil.dp2px(getContext(), left);
        mRightOffset = DisplayUtil.dp2px(getContext(), right);
    }

    public void setBottomOffset(int bottomOffset) {
        mBottomOffset = DisplayUtil.dp2px(getContext(), bottomOffset);
    }


    public void setChartOffset(int chartOffset) {
        mChartOffset = DisplayUtil.dp2px(getContext(), chartOffset);
    }

    /**
     * Stored as given; values above 1 are clamped by onDraw.
     */
    public void setItemWidth(float itemWidth) {
        this.mItemWidth = itemWidth;
    }

    public void setLabelMargin(int labelMargin) {
        mLabelMargin = DisplayUtil.dp2px(getContext(), labelMargin);
    }

    public void setValueMargin(int valueMargin) {
        mValueMargin = DisplayUtil.dp2px(getContext(), valueMargin);
    }

    public void setDrawLabelEnadble(boolean drawLabelEnadble) {
        this.mDrawLabelEnable = drawLabelEnadble;
    }

    // 正数颜色
    public void setPositiveColor(int color) {
        this.mPositiveColor = color;
    }

    // 负数颜色
    public void setNegativeColor(int color) {
        this.mNegativeColor = color;
    }

    public void setLabelColor(int color) {
        this.mLabelColor = color;
    }

    public void setZeriLineColor(int color) {
        this.mZeroLineColor = color;
    }

    // 0 线宽度
    public void setZeroLineWidth(int width) {
        this.mZeroWidth = DisplayUtil.dp2px(getContext(), width);
    }

    private void setValueTextSize(int sp) {
        this.mValueTextSize = DisplayUtil.sp2px(getContext(), sp);
    }

    private void setLabelTextSize(int sp) {
        this.mLabelSize = DisplayUtil.sp2px(getContext(), sp);
    }
}
