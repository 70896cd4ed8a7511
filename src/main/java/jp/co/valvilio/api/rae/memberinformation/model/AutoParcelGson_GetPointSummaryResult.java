/*
 * Wraps a single PointSummary, which Gson reads from the JSON key data, as an immutable value that
 * can also travel through an Android Parcel. The Builder, the copying Builder and the Parcel
 * creator all end in the private constructor, which rejects a null summary.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetPointSummaryResult extends GetPointSummaryResult {
    /**
     * Loader passed to readValue so the PointSummary class can be resolved when the instance is
     * rebuilt from a Parcel.
     */
    private static final ClassLoader CL = AutoParcelGson_GetPointSummaryResult.class.getClassLoader();

    @SerializedName("data")
    private final PointSummary pointSummary;

    @Override
    public PointSummary getPointSummary() {
        return pointSummary;
    }

    @Override
    public String toString() {
        return "GetPointSummaryResult{"
                + "pointSummary=" + pointSummary
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointSummaryResult) {
            GetPointSummaryResult that = (GetPointSummaryResult) o;
            // Equality and hashing delegate to PointSummary, so two results are equal exactly when
            // their summaries are equal.
            return (this.pointSummary.equals(that.getPointSummary()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // With one field, h is 1000003 ^ s for summary hash s; e.g. s = 5 gives 1000006.
        h *= 1000003;
        h ^= this.pointSummary.hashCode();
        return h;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The summary goes out through writeValue and comes back through readValue plus a cast, so
        // it must be a type Parcel can write and later return as a PointSummary.
        dest.writeValue(pointSummary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetPointSummaryResult> CREATOR =
            new Parcelable.Creator<AutoParcelGson_GetPointSummaryResult>() {
        @Override
        public AutoParcelGson_GetPointSummaryResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointSummaryResult(in);
        }

        @Override
        public AutoParcelGson_GetPointSummaryResult[] newArray(int size) {
            return new AutoParcelGson_GetPointSummaryResult[size];
        }
    };

    private AutoParcelGson_GetPointSummaryResult(PointSummary pointSummary) {
        if (pointSummary == null) {
            throw new NullPointerException("Null pointSummary");
        }
        this.pointSummary = pointSummary;
    }

    private AutoParcelGson_GetPointSummaryResult(Parcel in) {
        this(
            (PointSummary) in.readValue(CL));
    }

    public static final class Builder extends GetPointSummaryResult.GetPointSummaryResultBuilder {
        private PointSummary pointSummary;
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        @Override
        public GetPointSummaryResult.GetPointSummaryResultBuilder pointSummary(PointSummary pointSummary) {
            this.pointSummary = pointSummary;
            set$.set(0);
            return this;
        }

        @Override
        public GetPointSummaryResult build() {
            // One setter sets one bit, so build() succeeds once pointSummary(...) has been called;
            // a null passed there fails in the constructor with Null pointSummary rather than the
            // missing-property message.
            if (set$.cardinality() >= 1) {
                return new AutoParcelGson_GetPointSummaryResult(
                        this.pointSummary);
            }
            String[] missing = {"pointSummary"};
            StringBuilder msg = new StringBuilder();
            for (int i = 0; i < missing.length; i++) {
                if (!set$.get(i)) {
                    msg.append(' ').append(missing[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + msg);
        }

        /**
         * Copy constructor; the setter stores the source's summary reference as is, so both values
         * share it.
         */
        public Builder(GetPointSummaryResult source) {
            this();
            pointSummary(source.getPointSummary());
        }
    }

}
