package app.math.interpolation;

/**
 * Base of the curves that are interpolated over a range of knot times.
 */
public abstract class Interpolator {
    /**
     * Gets the curve value at the specified parametric time.
     *
     * @param time
     *            the time to sample at
     * @return the curve value at the time
     */
    public abstract double value(double time);

    /**
     * Evaluates and returns the values at the specified parametric time in the specified array.
     * <p>
     * <b>Note:</b> the {@code componentValues} array is expected to be at least as long as
     * the number of components of the value being evaluated.
     *
     * @param time
     *            the time to sample at
     * @param componentValues
     *            an array to store the value components into
     */
    public abstract void evaluate(double time, double[] componentValues);

    /**
     * See {@link #evaluate(double, double[])}.
     */
    public abstract void evaluateFloat(double time, float[] componentValues);

    /**
     * Samples the derivative at the specified parametric time of this curve.
     *
     * @param time
     *            the time to sample at
     * @return the derivative of the curve at the time
     */
    public abstract double derivative(double time);

    /**
     * Samples the first derivative at the specified parametric time of this spline segment. The value of the derivative is
     * a multi-component vector. This method will store this value into the componentValues array.
     * <p>
     * <b>Note:</b> the {@code componentValues} array is expected to be at least as long as the number of components of the
     * value being evaluated.
     *
     * @param time
     *            the time to sample at
     * @param componentValues
     *            an array to store the value components into
     */
    public abstract void derivatives(double time, double[] componentValues);

    /**
     * Gets the array of segment times (knots).
     *
     * @return the array of segment times
     */
    public abstract double[] getKnots();

    /**
     * Creates an interpolator of the specified type.
     * <p>
     * Type 0 gives a cubic interpolator and type 2 a constant one, taking its value from
     * <tt>derivs[0]</tt>; any other type gives a linear interpolator. A single knot always
     * gives a constant interpolator.
     *
     * @param interpolation
     *            the type of interpolation to perform across the range
     * @param knots
     *            the curve's knot values; the first time will be the initial range value
     * @param derivs
     *            the curve values at the knot values
     */
    public static Interpolator create(int interpolation, final double[] knots, final double[][] derivs) {
        if (knots.length == 1) {
            interpolation = 2;
        }
        switch (interpolation) {
        case 0:
            return new CubicInterpolator(knots, derivs);
        case 2:
            // Only the first knot and the first row of derivs are used; that row is the value
            // vector.
            return new ConstantInterpolator(knots[0], derivs[0]);
        default:
            return new LinearInterpolator(knots, derivs);
        }
    }

    /**
     * Ignores time entirely: every query returns the same values and a zero derivative.
     */
    public static final class ConstantInterpolator extends Interpolator {
        public final double constant;
        public final double[] values;

        public ConstantInterpolator(double newKnot, double[] newValue) {
            constant = newKnot;
            values = newValue;
        }

        @Override
        public final double value(final double time) {
            // Returns only the first component; derivs[0] must be non-empty.
            return values[0];
        }

        @Override
        public final void evaluate(final double time, final double[] componentValues) {
            // componentValues must hold at least values.length entries or arraycopy throws
            // IndexOutOfBoundsException; extra entries are left untouched.
            System.arraycopy(values, 0, componentValues, 0, values.length);
        }

        @Override
        public final void evaluateFloat(final double time, final float[] componentValues) {
            // Same length rule as evaluate; the cast to float may lose precision.
            for (int i = 0; i < values.length; i++) {
                componentValues[i] = (float) values[i];
            }
        }

        @Override
        public final double derivative(final double time) {
            return 0;
        }

        @Override
        public final void derivatives(final double time, final double[] componentValues) {
            // Zeroes exactly values.length entries, matching the number written by evaluate.
            for (int i = 0; i < values.length; i++) {
                componentValues[i] = 0;
            }
        }

        @Override
        public final double[] getKnots() {
            // Returns a new one-element array on each call, so changing it does not affect
            // constant.
            return new double[] {
                constant
            };
        }
    }
}
