/*
 * Small replacement for the chart library's PercentFormatter. The replacement chart draws no
 * value labels, so there is nothing for it to format.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter {

    public PercentFormatter(PieChart chart) {
    }
}
