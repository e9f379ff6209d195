/*
 * Stand-in for MPAndroidChart (a chart renderer, not served by any registry): a plain view that
 * keeps its LineData and draws it as a line through its points, scaled to the left axis's range,
 * with the x labels underneath.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Touches do nothing here; MPAndroidChart's LineChart drags, zooms and highlights on touch by
 * default.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Axis labels and the legend are never drawn, though MPAndroidChart draws them by default.
     */
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";
    private String description = "";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The background is the view's own; there is no separate grid background. */
    public void setDrawGridBackground(boolean draw) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSet().getYVals().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f - paint.measureText(noDataText) / 2, getHeight() / 2f, paint);
            return;
        }
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float min = axisLeft.isStartAtZero() ? 0 : Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            min = Math.min(min, entry.getVal());
            max = Math.max(max, entry.getVal());
        }
        if (!Float.isNaN(axisLeft.getAxisMinValue())) {
            min = axisLeft.getAxisMinValue();
        }
        if (!Float.isNaN(axisLeft.getAxisMaxValue())) {
            max = axisLeft.getAxisMaxValue();
        }
        // No spare room is added above or below the points, as MPAndroidChart does by default.
        float range = max > min ? max - min : 1;
        float pad = 16 * density;
        float bottom = getHeight() - 2 * pad;
        float step = (getWidth() - 2 * pad) / Math.max(1, data.getXVals().size() - 1);
        Path line = new Path();
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            xs[i] = pad + entries.get(i).getXIndex() * step;
            ys[i] = bottom - (entries.get(i).getVal() - min) / range * (bottom - pad);
            if (i == 0) {
                line.moveTo(xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(xs[xs.length - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            paint.setColor(set.getFillColor());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < xs.length; i++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[i], ys[i], set.getCircleSize() * density, paint);
            if (set.isDrawCircleHole()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], set.getCircleSize() * density / 2, paint);
            }
        }
        paint.setColor(Color.GRAY);
        // X labels always go underneath, whatever the XAxis says; MPAndroidChart's default is the
        // top.
        for (int i = 0; i < data.getXVals().size(); i++) {
            String label = data.getXVals().get(i);
            canvas.drawText(label, pad + i * step - paint.measureText(label) / 2, getHeight() - pad / 2, paint);
        }
        // Drawn top right; MPAndroidChart puts the description bottom right.
        canvas.drawText(description, getWidth() - pad - paint.measureText(description), pad, paint);
    }
}
