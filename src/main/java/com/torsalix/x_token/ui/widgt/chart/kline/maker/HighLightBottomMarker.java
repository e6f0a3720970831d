/*
 * Shows the price under the finger and a time label at the bottom of a combined chart while a
 * point is highlighted. refreshContent turns the touch position into a left-axis value, writes it
 * into the TextView and asks the OnTimeChange callback for the time text.
 * getOffsetForDrawingAtPoint then places the view by vertical zone. draw paints a horizontal line
 * across the chart, the marker, and a boxed label centred on the touch x in the bottom 20 dp
 * strip. The label text is kept in mLabel between refreshContent and draw, and only the callback
 * sets it.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;

@SuppressLint("ViewConstructor")
public class HighLightBottomMarker extends MarkerView {
    private TextView mTv;
    private IAxisValueFormatter mValueFormatter;
    private Paint mPaint;
    private Paint mTimePaint;
    private Context mContext;
    /**
     * Time text drawn in the bottom box, and null until the callback has returned a value.
     */
    private String mLabel;
    private OnTimeChange mOnTimeChange;

    public HighLightBottomMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        mTv = findViewById(R.id.tv);
        mPaint = new Paint();
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.kline_high));
        mTimePaint = new Paint();
        mTimePaint.setTextSize(DisplayUtil.sp2px(context, 11));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        CombinedChart combinedChart = (CombinedChart) getChartView();
        // Uses the touch coordinates rather than the entry's value, so the text shows the price at
        // the finger's height and not a candle value.
        MPPointD mpPointD = combinedChart.getRendererLeftYAxis().getTransformer().getValuesByTouchPoint(highlight.getTouChX(), highlight.getTouchY());
        String text;
        if (mValueFormatter != null) {
            // Thousands separators are stripped, so "1,234.5" becomes "1234.5".
            text = mValueFormatter.getFormattedValue((float) mpPointD.y, null).replaceAll(",", "");
        } else {
            // 未设置格式化器时,直接格式化当前 y 值
            text = CoinPriceManager.formatNumber(mpPointD.y, "").replaceAll(",", "");
        }
        mTv.setText(text);

        // MarkerView's refreshContent measures and lays out the view, so the text has to be set
        // first for the size to fit it.
        super.refreshContent(e, highlight);
        if (mOnTimeChange != null) {
            String label = mOnTimeChange.onTimeChange(e);
            mLabel = label;
        }
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        mValueFormatter = valueFormatter;
    }

    /**
     * 设置 md 显示的位置
     *
     * @param xpos The position of the MarkerView on the x-axis
     * @param ypos The position of the MarkerView on the y-axis
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        // The returned offset is added to the touch point, so -xpos always pins the marker's left
        // edge to x 0. For example, with a 400 px chart, a 60 px strip (20 dp) and a 60 px marker,
        // a ypos of 320 falls in (310, 340] and gives y = 400 - 60 - 60 = 280, so the marker's
        // bottom rests on the top of the time strip.
        if (ypos > getChartView().getHeight() - Utils.convertDpToPixel(20) - getHeight() / 2 && ypos <= getChartView().getHeight() - Utils.convertDpToPixel(20)) {
            return new MPPointF(-xpos, -ypos + getChartView().getHeight() - Utils.convertDpToPixel(20) - getHeight());
        } else if (ypos > 0 && ypos <= getHeight() / 2) {
            // In the top half-marker zone the marker's top is placed at y 0 so it stays inside the
            // chart.
            return new MPPointF(-xpos, -ypos);
        } else if (ypos > 0 && ypos <= getChartView().getHeight() - Utils.convertDpToPixel(20)) {
            // Elsewhere above the strip, the marker is centred vertically on the touch line.
            return new MPPointF(-xpos, -(getHeight() / 2));
        } else if (ypos < 0) {
            // A touch above the chart draws the marker fully above the touch point.
            return new MPPointF(-xpos, -getHeight());
        } else if (ypos > getChartView().getHeight() - Utils.convertDpToPixel(20)) {
            // 触点落在底部时间区域内时,将 md 移出图表
            return new MPPointF(-xpos, getChartView().getHeight());
        }
        // Reached when ypos is exactly 0, which puts the marker's top at y 0.
        return new MPPointF(-xpos, 0);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The line is skipped inside the time strip so it does not cross the label.
        if (posY <= getChartView().getHeight() - Utils.convertDpToPixel(20)) {
            canvas.drawLine(0, posY, getChartView().getWidth(), posY, mPaint);
        }
        super.draw(canvas, posX, posY);

        // The 6 dp adds 3 dp of padding on each side of the text.
        float tvWidth = Utils.calcTextWidth(mTimePaint, mLabel) + Utils.convertDpToPixel(6);
        float tvHeight = Utils.convertDpToPixel(20f);
        float top = getChartView().getHeight() - tvHeight;
        float bottom = getChartView().getHeight();
        float left = posX - tvWidth / 2;

        // 左右距填充边框
        if (left < 0) {
            // The box is clamped to the chart edges. For example, with a 1080 px width, a 200 px
            // box and posX 1050, left becomes 950, which is above 880, so it is set to 880.
            left = 0;
        } else if (left > getChartView().getWidth() - tvWidth) {
            left = getChartView().getWidth() - tvWidth;
        }
        float right = left + tvWidth;
        // A single paint draws both the box and the text, so its colour is switched between the
        // two calls.
        mTimePaint.setColor(mContext.getResources().getColor(R.color.divider));
        canvas.drawRect(left, top, right, bottom, mTimePaint);
        mTimePaint.setColor(mContext.getResources().getColor(R.color.coin_detail_tab_select_blue));
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits 7 dp above the chart bottom, inside the 20 dp box.
        canvas.drawText(mLabel, left + tvWidth / 2, getChartView().getHeight() - Utils.convertDpToPixel(7), mTimePaint);
    }


    /**
     * Supplies the time text for a highlighted entry. It is called on each refreshContent.
     */
    public interface OnTimeChange {
        String onTimeChange(Entry entry);
    }

    public void setonTimeChange(OnTimeChange onTimeChange) {
        mOnTimeChange = onTimeChange;
    }

}
