/*
 * Carries a member's point balances, a rank and a cash amount as an immutable value that Gson maps
 * from JSON keys and Android can pass through a Parcel. The five amounts are primitive ints and
 * need no null check; rank is the only field the constructor guards against null. The Builder
 * requires all six setters to be called before build(), even for a value of zero. The Parcel path
 * writes the ints as boxed Integers and unboxes them again in the constructor call.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetPointResult extends GetPointResult {
    private static final ClassLoader CL = AutoParcelGson_GetPointResult.class.getClassLoader();

    /**
     * JSON keys and fields differ: fixedPoint feeds fixedPoints, temporaryPoint feeds
     * pendingPoints, futurePoint feeds futurePoints, limitedPoint feeds limitedTimePoints and cash
     * feeds the cash field.
     */
    @SerializedName("fixedPoint")
    private final int fixedPoints;
    @SerializedName("temporaryPoint")
    private final int pendingPoints;
    @SerializedName("futurePoint")
    private final int futurePoints;
    @SerializedName("limitedPoint")
    private final int limitedTimePoints;
    @SerializedName("rank")
    private final RankType rank;
    @SerializedName("cash")
    private final int rakutenCash;

    @Override
    public int getFixedPoints() {
        return fixedPoints;
    }

    /**
     * Although marked deprecated, pendingPoints still takes part in toString, equals, hashCode,
     * the Parcel and the Builder.
     */
    @Deprecated
    @Override
    public int getPendingPoints() {
        return pendingPoints;
    }

    @Override
    public int getFuturePoints() {
        return futurePoints;
    }

    @Override
    public int getLimitedTimePoints() {
        return limitedTimePoints;
    }

    @Override
    public RankType getRank() {
        return rank;
    }

    @Override
    public int getRakutenCash() {
        return rakutenCash;
    }

    @Override
    public String toString() {
        return "GetPointResult{"
                + "fixedPoints=" + fixedPoints
                + ", pendingPoints=" + pendingPoints
                + ", futurePoints=" + futurePoints
                + ", limitedTimePoints=" + limitedTimePoints
                + ", rank=" + rank
                + ", rakutenCash=" + rakutenCash
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointResult) {
            GetPointResult that = (GetPointResult) o;
            // The ints compare with ==, while rank goes through equals on the non-null field; any
            // GetPointResult with the same six values counts as equal.
            return (this.fixedPoints == that.getFixedPoints())
                    && (this.pendingPoints == that.getPendingPoints())
                    && (this.futurePoints == that.getFuturePoints())
                    && (this.limitedTimePoints == that.getLimitedTimePoints())
                    && (this.rank.equals(that.getRank()))
                    && (this.rakutenCash == that.getRakutenCash());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Ints are XOR-ed in directly as their own hash; e.g. with fixedPoints at 5 this step
        // gives 1000003 ^ 5 = 1000006 before the next multiply.
        h ^= this.fixedPoints;
        h *= 1000003;
        h ^= this.pendingPoints;
        h *= 1000003;
        h ^= this.futurePoints;
        h *= 1000003;
        h ^= this.limitedTimePoints;
        h *= 1000003;
        h ^= this.rank.hashCode();
        h *= 1000003;
        h ^= this.rakutenCash;
        return h;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int to Integer; the Parcel constructor casts the values back in
        // this exact order, so rank must stay fifth.
        dest.writeValue(fixedPoints);
        dest.writeValue(pendingPoints);
        dest.writeValue(futurePoints);
        dest.writeValue(limitedTimePoints);
        dest.writeValue(rank);
        dest.writeValue(rakutenCash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR =
            new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
        @Override
        public AutoParcelGson_GetPointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointResult(in);
        }

        @Override
        public AutoParcelGson_GetPointResult[] newArray(int size) {
            return new AutoParcelGson_GetPointResult[size];
        }
    };

    private AutoParcelGson_GetPointResult(
            int fixedPoints,
            int pendingPoints,
            int futurePoints,
            int limitedTimePoints,
            RankType rank,
            int rakutenCash) {
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.futurePoints = futurePoints;
        this.limitedTimePoints = limitedTimePoints;
        // rank is the only reference field, so it is the only one checked; the int amounts are
        // stored as given, with no range check, so negative values pass through.
        if (rank == null) {
            throw new NullPointerException("Null rank");
        }
        this.rank = rank;
        this.rakutenCash = rakutenCash;
    }

    private AutoParcelGson_GetPointResult(Parcel in) {
        // Each Integer cast is auto-unboxed into the int parameter; the casts must match the
        // written types in order or a ClassCastException is thrown.
        this(
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (RankType) in.readValue(CL),
            (Integer) in.readValue(CL));
    }

    public static final class Builder extends GetPointResult.GetPointResultBuilder {
        /**
         * Primitive fields start at 0, but that default does not count as set: build() still
         * requires an explicit call, so a zero balance must still go through its setter.
         */
        private int fixedPoints;
        private int pendingPoints;
        private int futurePoints;
        private int limitedTimePoints;
        private RankType rank;
        private int rakutenCash;
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        @Override
        public GetPointResult.GetPointResultBuilder fixedPoints(int fixedPoints) {
            this.fixedPoints = fixedPoints;
            set$.set(0);
            return this;
        }

        @Override
        public GetPointResult.GetPointResultBuilder pendingPoints(int pendingPoints) {
            this.pendingPoints = pendingPoints;
            set$.set(1);
            return this;
        }

        @Override
        public GetPointResult.GetPointResultBuilder futurePoints(int futurePoints) {
            this.futurePoints = futurePoints;
            set$.set(2);
            return this;
        }

        @Override
        public GetPointResult.GetPointResultBuilder limitedTimePoints(int limitedTimePoints) {
            this.limitedTimePoints = limitedTimePoints;
            set$.set(3);
            return this;
        }

        @Override
        public GetPointResult.GetPointResultBuilder rank(RankType rank) {
            this.rank = rank;
            set$.set(4);
            return this;
        }

        @Override
        public GetPointResult.GetPointResultBuilder rakutenCash(int rakutenCash) {
            this.rakutenCash = rakutenCash;
            set$.set(5);
            return this;
        }

        @Override
        public GetPointResult build() {
            // The six setters map to bits 0 to 5, so a cardinality of 6 means each was called; a
            // rank(null) call still sets bit 4 and then fails in the constructor with Null rank.
            if (set$.cardinality() >= 6) {
                return new AutoParcelGson_GetPointResult(
                        this.fixedPoints,
                        this.pendingPoints,
                        this.futurePoints,
                        this.limitedTimePoints,
                        this.rank,
                        this.rakutenCash);
            }
            String[] missing = {"fixedPoints", "pendingPoints", "futurePoints", "limitedTimePoints", "rank", "rakutenCash"};
            StringBuilder msg = new StringBuilder();
            // E.g. setting everything except rank and the cash value leaves bits 4 and 5 clear,
            // giving Missing required properties: rank rakutenCash.
            for (int i = 0; i < missing.length; i++) {
                if (!set$.get(i)) {
                    msg.append(' ').append(missing[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + msg);
        }

        /**
         * Copies all six values through the setters, marking every bit, so build() on the copy
         * succeeds and rebuilds an equal value.
         */
        public Builder(GetPointResult source) {
            this();
            fixedPoints(source.getFixedPoints());
            pendingPoints(source.getPendingPoints());
            futurePoints(source.getFuturePoints());
            limitedTimePoints(source.getLimitedTimePoints());
            rank(source.getRank());
            rakutenCash(source.getRakutenCash());
        }
    }

}
