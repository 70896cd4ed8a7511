package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Immutable wrapper around a single PointSummary, with the implementation generated from the
 * abstract getter.
 */
@AutoParcelGson
public abstract class GetPointSummaryResult implements Parcelable {

    /**
     * Creates a new {@link GetPointSummaryResultBuilder}.
     *
     * @return New {@link GetPointSummaryResultBuilder} object.
     */
    public static GetPointSummaryResultBuilder builder() {
        return new AutoParcelGson_GetPointSummaryResult.Builder();
    }

    /**
     * Gets the {@link PointSummary} object.
     *
     * @return {@link PointSummary} object.
     */
    public abstract PointSummary getPointSummary();

    /**
     * Get a new builder with the same values as this object.
     *
     * @return New builder with the same values as this object.
     */
    public GetPointSummaryResultBuilder edit() {
        // The returned builder starts from this object's values; changing it leaves this object as
        // it is.
        return new AutoParcelGson_GetPointSummaryResult.Builder(this);
    }


    public abstract static class GetPointSummaryResultBuilder {
        /**
         * Sets the {@link PointSummary} object.
         *
         * @param pointSummary {@link PointSummary} object to set.
         * @return This {@link GetPointSummaryResultBuilder} object.
         */
        public abstract GetPointSummaryResultBuilder pointSummary(PointSummary pointSummary);

        /**
         * Creates a {@link GetPointSummaryResult} object with this builder's values.
         *
         * @return New {@link GetPointSummaryResult} object.
         */
        public abstract GetPointSummaryResult build();
    }
}
