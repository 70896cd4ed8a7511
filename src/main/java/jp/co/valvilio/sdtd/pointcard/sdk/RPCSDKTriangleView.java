/*
 * Fills a white triangle across the view's bounds. The direction attribute is read once at
 * construction: 0 points down with the apex at the bottom center, and any other value points up.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;


/**
 * A View that draws an up triangle or down triangle, depending on its direction attribute.
 */
public class RPCSDKTriangleView extends View {

    public final Paint paint;
    public final int direction;

    public RPCSDKTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read the direction attribute
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RPCSDKTriangleView, 0, 0);
        try {
            // A missing attribute defaults to 0, the down-pointing triangle; the finally block
            // recycles the array even if reading fails.
            direction = attributes.getInteger(R.styleable.RPCSDKTriangleView_direction, 0);
        } finally {
            attributes.recycle();
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        if (direction == 0) {
            // With no moveTo, the path starts at the top-left origin; width / 2 is integer
            // division, so a width of 25 puts the apex at x = 12.
            path.lineTo(width / 2, height);
            path.lineTo(width, 0);
            path.lineTo(0, 0);
        } else {
            path.moveTo(0, height);
            path.lineTo(width / 2, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
        }
        path.close();

        // Draw the path with 100% of alpha
        canvas.drawPath(path, paint);
    }
}
