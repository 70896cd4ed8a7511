// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the chart's description part; it holds no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
