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
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;

/**
 * Shows the price under the finger with a horizontal line across the chart for the highlighted
 * point, and draws no time label. refreshContent converts the touch position to a left-axis value
 * and writes it into the TextView before MarkerView measures and lays out the view.
 * getOffsetForDrawingAtPoint places the view by vertical zone over the full chart height, and draw
 * paints the line at the touch height and then the marker.
 */
@SuppressLint("ViewConstructor")
public class HighLightTopMarker extends MarkerView {
    private TextView mTv;
    private IAxisValueFormatter mValueFormatter;
    private Paint mPaint;
    private Paint mTimePaint;
    private Context mContext;

    public HighLightTopMarker(Context mContext, int resource) {
        super(mContext, resource);
        this.mContext = mContext;
        mTv = findViewById(R.id.tv);
        mPaint = new Paint();
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContext.getResources().getColor(R.color.kline_high));
        mTimePaint = new Paint();
        mTimePaint.setTextSize(DisplayUtil.sp2px(mContext, 11));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        CombinedChart combinedChart = (CombinedChart) getChartView();
        // Uses the touch height, not the entry's value, so the text follows the finger.
        MPPointD mpPointD = combinedChart.getRendererLeftYAxis().getTransformer().getValuesByTouchPoint(highlight.getTouChX(), highlight.getTouchY());
        String text;
        if (mValueFormatter != null) {
            // Commas are removed from the formatted value, for example "1,234.5" becomes "1234.5".
            text = mValueFormatter.getFormattedValue((float) mpPointD.y, null).replaceAll(",", "");
        } else {
            // 未设置格式化器时,直接格式化当前 y 值
            text = CoinPriceManager.formatNumber(mpPointD.y, "").replaceAll(",", "");
        }
        mTv.setText(text);
        super.refreshContent(e, highlight);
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
        // -xpos pins the marker's left edge to x 0. For example, with a 400 px chart and a 60 px
        // marker, a ypos of 390 falls in (370, 400] and gives y = 400 - 60 = 340, so the marker's
        // bottom rests on the chart's bottom edge.
        if (ypos > getChartView().getHeight() - getHeight() / 2 && ypos <= getChartView().getHeight()) {
            return new MPPointF(-xpos, -ypos + getChartView().getHeight() - getHeight());
        } else if (ypos > 0 && ypos <= getHeight() / 2) {
            // Near the top, the marker's top is placed at y 0.
            return new MPPointF(-xpos, -ypos);
        } else if (ypos > 0 && ypos < getChartView().getHeight()) {
            // In the middle zone, the marker is centred on the touch line.
            return new MPPointF(-xpos, -(getHeight() / 2));
        } else if (ypos < 0) {
            // A touch above the chart draws the marker fully above it.
            return new MPPointF(-xpos, -getHeight());
        }
        // Reached when ypos is 0 or below the chart, which leaves the marker's top at the touch
        // point.
        return new MPPointF(-xpos, 0);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Unlike the bottom marker, the line is drawn at every touch height because this chart has
        // no time strip.
        canvas.drawLine(0, posY, getChartView().getWidth(), posY, mPaint);
        super.draw(canvas, posX, posY);
    }
}
