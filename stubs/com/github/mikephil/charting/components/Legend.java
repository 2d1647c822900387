/*
 * Small replacement for the chart library's Legend: the PieChart replacement draws none, so the
 * app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
