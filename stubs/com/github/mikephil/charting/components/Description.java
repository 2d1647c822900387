/*
 * Small replacement for the chart library's Description: the PieChart replacement draws none, so the
 * app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
