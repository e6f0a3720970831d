/*
 * Draws a bar chart of absolute values standing on an X axis near the bottom of the view, with a
 * shortened label under each bar and its value text above it. setData records the largest and
 * smallest absolute values; onDraw pads that range by a third on each side, maps it onto the
 * height above the axis, and spreads equal-width bars across the width with a fixed gap. Bar and
 * value colors come from the list given to setColors, and null or empty data draws a no-data
 * message. The bar paint also draws the axis line, so its stroke width and color are set again
 * before each bar.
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
import com.torsalix.x_token.ui.widgt.chart.kline.entity.MyBarEntry;

import java.util.List;

/**
 * 简版柱状图
 */

public class MyBarChart extends View {

    //数据
    private List<MyBarEntry> mData;

    private Paint mLabelPaint;
    private Paint mValuePaint;
    private Paint mBarPaint;

    //Y 轴每单位数值对应的像素
    private float mDisNumber;

    /**
     * Bar and value color used when no color list is set.
     */
    private int mColorDefault = 0xff5f99f6;
    /**
     * Label color; init switches it to a light color in night mode before the label paint is
     * created.
     */
    private int mColorLabel = 0xff5c5f70;

    // colors
    private List<Integer> mColors;

    //Y 轴最大值
    private float mAxValue;

    // bar 之间的距离
    private float mDistance;

    //Y 轴最小值
    private float mMinValue;

    /**
     * Kept for dp conversions and resource lookups during onDraw.
     */
    private Context mContext;

    public MyBarChart(Context context) {
        this(context, null);
    }

    public MyBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (AppCfg.mNightMode == 1) {
            mColorLabel = 0xfffafafa;
        }
        this.mContext = context;
        //数字画笔
        mValuePaint = new Paint();
        mValuePaint.setStyle(Paint.Style.FILL);
        mValuePaint.setAntiAlias(true);
        mValuePaint.setTextSize(DisplayUtil.sp2px(context, 10f));
        mValuePaint.setColor(mColorDefault);
        mValuePaint.setTextAlign(Paint.Align.CENTER);

        //标签画笔
        mLabelPaint = new Paint();
        mLabelPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setTextSize(DisplayUtil.sp2px(context, 10f));
        mLabelPaint.setColor(mColorLabel);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);

        //柱子画笔
        mBarPaint = new Paint();
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setAntiAlias(true);
        mBarPaint.setColor(mColorDefault);

        // Fixed gap between bars, 30dp in pixels; nothing else in the class changes it.
        mDistance = DisplayUtil.dp2px(context, 30);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reached before any data is set or after setData with a null or empty list. The value
        // paint's color changed here is set again for each bar before use.
        if (mData == null || mData.size() == 0) {
            mValuePaint.setColor(Color.parseColor("#FFBF58"));
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getContext().getString(R.string.no_data_source), getMeasuredWidth() / 2, getMeasuredHeight() / 2, mValuePaint);
        } else {
            //画X轴
            int mAxTextHeight = calcTextHeight(mLabelPaint, "Q");
            int mValueTextHeight = calcTextHeight(mValuePaint, "Q");
            // The X axis sits 20dp above the bottom edge; that strip holds the labels, and bars
            // grow upward from the axis.
            int mAxHeight = getMeasuredHeight() - DisplayUtil.dp2px(mContext, 20);
            mBarPaint.setColor(mContext.getResources().getColor(R.color.divider));
            mBarPaint.setStrokeWidth(DisplayUtil.dp2px(mContext, 0.5f));
            canvas.drawLine(0, mAxHeight, getMeasuredWidth(), mAxHeight, mBarPaint);

            //保存两头余量后的最大最小值
            float mRawRange = mAxValue - mMinValue;
            // When every value is equal the range is zero, so the maximum is used as the range and
            // each pad becomes a third of it; if that is also zero, the pixel scale below becomes
            // 0 and every bar is flat.
            if (mRawRange == 0) {
                mRawRange = mAxValue;
            }
            // Padding by a third of the range on each side keeps the smallest bar above the axis
            // and leaves room above the tallest. Example: values 100 and 130 give range 30 and
            // padded limits 90 and 140, so 100 rises a fifth of the axis height and 130 four
            // fifths.
            float mRawTwinMax = mAxValue + mRawRange / 3;
            float mRawTwinMin = mMinValue - mRawRange / 3;

            //计算y像素
            mDisNumber = mRawTwinMax > mRawTwinMin ? mAxHeight / (mRawTwinMax - mRawTwinMin) : 0;

            //去掉左右边距后的可用宽度
            float mScreenWidth = getMeasuredWidth() - DisplayUtil.dp2px(mContext, 16);

            // Bars share the width left after a 16dp margin and n - 1 gaps, and the first bar's
            // centre is 8dp from the left edge. Example at 1dp = 1px: width 360, three bars, gap
            // 30 gives (344 - 60) / 3 ≈ 94.7 pixels each.
            float mBarWidth = (mScreenWidth - mDistance * (mData.size() - 1)) / mData.size();
            // Bars are drawn as vertical lines with this stroke width.
            mBarPaint.setStrokeWidth(mBarWidth);
            float mTextSize = DisplayUtil.sp2px(mContext, 10f);
            for (int i = 0; i < mData.size(); i++) {
                mValuePaint.setTextSize(mTextSize);
                mLabelPaint.setTextSize(mTextSize);
                float mValueX = (mDistance + mBarWidth) * i + DisplayUtil.dp2px(mContext, 8) + mBarWidth / 2;
                // Bars use the absolute value, matching the absolute limits from setData, so
                // negative values rise like positive ones and differ only in color.
                float mValueY = mAxHeight - (Math.abs(mData.get(i).value) - mRawTwinMin) * mDisNumber;

                //写标签

                //标签过长时截断并以省略号结尾
                String mTargetString = mData.get(i).xLabel;
                float mLabelDis = calcTextWidth(mLabelPaint, mTargetString);

                // Shortens the label one character at a time, keeping a trailing "...", until it
                // fits within the bar width plus 16dp. Example: "ABCDEF" becomes "ABCDE...", then
                // "ABCD...", and so on; the loop also stops once only "..." is left.
                while (mLabelDis > DisplayUtil.dp2px(mContext, 16) + mBarWidth
                        && mTargetString.length() > 0 && !mTargetString.equals("...")) {
                    String mEnd = "...";
                    if (mTargetString.endsWith(mEnd)) {
                        mTargetString = mTargetString.substring(0, mTargetString.length() - mEnd.length() - 1) + mEnd;
                    } else {
                        mTargetString = mTargetString.substring(0, mTargetString.length() - 1) + mEnd;
                    }
                    mLabelDis = calcTextWidth(mLabelPaint, mTargetString);
                }

                // Label baseline is half a label text height above the bottom edge, inside the
                // strip below the axis.
                canvas.drawText(mTargetString, mValueX, getMeasuredHeight() - mAxTextHeight / 2, mLabelPaint);

                // A null or empty list gives the default color. Two colors mean the first for
                // values of 0 or more and the second for negatives. Any other size uses the first
                // color.
                if (mColors == null || mColors.size() == 0) {
                    mBarPaint.setColor(mColorDefault);
                    mValuePaint.setColor(mColorDefault);
                } else if (mColors.size() == 2) {
                    //两种颜色：第一个用于非负值，第二个用于负值
                    if (mData.get(i).value >= 0) {
                        mBarPaint.setColor(mColors.get(0));
                        mValuePaint.setColor(mColors.get(0));
                    } else {
                        mBarPaint.setColor(mColors.get(1));
                        mValuePaint.setColor(mColors.get(1));
                    }
                } else {
                    mBarPaint.setColor(mColors.get(0));
                    mValuePaint.setColor(mColors.get(0));
                }

                //绘制柱子
                canvas.drawLine(mValueX, mAxHeight, mValueX, mValueY, mBarPaint);

                //写数字
                //文字宽度超出时缩减字体
                float velueTextSizeDip = mTextSize;
                float velueSizeDis = calcTextWidth(mValuePaint, mData.get(i).valueStr);
                // Value text shrinks by one pixel of text size per step until it fits the bar
                // width plus 16dp; the size is reset to mTextSize at the start of the next bar.
                while (velueSizeDis > DisplayUtil.dp2px(mContext, 16) + mBarWidth) {
                    velueTextSizeDip -= 1f;
                    mValuePaint.setTextSize(velueTextSizeDip);
                    velueSizeDis = calcTextWidth(mValuePaint, mData.get(i).valueStr);
                }


                // Value baseline sits 5dp plus half the value text height above the bar top.
                canvas.drawText(mData.get(i).valueStr, mValueX, mValueY - DisplayUtil.dp2px(mContext, 5) - mValueTextHeight / 2,
                        mValuePaint);
            }
        }
    }

    private void drawChart() {

    }

    private void drawValues() {

    }

    private void drawLabels() {

    }

    public void notifyDataChanged() {

    }

    /**
     * Height of the text's bounding box, used for vertical placement.
     */
    private int calcTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        rect.set(0, 0, 0, 0);
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Width of the text's bounding box; the label and value fitting loops compare it with the bar
     * width plus 16dp.
     */
    private int calcTextWidth(Paint paint, String str) {
        Rect rect = new Rect();
        rect.set(0, 0, 0, 0);
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    // 修改画笔颜色
    public void setColors(List<Integer> colors) {
        // Read for every bar on each draw by the color choice in onDraw.
        mColors = colors;


    }

    // 设置最小值
    public void setMinValues(float minValue) {
        // Replaces the minimum from setData; onDraw pads the range down from this value.
        mMinValue = minValue;
    }

    /**
     * Resets both limits and stores the list; null or empty data requests a redraw so the no-data
     * message shows. Otherwise it records the largest and smallest absolute values without
     * requesting a redraw, and any minimum given earlier to setMinValues is replaced, so
     * setMinValues has to follow setData.
     */
    public void setData(List<MyBarEntry> data) {
        mAxValue = 0;
        mMinValue = 0;
        mData = data;

        if (data == null || data.size() == 0) {
            postInvalidate();
            return;
        }

        //求最大值和最小值
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                mAxValue = Math.abs(mData.get(i).value);
                mMinValue = Math.abs(mData.get(i).value);
            } else {
                if (mAxValue < Math.abs(mData.get(i).value)) {
                    mAxValue = Math.abs(mData.get(i).value);
                }
                if (mMinValue > Math.abs(mData.get(i).value)) {
                    mMinValue = Math.abs(mData.get(i).value);
                }
            }
        }
    }

}
