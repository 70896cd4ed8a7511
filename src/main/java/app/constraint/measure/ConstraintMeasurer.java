package app.constraint.measure;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import widgets.Widget;
import widgets.WidgetContainer;

/**
 * Measures widgets through a measurer and lays out a widget container.
 */
public final class ConstraintMeasurer {
    /**
     * Reused by collectMatchConstraints, which clears it on each call.
     */
    public final ArrayList<Widget> matchConstraintWidgets =
            new ArrayList<>();
    /**
     * One result object is shared by every measure call, so calls must not overlap, and the
     * measurer must not keep it.
     */
    public final MeasureResult measureResult = new MeasureResult();
    public final WidgetContainer layoutHost;

    public ConstraintMeasurer(WidgetContainer layoutHost) {
        this.layoutHost = layoutHost;
    }

    /**
     * Copy the state of the widget to the measure result, measure it with the measurer
     * and apply the measured size and baseline to the widget.
     *
     * @param layoutPass which pass this is happening in
     * @param widget     the widget to measure
     * @param measurer   the measurer that fills in the measure result
     * @return whether the measurer reported that the widget needs solving
     */
    public boolean measure(int layoutPass, Widget widget, MeasureListener measurer) {

        // The widget's behaviours and current size are copied in before the measurer runs.
        MeasureResult measureResult_ = measureResult;
        measureResult_.horizontalBehavior = widget.dimensionBehaviours[0x0];
        measureResult_.verticalBehavior = widget.dimensionBehaviours[0x1];
        measureResult_.horizontalDimension = widget.getWidth();
        measureResult_.verticalDimension = widget.getHeight();
        measureResult_.measuredNeedsSolving = false;
        measureResult_.layoutPass = layoutPass;
        boolean horizontalMatchConstraint =
                measureResult_.horizontalBehavior == Widget.SizeBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraint =
                measureResult_.verticalBehavior == Widget.SizeBehaviour.MATCH_CONSTRAINT;
        boolean horizontalDimensionRatio = horizontalMatchConstraint && widget.dimensionRatio > 0;
        boolean verticalDimensionRatio = verticalMatchConstraint && widget.dimensionRatio > 0;
        // With a positive dimension ratio and a match-constraint default of 4, the axis is passed
        // to the measurer as FIXED.
        if (horizontalDimensionRatio && widget.matchConstraintDefaults[0x0] == 4) {
            measureResult_.horizontalBehavior = Widget.SizeBehaviour.FIXED;
        }
        if (verticalDimensionRatio && widget.matchConstraintDefaults[0x1] == 4) {
            measureResult_.verticalBehavior = Widget.SizeBehaviour.FIXED;
        }

        // let the measurer measure the widget, then apply the results
        ((ConstraintLayout.Measurer) measurer)
                .measure(widget, measureResult_);
        widget.setWidth(measureResult_.measuredWidth);
        widget.setHeight(measureResult_.measuredHeight);
        widget.hasBaseline = measureResult_.measuredHasBaseline;
        // hasBaseline ends up true only when the reported baseline distance is above 0.
        widget.hasBaseline = (widget.baselineDistance =
                measureResult_.baselineDistance) > 0x0;

        // reset the layout pass
        measureResult_.layoutPass = 0x0;
        return measureResult_.measuredNeedsSolving;
    }

    /**
     * Set the size of the layout with its minimum size cleared, restore the minimum size
     * (negative values become 0), then lay out the host.
     *
     * @param layout      the layout to resize
     * @param progressBar the value passed to the host before its layout
     * @param width       the new width of the layout
     * @param height      the new height of the layout
     */
    public void layoutWidget(WidgetContainer layout, int progressBar, int width,
                             int height) {
        // The minimums are cleared so setWidth and setHeight apply the given size without them,
        // then restored, with a negative value stored as 0.
        int minW = layout.minWidth;
        int minH = layout.minHeight;
        layout.minWidth = 0x0;
        layout.minHeight = 0x0;
        layout.setWidth(width);
        layout.setHeight(height);
        if (minW < 0x0) {
            layout.minWidth = 0x0;
        } else {
            layout.minWidth = minW;
        }
        if (minH < 0x0) {
            layout.minHeight = 0x0;
        } else {
            layout.minHeight = minH;
        }
        // It is layoutHost that gets the value and is laid out, not the layout argument.
        layoutHost.progressBar = progressBar;
        layoutHost.layout();
    }

    /**
     * Store the children of the layout that are set to match_constraint
     *
     * @param layout The layout we are using as host
     */
    public void collectMatchConstraints(WidgetContainer layout) {
        // Clearing first keeps repeated calls from adding the same widget twice.
        matchConstraintWidgets.clear();

        int childCount = layout.children.size();
        for (int i = 0; i < childCount; i++) {
            Widget widget = layout.children.get(i);
            // A child is kept if either axis is match_constraint.
            if (widget.dimensionBehaviours[0x0] == Widget.SizeBehaviour.MATCH_CONSTRAINT
                    || widget.dimensionBehaviours[0x1] == Widget.SizeBehaviour.MATCH_CONSTRAINT) {
                matchConstraintWidgets.add(widget);
            }
        }
        // The layout state is marked dirty even when no child qualifies.
        layout.layoutState.dirty = true;
    }

    /** Class to hold the results of measures */
    public static final class MeasureResult {
        public Widget.SizeBehaviour horizontalBehavior;

        public Widget.SizeBehaviour verticalBehavior;

        public int horizontalDimension;
        public int verticalDimension;

        // the following are outcomes of the measure
        public int measuredWidth;
        public int measuredHeight;
        public int baselineDistance;
        public boolean measuredHasBaseline;
        public boolean measuredNeedsSolving;

        public int layoutPass;
    }

    /**
     * Measures widgets into a measure result
     */
    public interface MeasureListener {
    }
}
