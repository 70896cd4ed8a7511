/*
 * An immutable value that holds a member's rank and point balances. The only way to create one is
 * the builder, which presets pending points to 0. edit() copies an existing value into a fresh
 * builder so that single fields can be changed. The total is worked out on each read from the
 * fixed, limited-time and cash amounts. Pending and future points never count toward it.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetPointResult implements Parcelable {

    public static GetPointResultBuilder builder() {
        // Pending points are preset to 0 here, so a value built without calling pendingPoints
        // carries 0 for that field.
        return new AutoParcelGson_GetPointResult.Builder().pendingPoints(0);
    }

    public abstract RankType getRank();

    public abstract int getFixedPoints();

    public abstract int getLimitedTimePoints();

    /**
     * Pending points default to 0 in {@link #builder()}.
     */
    @Deprecated
    public abstract int getPendingPoints();

    public abstract int getFuturePoints();

    public abstract int getRakutenCash();

    public GetPointResultBuilder edit() {
        return new AutoParcelGson_GetPointResult.Builder(this);
    }

    /**
     * Retrieves the total points.
     *
     * @return Getting points total.
     */
    public int getTotalPoints() {
        // Fixed, limited-time and cash amounts are summed in int arithmetic, so for example 100 +
        // 50 + 20 gives 170. Pending and future points are left out.
        int totalPoints = getFixedPoints();
        totalPoints += getLimitedTimePoints();
        totalPoints += getRakutenCash();
        return totalPoints;
    }

    /**
     * Retrieves total points that can be used.
     *
     * @return Total number of useable points.
     */
    @Deprecated
    public int getUseablePoints() {
        // This returns exactly the same sum as getTotalPoints, with the same three parts.
        int totalPoints = getFixedPoints();
        totalPoints += getLimitedTimePoints();
        totalPoints += getRakutenCash();
        return totalPoints;
    }


    public static abstract class GetPointResultBuilder {
        public abstract GetPointResultBuilder rank(RankType rank);

        public abstract GetPointResultBuilder fixedPoints(int fixedPoints);

        public abstract GetPointResultBuilder limitedTimePoints(int limitedTimePoints);

        @Deprecated
        public abstract GetPointResultBuilder pendingPoints(int pendingPoints);

        public abstract GetPointResultBuilder futurePoints(int futurePoints);

        public abstract GetPointResultBuilder rakutenCash(int rakutenCash);

        public abstract GetPointResult build();
    }
}
