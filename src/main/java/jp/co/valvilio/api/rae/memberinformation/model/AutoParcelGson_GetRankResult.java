/*
 * Holds one immutable snapshot of a member's rank state: current, next-month and higher rank, two
 * gauge values, three pairs of point and purchase thresholds, a card flag and the months kept. Its
 * fields are mapped to JSON keys for Gson, and it is passed between Android components as a
 * Parcel. Builder.build and the Parcel constructor (reached through CREATOR) both end in the
 * private main constructor, which rejects null ranks. writeToParcel and the Parcel constructor
 * share one fixed field order. Equality and hashing cover all thirteen values.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.a_2;

import androidx.activity.e;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

/**
 * Final implementation of GetRankResult. Every accessor returns a field assigned once in the
 * constructor, so an instance does not change after creation.
 */
final class AutoParcelGson_GetRankResult extends GetRankResult {

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, which reads values in the same order writeToParcel
     * wrote them.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetRankResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetRankResult>() {
        @Override
        public AutoParcelGson_GetRankResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetRankResult(in);
        }

        @Override
        public AutoParcelGson_GetRankResult[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Parcelable
            // contract expects.
            return new AutoParcelGson_GetRankResult[size];
        }
    };

    /**
     * Class loader handed to every readValue call so the classes of the parcelled values, such as
     * RankType, can be resolved on the reading side.
     */
    private static final ClassLoader CL = AutoParcelGson_GetRankResult.class.getClassLoader();

    /**
     * Each SerializedName gives the JSON key Gson uses for the field below it. Renaming the Java
     * field leaves the key unchanged, while editing the annotation string changes which JSON key
     * is read.
     */
    @SerializedName("rank_id")
    private final RankType currentRank;
    @SerializedName("next_month_rank_id")
    private final RankType nextMonthRank;
    @SerializedName("higher_rank_id")
    private final RankType higherRank;
    /**
     * The p_ and c_ keys split each measure into a points value and a purchases value. The gauge
     * pair and the next, higher and retain threshold pairs all follow that split.
     */
    @SerializedName("p_gauge")
    private final int gaugePoints;
    @SerializedName("c_gauge")
    private final int gaugePurchases;
    @SerializedName("p_next_threshold")
    private final int thresholdPointsForNextRank;
    @SerializedName("c_next_threshold")
    private final int thresholdPurchasesForNextRank;
    @SerializedName("p_higher_threshold")
    private final int thresholdPointsForHigherRank;
    @SerializedName("c_higher_threshold")
    private final int thresholdPurchasesForHigherRank;
    @SerializedName("p_retain_threshold")
    private final int thresholdPointsForCurrentRank;
    @SerializedName("c_retain_threshold")
    private final int thresholdPurchasesForCurrentRank;
    @SerializedName("card_status")
    private final boolean hasRakutenCard;
    @SerializedName("keep_months")
    private final int monthsInCurrentRank;

    /**
     * The only place fields are assigned. The three RankType arguments are checked in declaration
     * order, so the first null one throws a NullPointerException naming it. The int and boolean
     * arguments take any value, including zero and negatives, with no range check.
     */
    private AutoParcelGson_GetRankResult(RankType currentRank,
                                         RankType nextMonthRank,
                                         RankType higherRank,
                                         int gaugePoints,
                                         int gaugePurchases,
                                         int thresholdPointsForNextRank,
                                         int thresholdPurchasesForNextRank,
                                         int thresholdPointsForHigherRank,
                                         int thresholdPurchasesForHigherRank,
                                         int thresholdPointsForCurrentRank,
                                         int thresholdPurchasesForCurrentRank,
                                         boolean hasRakutenCard,
                                         int monthsInCurrentRank) {
        if (currentRank == null) {
            throw new NullPointerException("Null currentRank");
        }
        this.currentRank = currentRank;
        if (nextMonthRank == null) {
            throw new NullPointerException("Null nextMonthRank");
        }
        this.nextMonthRank = nextMonthRank;
        if (higherRank == null) {
            throw new NullPointerException("Null higherRank");
        }
        this.higherRank = higherRank;
        this.gaugePoints = gaugePoints;
        this.gaugePurchases = gaugePurchases;
        this.thresholdPointsForNextRank = thresholdPointsForNextRank;
        this.thresholdPurchasesForNextRank = thresholdPurchasesForNextRank;
        this.thresholdPointsForHigherRank = thresholdPointsForHigherRank;
        this.thresholdPurchasesForHigherRank = thresholdPurchasesForHigherRank;
        this.thresholdPointsForCurrentRank = thresholdPointsForCurrentRank;
        this.thresholdPurchasesForCurrentRank = thresholdPurchasesForCurrentRank;
        this.hasRakutenCard = hasRakutenCard;
        this.monthsInCurrentRank = monthsInCurrentRank;
    }

    /**
     * The rank accessors never return null, because the constructor refuses null ranks.
     */
    @Override
    public RankType getCurrentRank() {
        return currentRank;
    }

    @Override
    public RankType getNextMonthRank() {
        return nextMonthRank;
    }

    @Override
    public RankType getHigherRank() {
        return higherRank;
    }

    @Override
    public int getGaugePoints() {
        return gaugePoints;
    }

    @Override
    public int getGaugePurchases() {
        return gaugePurchases;
    }

    @Override
    public int getThresholdPointsForNextRank() {
        return thresholdPointsForNextRank;
    }

    @Override
    public int getThresholdPurchasesForNextRank() {
        return thresholdPurchasesForNextRank;
    }

    @Override
    public int getThresholdPointsForHigherRank() {
        return thresholdPointsForHigherRank;
    }

    @Override
    public int getThresholdPurchasesForHigherRank() {
        return thresholdPurchasesForHigherRank;
    }

    @Override
    public int getThresholdPointsForCurrentRank() {
        return thresholdPointsForCurrentRank;
    }

    @Override
    public int getThresholdPurchasesForCurrentRank() {
        return thresholdPurchasesForCurrentRank;
    }

    @Override
    public boolean getHasRakutenCard() {
        return hasRakutenCard;
    }

    @Override
    public int getMonthsInCurrentRank() {
        return monthsInCurrentRank;
    }

    @Override
    public String toString() {
        // Produces text shaped like GetRankResult{currentRank=..., nextMonthRank=..., ...}. The
        // builder, the last field value and the closing brace are passed separately to a_2.f.
        return a_2.f(new StringBuilder("GetRankResult{currentRank=").append(currentRank)
                        .append(", nextMonthRank=").append(nextMonthRank)
                        .append(", higherRank=").append(higherRank)
                        .append(", gaugePoints=").append(gaugePoints)
                        .append(", gaugePurchases=").append(gaugePurchases)
                        .append(", thresholdPointsForNextRank=").append(thresholdPointsForNextRank)
                        .append(", thresholdPurchasesForNextRank=").append(thresholdPurchasesForNextRank)
                        .append(", thresholdPointsForHigherRank=").append(thresholdPointsForHigherRank)
                        .append(", thresholdPurchasesForHigherRank=").append(thresholdPurchasesForHigherRank)
                        .append(", thresholdPointsForCurrentRank=").append(thresholdPointsForCurrentRank)
                        .append(", thresholdPurchasesForCurrentRank=").append(thresholdPurchasesForCurrentRank)
                        .append(", hasRakutenCard=").append(hasRakutenCard)
                        .append(", monthsInCurrentRank="),
                monthsInCurrentRank, "}");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GetRankResult, not only this class, and compares through the other object's
        // getters. An instance of another implementation with equal values is therefore equal.
        // Ranks use equals and the primitives use ==. This side's ranks are non-null, so a null
        // rank on the other side just yields false.
        if (o instanceof GetRankResult) {
            GetRankResult that = (GetRankResult) o;
            return currentRank.equals(that.getCurrentRank())
                    && nextMonthRank.equals(that.getNextMonthRank())
                    && higherRank.equals(that.getHigherRank())
                    && gaugePoints == that.getGaugePoints()
                    && gaugePurchases == that.getGaugePurchases()
                    && thresholdPointsForNextRank == that.getThresholdPointsForNextRank()
                    && thresholdPurchasesForNextRank == that.getThresholdPurchasesForNextRank()
                    && thresholdPointsForHigherRank == that.getThresholdPointsForHigherRank()
                    && thresholdPurchasesForHigherRank == that.getThresholdPurchasesForHigherRank()
                    && thresholdPointsForCurrentRank == that.getThresholdPointsForCurrentRank()
                    && thresholdPurchasesForCurrentRank == that.getThresholdPurchasesForCurrentRank()
                    && hasRakutenCard == that.getHasRakutenCard()
                    && monthsInCurrentRank == that.getMonthsInCurrentRank();
        }
        // Covers null and objects of unrelated types.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1. Before each field it multiplies by 1000003, then xors in the field's hash,
        // and int overflow wraps silently. Int fields contribute their own value. For example, the
        // first step gives 1 * 1000003 = 1000003, which is then xored with currentRank.hashCode().
        // The fields are combined in the same order equals compares them, so equal objects hash
        // alike.
        int h = 1;
        h *= 1000003;
        h ^= currentRank.hashCode();
        h *= 1000003;
        h ^= nextMonthRank.hashCode();
        h *= 1000003;
        h ^= higherRank.hashCode();
        h *= 1000003;
        h ^= gaugePoints;
        h *= 1000003;
        h ^= gaugePurchases;
        h *= 1000003;
        h ^= thresholdPointsForNextRank;
        h *= 1000003;
        h ^= thresholdPurchasesForNextRank;
        h *= 1000003;
        h ^= thresholdPointsForHigherRank;
        h *= 1000003;
        h ^= thresholdPurchasesForHigherRank;
        h *= 1000003;
        h ^= thresholdPointsForCurrentRank;
        h *= 1000003;
        h ^= thresholdPurchasesForCurrentRank;
        h *= 1000003;
        // True contributes 1231 and false contributes 1237, the same values Boolean.hashCode uses.
        h ^= hasRakutenCard ? 1231 : 1237;
        h *= 1000003;
        h ^= monthsInCurrentRank;
        return h;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, and the ints and the boolean are boxed here.
        // These thirteen calls define the read order of the Parcel constructor. Adding or moving a
        // line here without the same change there shifts every later value onto the wrong field.
        dest.writeValue(getCurrentRank());
        dest.writeValue(getNextMonthRank());
        dest.writeValue(getHigherRank());
        dest.writeValue(getGaugePoints());
        dest.writeValue(getGaugePurchases());
        dest.writeValue(getThresholdPointsForNextRank());
        dest.writeValue(getThresholdPurchasesForNextRank());
        dest.writeValue(getThresholdPointsForHigherRank());
        dest.writeValue(getThresholdPurchasesForHigherRank());
        dest.writeValue(getThresholdPointsForCurrentRank());
        dest.writeValue(getThresholdPurchasesForCurrentRank());
        dest.writeValue(getHasRakutenCard());
        dest.writeValue(getMonthsInCurrentRank());
    }

    /**
     * Reads the values back in write order and passes them to the main constructor, so its null
     * checks also apply to parcelled data. Each cast unboxes the Object that readValue returns. A
     * value of another type fails with ClassCastException, and a null where an int or boolean is
     * expected fails with NullPointerException.
     */
    private AutoParcelGson_GetRankResult(Parcel in) {
        this(
                (RankType) in.readValue(CL),
                (RankType) in.readValue(CL),
                (RankType) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (boolean) in.readValue(CL),
                (int) in.readValue(CL)
        );
    }

    /**
     * Mutable builder that collects the thirteen values and records in set$ which of them were
     * assigned.
     */
    public static final class Builder extends GetRankResult.GetRankResultBuilder {
        private RankType currentRank;
        private RankType nextMonthRank;
        private RankType higherRank;
        private int gaugePoints;
        private int gaugePurchases;
        private int thresholdPointsForNextRank;
        private int thresholdPurchasesForNextRank;
        private int thresholdPointsForHigherRank;
        private int thresholdPurchasesForHigherRank;
        private int thresholdPointsForCurrentRank;
        private int thresholdPurchasesForCurrentRank;
        private boolean hasRakutenCard;
        private int monthsInCurrentRank;
        /**
         * Bit i is set when setter i is called, from 0 for currentRank through 12 for
         * monthsInCurrentRank. This order matches propertyNames in build. The bits are needed
         * because the primitive fields default to 0 or false, which cannot otherwise be told apart
         * from explicit values.
         */
        private final BitSet set$ = new BitSet();

        /**
         * Starts with no bits set, so build fails until each of the thirteen setters has been
         * called at least once.
         */
        public Builder() {
        }

        /**
         * Copies every value of an existing result through the setters, which sets all thirteen
         * bits. build can succeed at once, and calling one setter before build yields a modified
         * copy.
         */
        public Builder(GetRankResult source) {
            currentRank(source.getCurrentRank());
            nextMonthRank(source.getNextMonthRank());
            higherRank(source.getHigherRank());
            gaugePoints(source.getGaugePoints());
            gaugePurchases(source.getGaugePurchases());
            thresholdPointsForNextRank(source.getThresholdPointsForNextRank());
            thresholdPurchasesForNextRank(source.getThresholdPurchasesForNextRank());
            thresholdPointsForHigherRank(source.getThresholdPointsForHigherRank());
            thresholdPurchasesForHigherRank(source.getThresholdPurchasesForHigherRank());
            thresholdPointsForCurrentRank(source.getThresholdPointsForCurrentRank());
            thresholdPurchasesForCurrentRank(source.getThresholdPurchasesForCurrentRank());
            hasRakutenCard(source.getHasRakutenCard());
            monthsInCurrentRank(source.getMonthsInCurrentRank());
        }
        @Override
        public GetRankResult.GetRankResultBuilder currentRank(RankType currentRank) {
            this.currentRank = currentRank;
            // Storing null still marks the bit. A null rank therefore passes the completeness
            // check in build and is rejected later by the constructor with a NullPointerException
            // instead of an IllegalStateException.
            set$.set(0);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder nextMonthRank(RankType nextMonthRank) {
            this.nextMonthRank = nextMonthRank;
            set$.set(1);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder higherRank(RankType higherRank) {
            this.higherRank = higherRank;
            set$.set(2);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder gaugePoints(int gaugePoints) {
            this.gaugePoints = gaugePoints;
            set$.set(3);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder gaugePurchases(int gaugePurchases) {
            this.gaugePurchases = gaugePurchases;
            set$.set(4);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder thresholdPointsForNextRank(int thresholdPointsForNextRank) {
            this.thresholdPointsForNextRank = thresholdPointsForNextRank;
            set$.set(5);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder thresholdPurchasesForNextRank(int thresholdPurchasesForNextRank) {
            this.thresholdPurchasesForNextRank = thresholdPurchasesForNextRank;
            set$.set(6);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder thresholdPointsForHigherRank(int thresholdPointsForHigherRank) {
            this.thresholdPointsForHigherRank = thresholdPointsForHigherRank;
            set$.set(7);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder thresholdPurchasesForHigherRank(int thresholdPurchasesForHigherRank) {
            this.thresholdPurchasesForHigherRank = thresholdPurchasesForHigherRank;
            set$.set(8);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder thresholdPointsForCurrentRank(int thresholdPointsForCurrentRank) {
            this.thresholdPointsForCurrentRank = thresholdPointsForCurrentRank;
            set$.set(9);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder thresholdPurchasesForCurrentRank(int thresholdPurchasesForCurrentRank) {
            this.thresholdPurchasesForCurrentRank = thresholdPurchasesForCurrentRank;
            set$.set(10);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder hasRakutenCard(boolean hasRakutenCard) {
            this.hasRakutenCard = hasRakutenCard;
            set$.set(11);
            return this;
        }

        @Override
        public GetRankResult.GetRankResultBuilder monthsInCurrentRank(int monthsInCurrentRank) {
            this.monthsInCurrentRank = monthsInCurrentRank;
            // Calling a setter again overwrites the value, and the bit is already set, so the
            // count checked in build never exceeds 13.
            set$.set(12);
            return this;
        }

        @Override
        public GetRankResult build() {
            // cardinality counts distinct set bits, so a count below 13 means at least one setter
            // was never called. For example, a builder where only higherRank and
            // monthsInCurrentRank were skipped has bits 2 and 12 clear and enters this branch.
            if (set$.cardinality() < 13) {
                String[] propertyNames = {
                        "currentRank", "nextMonthRank", "higherRank", "gaugePoints", "gaugePurchases",
                        "thresholdPointsForNextRank", "thresholdPurchasesForNextRank", "thresholdPointsForHigherRank",
                        "thresholdPurchasesForHigherRank", "thresholdPointsForCurrentRank", "thresholdPurchasesForCurrentRank",
                        "hasRakutenCard", "monthsInCurrentRank"
                };
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 13; i++) {
                    if (!set$.get(i)) {
                        // Each missing name is appended with a leading space. For the example
                        // above, the text becomes " higherRank monthsInCurrentRank".
                        builder.append(' ').append(propertyNames[i]);
                    }
                }
                // The collected names are passed to e.c together with the message prefix. The
                // exception stops construction, so no partly filled result is returned.
                throw new IllegalStateException(e.c("Missing required properties:", builder));
            }
            // Every bit is set at this point, but null ranks can still arrive here and are caught
            // by the constructor's checks.
            return new AutoParcelGson_GetRankResult(currentRank, nextMonthRank, higherRank, gaugePoints, gaugePurchases, thresholdPointsForNextRank,
                    thresholdPurchasesForNextRank, thresholdPointsForHigherRank, thresholdPurchasesForHigherRank, thresholdPointsForCurrentRank,
                    thresholdPurchasesForCurrentRank, hasRakutenCard, monthsInCurrentRank);
        }
    }
}
