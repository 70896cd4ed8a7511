/*
 * All tangents are built once in the constructor, one component at a time. Each segment gets a
 * secant slope, and each inner knot gets the mean of its neighbouring secants (zero where their
 * signs differ or one is zero); Fritsch-Carlson scaling follows. Evaluation finds the segment by a
 * linear scan and applies the Hermite basis. knots must be strictly ascending with at least two
 * entries, and every row of values must be as long as the first.
 */
package app.math.interpolation;

/**
 * Monotone cubic Hermite curve through the knots: the tangents are chosen so that a component that
 * only rises (or only falls) between knots does not overshoot. Each row of values holds the
 * components at one knot; outside the knots the curve goes on along its end tangents.
 */
public final class CubicInterpolator extends Interpolator {
    public final double[] knots;
    public final double[][] values;
    /**
     * One row per knot and one column per component, as in values.
     */
    public final double[][] tangents;

    public CubicInterpolator(double[] knots, double[][] values) {
        this.knots = knots;
        this.values = values;
        int n = knots.length;
        int dim = values[0].length;
        tangents = new double[n][dim];
        for (int c = 0; c < dim; c++) {
            double[] secant = new double[n - 1];
            for (int i = 0; i < n - 1; i++) {
                // For example, knots {0, 1, 2} with values {0}, {0.1}, {5} give secants 0.1 and
                // 4.9.
                secant[i] = (values[i + 1][c] - values[i][c]) / (knots[i + 1] - knots[i]);
            }
            // The end knots take the slope of their own segment: 0.1 and 4.9 in the example.
            tangents[0][c] = secant[0];
            tangents[n - 1][c] = secant[n - 2];
            for (int i = 1; i < n - 1; i++) {
                // In the example, inner knot 1 gets (0.1 + 4.9) / 2 = 2.5.
                tangents[i][c] = secant[i - 1] * secant[i] <= 0 ? 0 : (secant[i - 1] + secant[i]) / 2;
            }
            // Fritsch-Carlson: scale tangents down where they would make the segment overshoot.
            for (int i = 0; i < n - 1; i++) {
                // A flat segment pins both of its ends to zero, so the curve stays flat between
                // equal values.
                if (secant[i] == 0) {
                    tangents[i][c] = 0;
                    tangents[i + 1][c] = 0;
                    continue;
                }
                double a = tangents[i][c] / secant[i];
                double b = tangents[i + 1][c] / secant[i];
                double h = Math.hypot(a, b);
                // In the example a = 1 and b = 25 give h ≈ 25.02 > 3, so t ≈ 0.12 cuts the
                // tangents to about 0.012 and 0.30; a knot cut here is used, already smaller, by
                // the next segment.
                if (h > 3) {
                    double t = 3 / h;
                    tangents[i][c] = t * a * secant[i];
                    tangents[i + 1][c] = t * b * secant[i];
                }
            }
        }
    }

    private int segment(double time) {
        int last = knots.length - 2;
        int i = 0;
        // The > keeps a time that falls exactly on an inner knot in the left segment; last keeps i
        // inside the final segment.
        while (i < last && time > knots[i + 1]) {
            i++;
        }
        return i;
    }

    private double component(int c, double time) {
        int n = knots.length;
        if (time <= knots[0]) {
            // Before the first knot the curve is the straight line along the first tangent; in the
            // example, time -1 gives about -0.012.
            return values[0][c] + tangents[0][c] * (time - knots[0]);
        }
        if (time >= knots[n - 1]) {
            return values[n - 1][c] + tangents[n - 1][c] * (time - knots[n - 1]);
        }
        int i = segment(time);
        double h = knots[i + 1] - knots[i];
        double t = (time - knots[i]) / h;
        double t2 = t * t, t3 = t2 * t;
        // At t = 0 this is values[i] and at t = 1 it is values[i + 1]; the tangents are multiplied
        // by h because t runs over a unit interval.
        return (2 * t3 - 3 * t2 + 1) * values[i][c] + (t3 - 2 * t2 + t) * h * tangents[i][c]
                + (-2 * t3 + 3 * t2) * values[i + 1][c] + (t3 - t2) * h * tangents[i + 1][c];
    }

    private double slope(int c, double time) {
        int n = knots.length;
        if (time <= knots[0]) {
            return tangents[0][c];
        }
        if (time >= knots[n - 1]) {
            return tangents[n - 1][c];
        }
        int i = segment(time);
        double h = knots[i + 1] - knots[i];
        double t = (time - knots[i]) / h;
        double t2 = t * t;
        // This is the time derivative of the same basis: the value terms are divided by h, and the
        // tangent terms need no h because it cancels.
        return ((6 * t2 - 6 * t) * values[i][c] + (6 * t - 6 * t2) * values[i + 1][c]) / h
                + (3 * t2 - 4 * t + 1) * tangents[i][c] + (3 * t2 - 2 * t) * tangents[i + 1][c];
    }

    @Override
    public double value(double time) {
        return component(0, time);
    }

    @Override
    public void evaluate(double time, double[] componentValues) {
        // componentValues must hold at least as many entries as values[0].
        for (int c = 0; c < values[0].length; c++) {
            componentValues[c] = component(c, time);
        }
    }

    @Override
    public void evaluateFloat(double time, float[] componentValues) {
        for (int c = 0; c < values[0].length; c++) {
            componentValues[c] = (float) component(c, time);
        }
    }

    @Override
    public double derivative(double time) {
        return slope(0, time);
    }

    @Override
    public void derivatives(double time, double[] componentValues) {
        for (int c = 0; c < values[0].length; c++) {
            componentValues[c] = slope(c, time);
        }
    }

    @Override
    public double[] getKnots() {
        // Returns the field itself, so the caller shares the array with the interpolator.
        return knots;
    }
}
