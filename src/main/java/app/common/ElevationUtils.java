/*
 * Turns the elevation difference between two map points into a plays-like distance through one
 * shared Calculator. The difference is converted to yards so it can be added to the yard distance
 * of the course.
 */
package app.common;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.google.ElevationResult;

import kotlin.Pair;

/**
 * Plays-like distance from the elevations of two map points.
 */
public final class ElevationUtils {

    /** Yards in one meter: the elevation API answers in meters, the course distances are yards. */
    public static final double YARDS_PER_METER = 1.0936133;

    private ElevationUtils() {
    }

    public static final class Calculator {
        public static final Calculator INSTANCE = new Calculator();

        private Calculator() {
        }

        /**
         * For a shot from start to end over the given distance (yards): the distance it plays
         * like, as text, and the rise (positive) or drop (negative) of the end point in yards. A
         * shot uphill plays longer by the rise, downhill shorter by the drop.
         */
        public Pair<String, Integer> calculate(ElevationResult start, ElevationResult end, int distance) {
            // The meter difference is converted to yards and rounded to the nearest yard. For
            // example, start 10 m, end 14 m and distance 150 give a difference of 4.374, rounded
            // to 4, so the result is ("154", 4). A drop of 3 m gives -3.28, rounded to -3, so the
            // result is ("147", -3).
            int heightDifference = (int) Math.round((end.getElevation() - start.getElevation()) * YARDS_PER_METER);
            return new Pair<>(String.valueOf(distance + heightDifference), heightDifference);
        }
    }
}
