/*
 * Inflates a heat-map layout into this frame and displays one club's minimum, maximum and average
 * distance. The constructor looks up six child views and builds the binding from them. It then
 * reads the min, max and average attributes and hands them to setDistances. setDistances writes
 * the rounded numbers into the text views, copies the unrounded values into the ClubHeatMapView,
 * rebuilds its colors and requests a redraw. It can be called again later to show new values.
 */
package jp.co.valvilio.golf.playersapp.utils.customViews.clubHeatMap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.ui.binding.ClubHeatMapLayoutBinding;

import jp.co.valvilio.golf.playersapp.R;

import androidx.viewbinding.ViewBindings;

public class ClubHeatMapLayout extends FrameLayout {

    public final ClubHeatMapLayoutBinding binding;

    public ClubHeatMapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubHeatMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot false so the call returns the layout's own root,
        // which is added as the only child below. The LinearLayout cast of root relies on that
        // root type.
        View inflate = inflater.inflate(R.layout.club_heat_map_layout, this, false);


        addView(inflate);

        //Find the views of the layout, remembering which one is being looked up
        int missingId = R.id.average_text;
        // missingId is updated before each lookup, so when a lookup fails it holds that view's id.
        // For example, if max_value_text is absent, the nested checks stop there and the exception
        // names max_value_text.
        TextView averageText = (TextView) ViewBindings.findChildViewById(inflate, R.id.average_text);
        if (averageText != null) {
            LinearLayout root = (LinearLayout) inflate;
            missingId = R.id.club_heat_map_view;
            ClubHeatMapView clubHeatMapView =
                    (ClubHeatMapView) ViewBindings.findChildViewById(inflate, R.id.club_heat_map_view);
            if (clubHeatMapView != null) {
                missingId = R.id.max_value_bottom_text;
                TextView maxValueBottomText =
                        (TextView) ViewBindings.findChildViewById(inflate, R.id.max_value_bottom_text);
                if (maxValueBottomText != null) {
                    missingId = R.id.max_value_text;
                    TextView maxValueText =
                            (TextView) ViewBindings.findChildViewById(inflate, R.id.max_value_text);
                    if (maxValueText != null) {
                        missingId = R.id.min_value_bottom_text;
                        TextView minValueBottomText =
                                (TextView) ViewBindings.findChildViewById(inflate, R.id.min_value_bottom_text);
                        if (minValueBottomText != null) {
                            missingId = R.id.min_value_text;
                            TextView minValueText =
                                    (TextView) ViewBindings.findChildViewById(inflate, R.id.min_value_text);
                            if (minValueText != null) {
                                // binding is final and is assigned only on this path; every other
                                // path reaches the throw, so a constructed instance always has a
                                // complete binding.
                                binding = new ClubHeatMapLayoutBinding(root, averageText, clubHeatMapView,
                                        maxValueBottomText, maxValueText, minValueBottomText, minValueText);

                                //Setup the texts and the heatMap
                                TypedArray attributes = context.obtainStyledAttributes(attrs,
                                        R.styleable.ClubHeatMapLayout, defStyleAttr, 0);

                                // The min, max and average attributes; a
                                // missing attribute reads as -1 and shows dashes.
                                float minDis = attributes.getFloat(R.styleable.ClubHeatMapLayout_min, -1);
                                float maxDis = attributes.getFloat(R.styleable.ClubHeatMapLayout_max, -1);
                                float aveDis = attributes.getFloat(R.styleable.ClubHeatMapLayout_average, -1);

                                // This runs only after binding is assigned, since setDistances
                                // writes through it.
                                setDistances(minDis, maxDis, aveDis);

                                attributes.recycle();
                                // Without this return, control would fall through to the exception
                                // below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("DefaultLocale")
    public final void setDistances(float minDis, float maxDis, float aveDis) {
        String formatToError = "-";
        String formatToAverage = " %dy ";
        String formatToNumbers = "%d";

        //If any of the 3 don't have values --> set everything to dashed version
        if (minDis < 0 || maxDis < 0 || aveDis < 0) {
            // A dash is used for all three texts, even when only one value is negative.
            binding.minValueText.setText(formatToError);
            binding.maxValueText.setText(formatToError);
            binding.averageText.setText(formatToError);

            //Set the bottom bars formated empty
            binding.minValueBottomText.setText("");
            binding.maxValueBottomText.setText("");

            //Re-make the heat map
            binding.clubHeatMapView.minValue = -1;
            binding.clubHeatMapView.maxValue = -1;
            binding.clubHeatMapView.value = -1;
            // buildColors reads minValue, maxValue and value, so these fields must be set first.
            // With -1 it returns the key 0 color eleven times.
            binding.clubHeatMapView.colors = binding.clubHeatMapView.buildColors();
            // onDraw only paints the stored colors list, so the bar changes only after it is
            // redrawn.
            binding.clubHeatMapView.invalidate();
            return;
        }

        //Round the values so they're formated as integers
        int roundedMin = Math.round(minDis);
        int roundedMax = Math.round(maxDis);
        int roundedAve = Math.round(aveDis);

        //Set the content based on how it's formatted
        binding.minValueText.setText(String.format(formatToAverage, roundedMin));
        String maxDisStr = String.format(formatToAverage, roundedMax);
        binding.maxValueText.setText(maxDisStr);
        binding.averageText.setText((String.format(formatToAverage, roundedAve)));

        //Set the bottom bars formated correctly
        binding.minValueBottomText.setText(String.format(formatToNumbers, roundedMin));
        binding.maxValueBottomText.setText(String.format(formatToNumbers, roundedMax));


        //Re-make the heat map
        binding.clubHeatMapView.minValue = minDis;
        // The heat map receives the unrounded floats, so the colored position can differ slightly
        // from the rounded numbers shown in the texts.
        binding.clubHeatMapView.maxValue = maxDis;
        binding.clubHeatMapView.value = aveDis;
        binding.clubHeatMapView.colors = binding.clubHeatMapView.buildColors();
        binding.clubHeatMapView.invalidate();
    }
}
