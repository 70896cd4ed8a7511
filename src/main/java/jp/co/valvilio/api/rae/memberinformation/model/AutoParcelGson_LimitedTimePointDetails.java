/*
 * Holds a summary of limited-time points as an immutable value: a list of point expirations
 * falling within a month, and an int count of points valid for more than a month. Gson maps the
 * within_a_month and for_over_a_month keys onto the two fields. The Builder assembles instances in
 * code, and the Parcelable methods write and read both fields in the same order. The list must be
 * non-null, but the int has no range check.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.e;

import java.util.BitSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_LimitedTimePointDetails extends LimitedTimePointDetails {
    /**
     * Restores instances through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails> CREATOR = new Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails>() {
        @Override
        public AutoParcelGson_LimitedTimePointDetails createFromParcel(Parcel in) {
            return new AutoParcelGson_LimitedTimePointDetails(in);
        }

        @Override
        public AutoParcelGson_LimitedTimePointDetails[] newArray(int size) {
            return new AutoParcelGson_LimitedTimePointDetails[size];
        }
    };
    private static final ClassLoader CL = AutoParcelGson_LimitedTimePointDetails.class.getClassLoader()
    ;
    @SerializedName("within_a_month")
    private final List<LimitedTimePointExpiration> pointsExpireWithinAMonth;
    @SerializedName("for_over_a_month")
    private final int pointsValidForOverAMonth;

    /**
     * Rejects a null list with NullPointerException and otherwise stores the list reference as
     * given, without copying it; an empty list is accepted.
     */
    private AutoParcelGson_LimitedTimePointDetails(
            List<LimitedTimePointExpiration> pointsExpireWithinAMonth,
            int pointsValidForOverAMonth) {
        if (pointsExpireWithinAMonth == null) {
            throw new NullPointerException("Null pointsExpireWithinAMonth");
        }
        this.pointsExpireWithinAMonth = pointsExpireWithinAMonth;
        this.pointsValidForOverAMonth = pointsValidForOverAMonth;
    }

    /**
     * Reads the list and then the Integer, in the same order writeToParcel writes them. The list
     * cast is unchecked, and the Integer is unboxed to int for the canonical constructor.
     */
    private AutoParcelGson_LimitedTimePointDetails(Parcel in) {
        this(
                (List<LimitedTimePointExpiration>) in.readValue(CL),
                (Integer) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LimitedTimePointDetails. List equality compares elements position by
        // position, so the same expirations in a different order are not equal.
        if (o instanceof LimitedTimePointDetails) {
            LimitedTimePointDetails other = (LimitedTimePointDetails) o;
            return (this.pointsExpireWithinAMonth.equals(other.getPointsExpireWithinAMonth()))
                    && (this.pointsValidForOverAMonth == other.getPointsValidForOverAMonth());
        }
        return false;
    }

    @Override
    public List<LimitedTimePointExpiration> getPointsExpireWithinAMonth() {
        return pointsExpireWithinAMonth;
    }

    @Override
    public int getPointsValidForOverAMonth() {
        return pointsValidForOverAMonth;
    }

    /**
     * Multiplies by 1000003 and XORs in each field in turn; the list's hash depends on element
     * order, consistent with equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= pointsExpireWithinAMonth.hashCode();
        h *= 1000003;
        h ^= pointsValidForOverAMonth;
        return h;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.f(new StringBuilder("LimitedTimePointDetails{pointsExpireWithinAMonth=")
                .append(pointsExpireWithinAMonth)
                .append(", pointsValidForOverAMonth="), pointsValidForOverAMonth, "}");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pointsExpireWithinAMonth);
        dest.writeValue(pointsValidForOverAMonth);
    }

    /**
     * This class implements the {@linkplain LimitedTimePointDetails.LimitedTimePointDetailsBuilder builder} for overriding
     * existing parcelable instances.
     */
    @SuppressWarnings("CheckReturnValue")
    public static final class Builder extends LimitedTimePointDetails.LimitedTimePointDetailsBuilder {

        /**
         * Bit 0 marks the list and bit 1 the count. Both are required, so build fails unless both
         * setters ran, even when the count should be 0.
         */
        private final BitSet set$ = new BitSet();
        private List<LimitedTimePointExpiration> pointsExpireWithinAMonth;
        private int pointsValidForOverAMonth;

        public Builder() {
        }

        /**
         * Copies both properties from an existing instance, which sets both bits.
         */
        public Builder(LimitedTimePointDetails source) {
            pointsExpireWithinAMonth(source.getPointsExpireWithinAMonth());
            pointsValidForOverAMonth(source.getPointsValidForOverAMonth());
        }

        /**
         * With fewer than two bits set, the names of the clear bits are collected. For example,
         * calling only pointsValidForOverAMonth leaves bit 0 clear and yields "
         * pointsExpireWithinAMonth" before IllegalStateException is thrown.
         */
        @Override
        public LimitedTimePointDetails build() {
            if (set$.cardinality() < 2) {
                String[] propertyNames = {"pointsExpireWithinAMonth","pointsValidForOverAMonth",};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException(e.c("Missing required properties:", missing));
            }
            return new AutoParcelGson_LimitedTimePointDetails(
                    this.pointsExpireWithinAMonth,
                    this.pointsValidForOverAMonth);
        }

        @Override
        public LimitedTimePointDetails.LimitedTimePointDetailsBuilder pointsExpireWithinAMonth(List<LimitedTimePointExpiration> pointsExpireWithinAMonth) {
            this.pointsExpireWithinAMonth = pointsExpireWithinAMonth;
            set$.set(0);
            return this;
        }

        @Override
        public LimitedTimePointDetails.LimitedTimePointDetailsBuilder pointsValidForOverAMonth(int pointsValidForOverAMonth) {
            this.pointsValidForOverAMonth = pointsValidForOverAMonth;
            set$.set(1);
            return this;
        }

    }

}
