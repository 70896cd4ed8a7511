// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.Utils): dp conversion and x axis label drawing on android.graphics.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        // Uses the system display metrics, where MPAndroidChart uses those set by Utils.init and
        // returns dp unchanged before it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float calcTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** Draws text so that the anchor point (fractions of its width and height) sits at x, y. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        float top = -paint.getFontMetrics().ascent;
        float drawX = x - width * anchor.x;
        float drawY = y + top - calcTextHeight(paint) * anchor.y;
        c.drawText(text, drawX, drawY, paint);
        paint.setTextAlign(align);
    }
}
