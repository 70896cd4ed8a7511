// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): the chart's legend part; the app turns it off, so it draws nothing.
package com.github.mikephil.charting.components;

/**
 * Empty here; the library's Legend holds its entries, forms and layout settings.
 */
public class Legend extends ComponentBase {
}
