package jp.co.valvilio.golf.playersapp.utils.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;


/**
 * This view display a horizontal bar for the expected club distance.
 * <p>
 * The view contains 3 attributes (lowerDistance, upperDistance, maxDistance)
 * and draws a rectangle up to lowerDistance and a second one between lowerDistance and
 * upperDistance, scaled so that maxDistance is the full width of the view
 * <p>
 */
public class ClubDistanceView extends View {

    /**
     * The rect and paint are reused on every draw so onDraw allocates nothing.
     */
    public final RectF rect = new RectF();
    public final Paint paint = new Paint();

    public float lowerDistance;
    public float upperDistance;
    public float maxDistance;

    public ClubDistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubDistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ClubDistanceView, defStyleAttr, 0);
        // A missing attribute reads as -1, which onDraw treats as "not specified" and leaves only
        // the grey background.
        lowerDistance = attributes.getFloat(R.styleable.ClubDistanceView_lower, -1);
        upperDistance = attributes.getFloat(R.styleable.ClubDistanceView_upper, -1);
        maxDistance = attributes.getFloat(R.styleable.ClubDistanceView_max, -1);
        attributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float lowerDistancePx;
        float upperDistancePx;

        //By default the background is a light grey
        canvas.drawColor(0xFFF0F0F0);

        //If any of the distances are not specified don't draw anything else.
        if (lowerDistance < 0 || upperDistance < 0 || maxDistance < 0) {
            return;
        }

        //This filter doesn't allow wrong data
        //lowerDistance must be smaller than or equal to upperDistance
        if (lowerDistance > upperDistance) {
            return;
        }

        //Calc the width and height of the view
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        //Calc the lower and upper distance in pixels
        lowerDistancePx = lowerDistance / maxDistance * width;
        upperDistancePx = upperDistance / maxDistance * width;

        //Draw the rectangle up until the lower distance
        paint.setColor(0xFFB9D575);
        rect.set(0, 0, lowerDistancePx, height);
        canvas.drawRect(rect, paint);

        //Draw the darker rectangle between lower and upper distances
        paint.setColor(0xFF91AF46);
        // Drawn after the lighter bar, so the two rectangles sit side by side from lowerDistancePx
        // to upperDistancePx.
        rect.set(lowerDistancePx, 0, upperDistancePx, height);
        canvas.drawRect(rect, paint);
    }
}
