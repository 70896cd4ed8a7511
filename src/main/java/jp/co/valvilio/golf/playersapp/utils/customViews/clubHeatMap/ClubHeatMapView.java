package jp.co.valvilio.golf.playersapp.utils.customViews.clubHeatMap;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


import java.util.ArrayList;
import java.util.HashMap;

import kh.WatchScoreHelper;

import jp.co.valvilio.golf.playersapp.R;

/**
 * This view displays a horizontal heat map with 11 colors.
 * <p>
 * It receives minimum, maximum and value. It will assign a color to the value based on its
 * position comparing to the minimum and the maximum.
 * <p>
 */
public class ClubHeatMapView extends View {

    public final Paint paint = new Paint();

    public float minValue;
    public float maxValue;
    public float value;

    /**
     * Must hold at least 11 entries, or onDraw draws nothing.
     */
    public ArrayList<Integer> colors;

    public ClubHeatMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubHeatMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ClubHeatMapView, defStyleAttr, 0);

        // -1 marks a missing attribute and makes buildColors return the default colour.
        this.minValue = attributes.getFloat(R.styleable.ClubHeatMapView_min, -1);
        this.maxValue = attributes.getFloat(R.styleable.ClubHeatMapView_max, -1);
        this.value = attributes.getFloat(R.styleable.ClubHeatMapView_value, -1);

        attributes.recycle();

        colors = buildColors();
    }

    /**
     * This methods make a list containing the same desired color 11 times.
     *
     * @param whichColor the color we want the list to contain 11 times
     * @return arrayList containing the desired color 11 times
     */
    public static ArrayList<Integer> repeatColor(Integer whichColor) {
        ArrayList<Integer> arrayToReturn = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            arrayToReturn.add(whichColor);
        }
        return arrayToReturn;
    }

    /**
     * Create the color scheme depending on minValue, maxValue and value.
     * <p>
     * If the values are incorrect it sets all the indexes to the color at key 0.
     * <p>
     * If minValue == maxValue, it sets all the indexes to the color at key 6.
     * <p>
     * Otherwise it computes a number between 0 and 11 that represents where the value sits
     * between the minimum and the maximum value, and picks the color of each index based on its
     * distance from that position.
     * <p>
     * Depending on how the colors were shifted, there are indexes that would go outside of the
     * color keys. In those positions it clamps the color key.
     * <p>
     *
     * @return the built color scheme ArrayList.
     */
    public final ArrayList<Integer> buildColors() {
        //Get the colors from the scheme
        Context context = getContext();
        // The scheme is used as a map from integer key to colour. Only keys 0 and 1 to 6 are read,
        // and an absent key yields null.
        HashMap<Integer, Integer> newColors = new WatchScoreHelper(context);

        //Create return object
        ArrayList<Integer> arrayToReturn = new ArrayList<>();

        //Some error checking, if the numbers are less than 0. Return the default one (key 0)
        if ((minValue < 0) || (maxValue < 0) || value < 0) {
            // The negative check comes first, so unknown values win over the equal and reversed
            // cases.
            return repeatColor(newColors.get(0));
        }

        //If the min and max values are the same use the color at key 6.
        if (minValue == maxValue) {
            return repeatColor(newColors.get(6));
        }

        //If min > max. Return the default one (key 0)
        if (minValue > maxValue) {
            return repeatColor(newColors.get(0));
        }

        int colorSchemeStart;

        //Find when in that list the value would be located
        float floatVal = (value - minValue) / ((maxValue - minValue) / 11);

        //This moves the starting point to the index where the value is located.
        if (floatVal == (int) floatVal) {
            //If the value is exactly on the mark make sure it's 1 or larger. We don't want to
            //leave index=0 because it won't be reached when iterating through the colors
            //Because we start iterating with i=1
            colorSchemeStart = Math.max((int) floatVal, 1);
        } else {
            //Otherwise, move one further and cast it as int because we only want the index part
            colorSchemeStart = (int) (floatVal + 1);
        }

        // Index i runs 1 to 11 and gives colorLoc = 6 - colorSchemeStart + i. The segment at
        // colorSchemeStart gets key 6, and keys fall by one per step away on either side.
        for (int i = 1; i < 12; i++) {
            //new instance of the local color map
            Context localContext = getContext();
            HashMap<Integer, Integer> localColors = new WatchScoreHelper(localContext);

            //First calc the color location with respect to the index where the value sits.
            int colorLoc = 6 - (colorSchemeStart - i);

            //Catch the color index if it goes out of bounds. If it's larger than 6 start picking
            //the colors back down. If it's less than 1 clamp it to 1
            if (colorLoc > 6) {
                int aux = colorLoc - 6;
                // Mirrors above 6, so key 8 becomes 4, key 7 becomes 5, and so on; a very large
                // colorLoc can still go below 1 and is clamped by the line below.
                colorLoc = 6 - aux;
            } else {
                colorLoc = Math.max(colorLoc, 1);
            }

            //Clamp the color index so it's 1 or more. Then add it to the return array.
            arrayToReturn.add(localColors.get(Math.max(colorLoc, 1)));
        }

        return arrayToReturn;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (colors == null || colors.size() < 11) {
            return;
        }

        //Width of each of the color segments added up to the length of the bar
        int segmentWidth = this.getWidth() / 11;

        //Index of the end of the current segment
        int width;
        for (int i = 0; i < 11; i++) {
            width = (i + 1);
            int height = this.getHeight();
            // A null entry in colors throws when unboxed here.
            paint.setColor(colors.get(i));
            canvas.drawRect(segmentWidth * i, 0, segmentWidth * width,
                    height, paint);
        }
    }
}
