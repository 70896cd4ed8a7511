/*
 * Evaluates a piecewise linear curve with one or more components at a given time, and its slope
 * there. Every public method first finds the segment with segment() and then applies component()
 * or slope() to each component of that segment's two knots. The curve needs at least two knots in
 * ascending order.
 */
package app.math.interpolation;

/**
 * Piecewise linear curve through the knots; each row of values holds the components at one knot.
 * Before the first knot and after the last one the end segments are extended.
 */
public final class LinearInterpolator extends Interpolator {
    public final double[] knots;
    public final double[][] values;

    public LinearInterpolator(double[] knots, double[][] values) {
        this.knots = knots;
        this.values = values;
    }

    /** Index of the segment [knots[i], knots[i + 1]] that holds the time, or the end one. */
    private int segment(double time) {
        // last is the index of the final segment, so the scan stops there and any later time
        // extrapolates along it. Example: with knots {0, 1, 3} and time 5, last is 1, i moves to 1
        // because 5 > 1, then stops. A time of -2 stays in segment 0.
        int last = knots.length - 2;
        int i = 0;
        // Only a strictly greater time moves on, so a time equal to an inner knot stays in the
        // segment before it.
        while (i < last && time > knots[i + 1]) {
            i++;
        }
        return i;
    }

    private double component(int i, int c, double time) {
        double t0 = knots[i], t1 = knots[i + 1];
        double v0 = values[i][c], v1 = values[i + 1][c];
        // Example: knots 1 and 3 with values 10 and 20 at time 2 give 10 + 10 * 1 / 2 = 15. Equal
        // neighbouring knots divide by zero and give an infinite or NaN result.
        return v0 + (v1 - v0) * (time - t0) / (t1 - t0);
    }

    private double slope(int i, int c) {
        return (values[i + 1][c] - values[i][c]) / (knots[i + 1] - knots[i]);
    }

    @Override
    public double value(double time) {
        return component(segment(time), 0, time);
    }

    @Override
    public void evaluate(double time, double[] componentValues) {
        int i = segment(time);
        // Writes one entry per component of the segment's first row, so componentValues must be at
        // least that long.
        for (int c = 0; c < values[i].length; c++) {
            componentValues[c] = component(i, c, time);
        }
    }

    @Override
    public void evaluateFloat(double time, float[] componentValues) {
        int i = segment(time);
        for (int c = 0; c < values[i].length; c++) {
            componentValues[c] = (float) component(i, c, time);
        }
    }

    @Override
    public double derivative(double time) {
        // The slope is constant within a segment, so at an inner knot it is the slope of the
        // segment before that knot.
        return slope(segment(time), 0);
    }

    @Override
    public void derivatives(double time, double[] componentValues) {
        int i = segment(time);
        for (int c = 0; c < values[i].length; c++) {
            componentValues[c] = slope(i, c);
        }
    }

    @Override
    public double[] getKnots() {
        // Returns the field itself, so a caller that changes the array changes the curve.
        return knots;
    }
}
