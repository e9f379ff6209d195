/*
 * Plots seven-day yield figures as a line chart. loadData asks FinancePresenter for yields, and
 * showYield, the only IFinanceView callback here with a body, sets up the axes and draws one point
 * per yield, labelled by part of its date string.
 */
package com.jallavo.oilwaiter.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.finance.SinaFundYield;
import com.common.base.BaseActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.finance.IFinancePresenter;
import mvp.appsoftdev.oilwaiter.presenter.finance.impl.FinancePresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IFinanceView;

public class TestActivity extends BaseActivity implements IFinanceView
{
    private IFinancePresenter mPresenter;

    @ViewInject(R.id.chart)
    private LineChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_test);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init()
    {
        // The presenter is given this activity as its view, so its results arrive through the
        // IFinanceView methods below.
        mPresenter = new FinancePresenter(this);
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {


    }

    @Override
    public void loadData()
    {
        // Requests the yield data; the chart is drawn only when showYield is called.
        mPresenter.getYield();
    }

    @Override
    public void setListener()
    {

    }

    @Override
    public void loadDataFail(String msg)
    {

    }

    @Override
    public void showBalance(Float balance)
    {

    }

    @Override
    public void showBonus(Float bonusYesterday, Float bonusTotal)
    {

    }

    @Override
    public void showYield(Float yieldPer10Thousand, List<SinaFundYield> yields)
    {
        mChart.setBackgroundColor(Color.WHITE);
        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        // Pins the left axis to the 2.5 to 3.0 band instead of fitting it to the data.
        leftAxis.setAxisMaxValue(3.0f);
        leftAxis.setAxisMinValue(2.5f);

        YAxis rightAxis = mChart.getAxisRight();
        // The right axis is hidden, so only the left axis shows values.
        rightAxis.setEnabled(false);


        List<String> xValues = new ArrayList<String>();
        List<Entry> yValues = new ArrayList<Entry>();

        for (int i = 0; i < yields.size(); i++)
        {
            // Keeps the characters at indexes 4 to 7 as the x label; a date string shorter than
            // eight characters makes substring throw.
            xValues.add(yields.get(i).getDate().substring(4, 8));
            // The x index i ties this point to the label at the same position in xValues.
            Entry entry = new Entry(yields.get(i).getSevenIncomeLevel().floatValue(), i);
            entry.setData("s");
            yValues.add(entry);
        }

        LineDataSet dataSet;
        dataSet = new LineDataSet(yValues, "DataSet 1");

        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.WHITE);
        dataSet.setColor(Color.BLACK);
        dataSet.setCircleColor(Color.BLACK);
        dataSet.setLineWidth(1f);
        dataSet.setCircleSize(3f);
        dataSet.setValueTextSize(9f);
        // Pairs the labels with the data set; both lists hold one element per yield in the same
        // order, and an empty yield list yields an empty chart.
        LineData data = new LineData(xValues, dataSet);
        mChart.setData(data);
        mChart.invalidate();
    }
}
