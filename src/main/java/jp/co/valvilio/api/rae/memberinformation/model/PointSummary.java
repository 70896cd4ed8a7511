package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.lang.reflect.Type;

import auto.parcelgson.AutoParcelGson;
import org.threeten.bp.ZonedDateTime;

/**
 * Immutable point summary; the totals are stored as received and are never worked out from the
 * other fields.
 */
@AutoParcelGson
abstract public class PointSummary implements Parcelable {

    /**
     * Gives the concrete generated class for Gson deserialization of this abstract type.
     */
    public static Type getImplementationType() {
        return AutoParcelGson_PointSummary.class;
    }

    /**
     * Initializes the {@link PointSummaryBuilder}.
     * @return New {@link PointSummaryBuilder} object.
     */
    public static PointSummaryBuilder builder() {
        return new AutoParcelGson_PointSummary.Builder();
    }

    /**
     * Gets the account number.
     * @return string.
     */
    public abstract String getAccountNumber();

    /**
     * Gets the limited time point details.
     * @return {@link LimitedTimePointDetails} object.
     */
    public abstract LimitedTimePointDetails getLimitedTimePointDetails();

    /**
     * Gets the response date and time.
     * @return {@link r_2} object.
     */
    public abstract ZonedDateTime getResponseDateTime();

    /**
     * Gets the fixed points.
     * @return {@code int} of fixed points.
     */
    public abstract int getFixedPoints();

    /**
     * Gets the limited time points.
     * @return {@code int} of limited time points.
     */
    public abstract int getLimitedTimePoints();

    /**
     * Gets the pending points.
     * @return {@code int} of pending points.
     */
    public abstract int getPendingPoints();

    /**
     * Gets the Rakuten Cash.
     * @return {@code int} of Rakuten Cash.
     */
    public abstract int getRakutenCash();

    /**
     * Gets the Rakuten Super Points.
     * @return Rakuten Super Points.
     */
    public abstract int getRakutenSuperPoints();

    /**
     * Gets the points usable total.
     * @return {@code int} of usable points total.
     */
    public abstract int getUseablePoints();

    /**
     * Gets the points currently held total.
     * @return {@code int} of total points held.
     */
    public abstract int getTotalPoints();

    /**
     * Creates a new {@link PointSummaryBuilder} with this object's parameter values.
     * @return New {@link PointSummaryBuilder} object.
     */
    public PointSummaryBuilder edit() {
        return new AutoParcelGson_PointSummary.Builder(this);
    }


    public static abstract class PointSummaryBuilder {
        /**
         * Sets the account number.
         * @param value The account number to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder accountNumber(String value);

        /**
         * Sets the limited time point details.
         * @param value The limited time point details to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder limitedTimePointDetails(LimitedTimePointDetails value);

        /**
         * Sets the response date and time.
         * @param value Response date and time to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder responseDateTime(ZonedDateTime value);

        /**
         * Sets the fixed points.
         * @param value The fixed points to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder fixedPoints(int value);

        /**
         * Sets the limited time points.
         * @param value The limited time points to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder limitedTimePoints(int value);

        /**
         * Sets the pending points.
         * @param value The pending points to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder pendingPoints(int value);

        /**
         * Sets the Rakuten Cash.
         * @param value Rakuten Cash to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder rakutenCash(int value);

        /**
         * Sets the Rakuten Super Points.
         * @param value Rakuten Super Points to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder rakutenSuperPoints(int value);


        /**
         * Sets the points usable total.
         * @param value The points usable total to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder useablePoints(int value);

        /**
         * Sets the points currently held total.
         * @param value The points currently held total to set.
         * @return {@link PointSummaryBuilder} object.
         */
        public abstract PointSummaryBuilder totalPoints(int value);


        /**
         * Creates a {@link PointSummary} object with this builder's values.
         * @return New {@link PointSummary} object.
         */
        public abstract PointSummary build();
    }
}
