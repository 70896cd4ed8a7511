package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import auto.parcelgson.AutoParcelGson;

/**
 * The result of the get point request.
 */
@AutoParcelGson
public abstract class GetPointResult implements Parcelable {

    @IntDef({RANK_NONE, RANK_REGULAR, RANK_SILVER, RANK_GOLD, RANK_PLATINUM, RANK_DIAMOND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RankType {}
    public static final int RANK_NONE = 0;
    public static final int RANK_REGULAR = 1;
    public static final int RANK_SILVER = 2;
    public static final int RANK_GOLD = 3;
    public static final int RANK_PLATINUM = 4;
    public static final int RANK_DIAMOND = 5;

    /**
     * Creates a Builder.
     *
     * @return Builder.
     */
    public static Builder builder() {
        // Sets pending points to 0 up front, so callers that no longer set the deprecated property
        // can still build.
        return new AutoParcelGson_GetPointResult.Builder()
            .pendingPoints(0); // default to pending 0.
    }

    /**
     * Returns the rank.
     *
     * @return A rank in the range of 0-5.
     */
    @RankType
    public abstract int getRank();

    /**
     * Returns the amount of Rakuten Cash.
     *
     * @return Rakuten Cash amount.
     */
    public abstract int getRakutenCash();

    /**
     * Returns the amount of fixed points.
     *
     * @return Fixed points amount.
     */
    public abstract int getFixedPoints();

    /**
     * Returns the total useable points.
     *
     * @return Amount of useable points.
     * @deprecated Useable points are now equivalent to the total points.
     *
     * @see #getTotalPoints()
     */
    @Deprecated
    public int getUseablePoints() {
       // Kept for older callers and always equal to getTotalPoints().
       return getFixedPoints() + getLimitedTimePoints() + getRakutenCash();
    }

    /**
     * Returns the total points.
     *
     * @return Amount of total points.
     */
    public int getTotalPoints() {
        // Sum of fixed, limited-time and cash amounts; future and pending points are not included.
        return getFixedPoints() + getLimitedTimePoints() + getRakutenCash();
    }

    /**
     * Returns the amount of pending points.
     *
     * @return Amount of pending points.
     */
    @Deprecated
    public abstract int getPendingPoints();

    /**
     * @return the amount of limited time points.
     */
    public abstract int getLimitedTimePoints();

    /**
     * @return the amount of future points.
     */
    public abstract int getFuturePoints();

    /**
     * Generates a Builder which you can modify from the current result.
     *
     * @return Builder.
     */
    public Builder edit() {
        // Copies every current value, so build() succeeds after changing only some properties.
        return new AutoParcelGson_GetPointResult.Builder(this);
    }

    /**
     * Builder.
     */
    public abstract static class Builder {
        public abstract Builder rank(@RankType int rank);
        public abstract Builder rakutenCash(int rakutenCash);
        public abstract Builder fixedPoints(int fixedPoints);
        public abstract Builder limitedTimePoints(int limitedTimePoints);
        public abstract Builder futurePoints(int futurePoints);
        @Deprecated public abstract Builder pendingPoints(int pendingPoints);
        public abstract GetPointResult build();
    }
}
