/*
 * A concrete, immutable OTBNumberInfo, returned by the abstract type's builder() and edit(). It
 * holds two Result objects, a barcode number, a renew-after string and an int named pointsUsable,
 * mapped from the JSON keys result_status, result_detail, barcode_no, should_renew_after and
 * is_point_usable. The main constructor is the single gate for both the builder path and the
 * parcel path, and it rejects null for the four reference fields. writeToParcel and the parcel
 * constructor must keep the same five-value order. The Builder tracks set properties in a BitSet,
 * and build refuses until all five have been given.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_OTBNumberInfo extends OTBNumberInfo {

    // Parcelable implementation.

    public static final Parcelable.Creator<AutoParcelGson_OTBNumberInfo> CREATOR
            = new Parcelable.Creator<AutoParcelGson_OTBNumberInfo>() {
        @Override
        public AutoParcelGson_OTBNumberInfo createFromParcel(Parcel parcel) {
            return new AutoParcelGson_OTBNumberInfo(parcel);
        }

        @Override
        public AutoParcelGson_OTBNumberInfo[] newArray(int size) {
            return new AutoParcelGson_OTBNumberInfo[size];
        }
    };

    /**
     * The loader is handed to readValue so Result values are rebuilt through their CREATOR.
     */
    private static final ClassLoader CL = AutoParcelGson_OTBNumberInfo.class.getClassLoader();

    @SerializedName("result_status")
    private final Result resultStatus;
    @SerializedName("result_detail")
    private final Result resultDetail;
    @SerializedName("barcode_no")
    private final String barcodeNumber;
    @SerializedName("should_renew_after")
    private final String renewAfter;
    /**
     * This is a primitive, so the null checks below cover only the other four fields.
     */
    @SerializedName("is_point_usable")
    private final int pointsUsable;

    private AutoParcelGson_OTBNumberInfo(
            Result resultStatus,
            Result resultDetail,
            String barcodeNumber,
            String renewAfter,
            int pointsUsable) {

        // The order of these checks decides which field the NullPointerException names when
        // several are null; resultStatus is reported first.
        if (resultStatus == null) {
            throw new NullPointerException("Null resultStatus");
        }
        this.resultStatus = resultStatus;
        if (resultDetail == null) {
            throw new NullPointerException("Null resultDetail");
        }
        this.resultDetail = resultDetail;
        if (barcodeNumber == null) {
            throw new NullPointerException("Null barcodeNumber");
        }
        this.barcodeNumber = barcodeNumber;
        if (renewAfter == null) {
            throw new NullPointerException("Null renewAfter");
        }
        this.renewAfter = renewAfter;
        this.pointsUsable = pointsUsable;
    }

    /**
     * Reads follow the write order in writeToParcel. The last value is cast to Integer and unboxed
     * into the int parameter, so a null in that slot throws NullPointerException.
     */
    private AutoParcelGson_OTBNumberInfo(Parcel in) {
        this(
                (Result) in.readValue(CL),
                (Result) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL));
    }

    @Override
    public Result getResultStatus() {
        return resultStatus;
    }

    @Override
    public Result getResultDetail() {
        return resultDetail;
    }

    @Override
    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    @Override
    public String getRenewAfter() {
        return renewAfter;
    }

    @Override
    public int getPointsUsable() {
        return pointsUsable;
    }

    @Override
    public String toString() {
        return "OTBNumberInfo{resultStatus=" + resultStatus
                + ", resultDetail=" + resultDetail
                + ", barcodeNumber=" + barcodeNumber
                + ", renewAfter=" + renewAfter
                + ", pointsUsable=" + pointsUsable
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any OTBNumberInfo through its getters. The Result fields compare by object
        // identity, because Result defines no equals. The strings compare by content and
        // pointsUsable by value.
        if (o instanceof OTBNumberInfo) {
            OTBNumberInfo that = (OTBNumberInfo) o;
            return resultStatus.equals(that.getResultStatus())
                    && resultDetail.equals(that.getResultDetail())
                    && barcodeNumber.equals(that.getBarcodeNumber())
                    && renewAfter.equals(that.getRenewAfter())
                    && pointsUsable == that.getPointsUsable();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field. pointsUsable enters as its
        // raw value, so for a value of 1 the final step just flips the lowest bit.
        int h = 1;
        h *= 1000003;
        h ^= resultStatus.hashCode();
        h *= 1000003;
        h ^= resultDetail.hashCode();
        h *= 1000003;
        h ^= barcodeNumber.hashCode();
        h *= 1000003;
        h ^= renewAfter.hashCode();
        h *= 1000003;
        h ^= pointsUsable;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(resultStatus);
        dest.writeValue(resultDetail);
        dest.writeValue(barcodeNumber);
        dest.writeValue(renewAfter);
        // The int is boxed to Integer for writeValue, which matches the Integer cast on the read
        // side.
        dest.writeValue(pointsUsable);
    }



    public static final class Builder extends OTBNumberInfo.Builder {

        /**
         * Bits 0 to 4 follow the order of the setters below; a setter called with null still marks
         * its bit.
         */
        private final java.util.BitSet set$ = new BitSet();
        private Result resultStatus;
        private Result resultDetail;
        private String barcodeNumber;
        private String renewAfter;
        private int pointsUsable;

        public Builder() {}

        /**
         * Copies every property through the getters, so edit() starts with all five bits set.
         */
        public Builder(OTBNumberInfo source) {

            resultStatus(source.getResultStatus());
            resultDetail(source.getResultDetail());
            barcodeNumber(source.getBarcodeNumber());
            renewAfter(source.getRenewAfter());
            pointsUsable(source.getPointsUsable());
        }

        @Override
        public OTBNumberInfo.Builder resultStatus(Result resultStatus) {

            this.resultStatus = resultStatus;
            set$.set(0);
            return this;
        }

        @Override
        public OTBNumberInfo.Builder resultDetail(Result resultDetail) {

            this.resultDetail = resultDetail;
            set$.set(1);
            return this;
        }

        @Override
        public OTBNumberInfo.Builder barcodeNumber(String barcodeNumber) {

            this.barcodeNumber = barcodeNumber;
            set$.set(2);
            return this;
        }

        @Override
        public OTBNumberInfo.Builder renewAfter(String renewAfter) {

            this.renewAfter = renewAfter;
            set$.set(3);
            return this;
        }

        @Override
        public OTBNumberInfo.Builder pointsUsable(int pointsUsable) {

            this.pointsUsable = pointsUsable;
            set$.set(4);
            return this;
        }

        @Override
        public OTBNumberInfo build() {
            // Lists each unset property by bit index. If only barcodeNumber and pointsUsable are
            // missing, the message is "Missing required properties: barcodeNumber pointsUsable".
            if (set$.cardinality() < 5) {
                final String[] NAMES = {"resultStatus", "resultDetail", "barcodeNumber", "renewAfter", "pointsUsable"};
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 5; i++) {  if (!set$.get(i)) {
                    builder.append(' ').append(NAMES[i]);
                } }

                throw new IllegalStateException("Missing required properties:" + builder);
            }
            // Reaching this point means all five setters ran, but a null String or Result still
            // fails in the constructor.
            return new AutoParcelGson_OTBNumberInfo(
                    resultStatus,
                    resultDetail,
                    barcodeNumber,
                    renewAfter,
                    pointsUsable);
        }
    }
}
