/*
 * Interpolates a 2D path through knot times, where each segment is either a straight line or a
 * quarter ellipse traversed at constant speed along its arc. The outer constructor maps caller
 * type codes to segment kinds and builds one SplineSegment per knot interval from consecutive
 * point rows. For arcs, updateTrig turns a time into an angle and caches its sine and cosine, and
 * valueX/valueY and derivativeX/derivativeY then read that cache, so each read must follow an
 * updateTrig on the same segment. Outside the knot range, value and evaluate extrapolate along the
 * end tangent, while derivative and derivatives clamp to the range.
 */
package app.math.interpolation;

import java.util.Arrays;

public final class ArcLengthSpline extends Interpolator {
    /**
     * Segment i spans knots[i] to knots[i+1], so at least two knots are needed; with one, segments
     * is empty and reading segments[0] throws.
     */
    public final double[] knots;
    public final SplineSegment[] segments;

    /**
     * One knot interval: either linear (reversed set) or a quarter-ellipse arc centred at (baseX,
     * baseY) with signed semi-axes dxScale and dyScale.
     */
    public static final class SplineSegment {
        /**
         * For arcs, baseX/baseY are the ellipse centre; for lines they hold the velocity dx/span
         * and dy/span, which extrapolation and derivative use as slopes. scale is arc length per
         * unit time.
         */
        public final double start, end, baseX, baseY, scale, invSpan;
        public double dxScale, dyScale, arcLength;
        /**
         * Sine and cosine of the angle from the last updateTrig call; this is mutable per-segment
         * state, so updateTrig and the reads after it must not interleave across threads.
         */
        public double sinHalf, cosHalf;
        /**
         * A flipped arc moves its centre to the opposite corner of the endpoints' box, (d1x, d0y)
         * instead of (d0x, d1y), so it bows to the other side of the chord; updateTrig runs its
         * angle backwards so time = start still lands on (d0x, d0y).
         */
        public final boolean flipped;
        /**
         * True for linear segments, whose lookup stays null, so updateTrig must not be called on
         * them; every caller tests this flag first.
         */
        public boolean reversed = false;
        /**
         * Filled only for linear segments and read only by interpolateX/interpolateY.
         */
        public double startX, endX, startY, endY;

        /** \pi/2 */
        private static final double HALF_PI = Math.PI / 2.0;

        // Treat the arc as a polyline with n equal argument intervals.
        /** Number of intervals in the arc length table */
        private final static int TABLE_N = 90;
        /**
         * Static scratch table shared by all segments: each arc constructor overwrites it and
         * reads it only before returning, so arcs must not be built concurrently. Entry i holds
         * the cumulative polyline length up to angle i degrees, normalised to 0..1.
         */
        public static final double[] arcLengthTable = new double[TABLE_N + 1];

        /** Number of intervals in the arc length lookup table */
        private final static int LOOKUP_N = 100;
        /**
         * Maps the arc-length fraction i/100 to an angle fraction in 0..1 (times pi/2 gives the
         * angle), so equal time steps cover equal distances along the arc.
         */
        public double[] lookup;

        /**
         * Defines a segment between the knot times {@code start} and {@code end}, running from the
         * point (d0x, d0y) to the point (d1x, d1y). Type 3 gives a straight line and type 1 a
         * flipped arc.
         */
        public SplineSegment(final int segType, final double start, final double end, final double d0x, final double d0y, final double d1x, final double d1y) {
            flipped = segType == 1;
            this.start = start;
            this.end = end;
            // A zero-length interval makes this infinite, so consecutive knot times need to
            // differ.
            invSpan = 1.0 / (end - start);

            if (3 == segType) {
                reversed = true;
            }
            final double dx = d1x - d0x;
            final double dy = d1y - d0y;
            double invDs = invSpan;

            // Type 3 segments and segments with almost no extent on one axis are linear.
            if (reversed || Math.abs(dx) < 1e-3 || Math.abs(dy) < 1e-3) {
                reversed = true;
                startX = d0x;
                endX = d1x;
                startY = d0y;
                endY = d1y;
                // The length is the chord: for example, (0,0) to (3,4) over times 0..2 gives
                // arcLength 5, scale 2.5, baseX 1.5 and baseY 2.
                arcLength = Math.hypot(dy, dx);
                scale = arcLength * invDs;
                baseX = dx / (this.end - this.start);
                baseY = dy / (this.end - this.start);
                return;
            }

            lookup = new double[LOOKUP_N + 1];

            // Non-flipped: the centre is (d0x, d1y), so angle 0 gives (d0x, d1y - dy) = (d0x, d0y)
            // and angle pi/2 gives (d0x + dx, d1y) = (d1x, d1y). Flipped negates the scales around
            // the centre (d1x, d0y), reaching (d1x, d1y) at angle 0 and (d0x, d0y) at pi/2.
            dxScale = dx * (flipped ? -1 : 1);
            dyScale = dy * (flipped ? 1 : -1);
            baseX = flipped ? d1x : d0x;
            baseY = flipped ? d0y : d1y;

            final double yRange = d0y - d1y;
            double arcLength = 0.0;
            double prevX = 0.0;
            double prevY = 0.0;

            // Approximates the quarter arc by 90 one-degree chords. Only the magnitudes of dx and
            // dy affect chord lengths, so one table serves both orientations. Entry 0 is never
            // written and stays 0. A radius-2 quarter circle sums to just under pi.
            for (int i = 0; i <= TABLE_N; i++) {
                final double theta = Math.toRadians(i * 90.0 / TABLE_N);
                final double sin = Math.sin(theta);
                final double cos = Math.cos(theta);
                final double x = dx * sin;
                final double y = yRange * cos;
                if (i > 0) {
                    arcLength += Math.hypot(x - prevX, y - prevY);
                    arcLengthTable[i] = arcLength;
                }
                prevX = x;
                prevY = y;
            }
            this.arcLength = arcLength;

            // After this step, entry 90 is exactly 1 (x/x is 1.0 for finite nonzero x), and the
            // table ascends, as binarySearch requires.
            for (int i = 0; i <= TABLE_N; i++) {
                arcLengthTable[i] /= arcLength;
            }

            // Inverts the table by finding the degrees that bracket s = i/100 and interpolating
            // between them. For example, if s lies between entries 44 and 45, binarySearch returns
            // -46, prevIndex becomes 44, and lookup[i] = (44 + fraction)/90. s = 1 matches entry
            // 90 exactly, so prevIndex + 1 never passes the end.
            for (int i = 0; i < lookup.length; i++) {
                final double intervalLength = (double) i / (lookup.length - 1);
                final int binarySearch = Arrays.binarySearch(arcLengthTable, intervalLength);
                if (binarySearch >= 0) {
                    lookup[i] = (double) binarySearch / TABLE_N;
                } else if (binarySearch == -1) {
                    lookup[i] = 0.0;
                } else {
                    final int prevIndex = -binarySearch - 2;
                    final double before = arcLengthTable[prevIndex];
                    final double after = arcLengthTable[prevIndex + 1];
                    lookup[i] = (prevIndex + ((intervalLength - before) / (after - before))) / TABLE_N;
                }
            }
            // For the radius-2 quarter circle over times 0..1, this is about pi per unit time.
            scale = arcLength * invDs;
        }

        /**
         * Gets the x-component of this spline segment's first derivative at the time last passed to
         * {@link #updateTrig(double)}.
         */
        public final double derivativeX() {
            // The tangent d/dangle of (valueX, valueY) is (dxScale cos, -dyScale sin); dividing by
            // its length and multiplying by scale gives a velocity of constant magnitude. Flipped
            // arcs negate it because their angle falls as time rises.
            final double dx = dxScale * cosHalf;
            final double dy = -dyScale * sinHalf;
            double derivative = scale / Math.hypot(dx, dy);
            return (flipped ? -dx : dx) * derivative;
        }

        /**
         * Gets the y-component of this spline segment's first derivative at the time last passed to
         * {@link #updateTrig(double)}.
         */
        public final double derivativeY() {
            final double dx = dxScale * cosHalf;
            final double dy = -dyScale * sinHalf;
            double derivative = scale / Math.hypot(dx, dy);
            return (flipped ? -dy : dy) * derivative;
        }

        /**
         * For linear segments only: t is 0 at start and 1 at end, so this blends startX to endX.
         */
        public final double interpolateX(double time) {
            double t = (time - start) * invSpan;
            return startX + (endX - startX) * t;
        }

        public final double interpolateY(double time) {
            double t = (time - start) * invSpan;
            return startY + (endY - startY) * t;
        }

        /**
         * Gets the x position on the segment at the time last passed to {@link #updateTrig(double)}.
         */
        public final double valueX() {
            return baseX + dxScale * sinHalf;
        }

        /**
         * Gets the y position on the segment at the time last passed to {@link #updateTrig(double)}.
         */
        public final double valueY() {
            return baseY + dyScale * cosHalf;
        }

        public final void updateTrig(double time) {
            // Flipped arcs count time back from end, so time = start gives angle pi/2, which is
            // their (d0x, d0y) end.
            double t = flipped ? end - time : time - start;
            t *= invSpan;
            final double theta;
            // Clamping keeps out-of-range times at the nearest end point and keeps the lookup
            // index within 0..99, so index + 1 stays inside the array.
            if (t <= 0) {
                theta = 0;
            } else if (t >= 1) {
                theta = HALF_PI;
            } else {
                // Example: for the (0,0)-(2,2) arc over times 0..1 at time 0.5, t = 50, lookup[50]
                // is about 0.5 and the angle about pi/4, giving roughly (1.41, 0.59) around the
                // centre (0, 2).
                t = t * (lookup.length - 1);
                final int index = (int) t;
                final double before = lookup[index];
                final double after = lookup[index + 1];
                theta = (before + (after - before) * (t - index)) * HALF_PI;
            }
            sinHalf = Math.sin(theta);
            cosHalf = Math.cos(theta);
        }
    }

    /**
     * segTypes codes: 0 is a line, 1 a flipped arc, 2 a plain arc, and 3 the arc kind opposite to
     * the last arc chosen. Lines do not update that memory, and it starts at 1, so {3, 0, 3} gives
     * a plain arc, a line, then a flipped arc. newDerivatives holds one {x, y} point per knot.
     */
    public ArcLengthSpline(final int[] segTypes, final double[] newKnots, final double[][] newDerivatives) {
        int segType = 1;
        int prevType = 1;

        knots = newKnots;
        segments = new SplineSegment[newKnots.length - 1];

        for (int i = 0; i < segments.length; i++) {
            // Unknown types keep the previous segment type.
            switch (segTypes[i]) {
            case 0:
                segType = 3;
                break;
            case 1:
                segType = 1;
                prevType = segType;
                break;
            case 2:
                segType = 2;
                prevType = segType;
                break;
            case 3:
                if (prevType == 1) {
                    segType = 2;
                } else {
                    segType = 1;
                }
                prevType = segType;
                break;
            }

            segments[i] = new SplineSegment(
                                            segType,
                                            newKnots[i],
                                            newKnots[i + 1],
                                            newDerivatives[i][0],
                                            newDerivatives[i][1],
                                            newDerivatives[i + 1][0],
                                            newDerivatives[i + 1][1]);
        }
    }

    @Override
    public final double[] getKnots() {
        return knots;
    }

    @Override
    public final double value(final double time) {
        // Before the first knot, this extends along the start tangent; for example, a line with
        // baseX 1.5 at time start - 2 gives x(start) - 3.
        SplineSegment s = segments[0];
        if (time < s.start) {
            final double dx = time - s.start;
            if (s.reversed) {
                return s.interpolateX(s.start) + dx * segments[0].baseX;
            }
            s.updateTrig(s.start);
            return segments[0].valueX() + dx * segments[0].derivativeX();
        }
        // updateTrig clamps, so passing time here still evaluates the last arc's end point and
        // tangent.
        if (time > segments[segments.length - 1].end) {
            final double dx = time - segments[segments.length - 1].end;
            if (segments[segments.length - 1].reversed) {
                return segments[segments.length - 1].interpolateX(segments[segments.length - 1].end) + dx * segments[segments.length - 1].baseX;
            }
            segments[segments.length - 1].updateTrig(time);
            return segments[segments.length - 1].valueX() + dx * segments[segments.length - 1].derivativeX();
        }
        // Picks the first segment whose end is at or past time, which is correct when knot times
        // ascend. A NaN time fails every test and falls through to the NaN return.
        for (int i = 0; i < segments.length; i++) {
            s = segments[i];
            if (time <= s.end) {
                if (s.reversed) {
                    return s.interpolateX(time);
                }
                s.updateTrig(time);
                return segments[i].valueX();
            }
        }
        return Double.NaN;
    }

    @Override
    public final void evaluate(final double time, final double[] componentValues) {
        // Uses the same branches as value but writes both x and y, so componentValues needs at
        // least two entries; a NaN time leaves it unchanged.
        SplineSegment s = segments[0];
        if (time < s.start) {
            final double dx = time - s.start;
            if (s.reversed) {
                componentValues[0] = s.interpolateX(s.start) + dx * segments[0].baseX;
                componentValues[1] = s.interpolateY(s.start) + dx * segments[0].baseY;
            } else {
                s.updateTrig(s.start);
                componentValues[0] = segments[0].valueX() + dx * segments[0].derivativeX();
                componentValues[1] = segments[0].valueY() + dx * segments[0].derivativeY();
            }
            return;
        }
        if (time > segments[segments.length - 1].end) {
            final double dx = time - segments[segments.length - 1].end;
            if (segments[segments.length - 1].reversed) {
                componentValues[0] = segments[segments.length - 1].interpolateX(segments[segments.length - 1].end) + dx * segments[segments.length - 1].baseX;
                componentValues[1] = segments[segments.length - 1].interpolateY(segments[segments.length - 1].end) + dx * segments[segments.length - 1].baseY;
            } else {
                segments[segments.length - 1].updateTrig(time);
                componentValues[0] = segments[segments.length - 1].valueX() + dx * segments[segments.length - 1].derivativeX();
                componentValues[1] = segments[segments.length - 1].valueY() + dx * segments[segments.length - 1].derivativeY();
            }
            return;
        }
        for (int i = 0; i < segments.length; i++) {
            s = segments[i];
            if (time <= s.end) {
                if (s.reversed) {
                    componentValues[0] = s.interpolateX(time);
                    componentValues[1] = segments[i].interpolateY(time);
                } else {
                    s.updateTrig(time);
                    componentValues[0] = segments[i].valueX();
                    componentValues[1] = segments[i].valueY();
                }
                return;
            }
        }
    }

    @Override
    public final void evaluateFloat(final double time, final float[] componentValues) {
        // Same as evaluate, computed in double and narrowed to float per component.
        SplineSegment s = segments[0];
        if (time < s.start) {
            final double dx = time - s.start;
            if (s.reversed) {
                componentValues[0] = (float) (s.interpolateX(s.start) + dx * segments[0].baseX);
                componentValues[1] = (float) (s.interpolateY(s.start) + dx * segments[0].baseY);
            } else {
                s.updateTrig(s.start);
                componentValues[0] = (float) (segments[0].valueX() + dx * segments[0].derivativeX());
                componentValues[1] = (float) (segments[0].valueY() + dx * segments[0].derivativeY());
            }
            return;
        }
        if (time > segments[segments.length - 1].end) {
            final double dx = time - segments[segments.length - 1].end;
            if (segments[segments.length - 1].reversed) {
                componentValues[0] = (float) (segments[segments.length - 1].interpolateX(segments[segments.length - 1].end) + dx * segments[segments.length - 1].baseX);
                componentValues[1] = (float) (segments[segments.length - 1].interpolateY(segments[segments.length - 1].end) + dx * segments[segments.length - 1].baseY);
            } else {
                segments[segments.length - 1].updateTrig(time);
                componentValues[0] = (float) (segments[segments.length - 1].valueX() + dx * segments[segments.length - 1].derivativeX());
                componentValues[1] = (float) (segments[segments.length - 1].valueY() + dx * segments[segments.length - 1].derivativeY());
            }
            return;
        }
        for (int i = 0; i < segments.length; i++) {
            s = segments[i];
            if (time <= s.end) {
                if (s.reversed) {
                    componentValues[0] = (float) s.interpolateX(time);
                    componentValues[1] = (float) segments[i].interpolateY(time);
                } else {
                    s.updateTrig(time);
                    componentValues[0] = (float) segments[i].valueX();
                    componentValues[1] = (float) segments[i].valueY();
                }
                return;
            }
        }
    }

    @Override
    public final double derivative(double time) {
        // Clamps to the knot range, so outside it the result is the end tangent, which matches the
        // slope value uses for extrapolation.
        if (time < segments[0].start) {
            time = segments[0].start;
        }
        if (time > segments[segments.length - 1].end) {
            time = segments[segments.length - 1].end;
        }
        for (int i = 0; i < segments.length; i++) {
            SplineSegment s = segments[i];
            if (time <= s.end) {
                if (s.reversed) {
                    // A linear segment's velocity is constant and stored in baseX.
                    return s.baseX;
                }
                s.updateTrig(time);
                return segments[i].derivativeX();
            }
        }
        return Double.NaN;
    }

    @Override
    public final void derivatives(double time, final double[] componentValues) {
        if (time < segments[0].start) {
            time = segments[0].start;
        } else if (time > segments[segments.length - 1].end) {
            time = segments[segments.length - 1].end;
        }
        for (int i = 0; i < segments.length; i++) {
            SplineSegment s = segments[i];
            if (time <= s.end) {
                if (s.reversed) {
                    componentValues[0] = s.baseX;
                    componentValues[1] = s.baseY;
                } else {
                    s.updateTrig(time);
                    componentValues[0] = segments[i].derivativeX();
                    componentValues[1] = segments[i].derivativeY();
                }
                return;
            }
        }
    }
}
