/*
 * A concrete, immutable MailMagazineResponse, the type that the abstract class's builder() and
 * edit() return and that getImplementationType names for JSON mapping. Each instance holds two
 * non-null Result values, read from the JSON keys result_status and result_detail. Instances cross
 * Android Parcels through writeToParcel and the CREATOR. The nested Builder records which setters
 * ran and refuses to build until both have.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MailMagazineResponse extends MailMagazineResponse {

    // Parcelable implementation.

    public static final Parcelable.Creator<AutoParcelGson_MailMagazineResponse> CREATOR
            = new Parcelable.Creator<AutoParcelGson_MailMagazineResponse>() {
        @Override
        public AutoParcelGson_MailMagazineResponse createFromParcel(Parcel parcel) {
            return new AutoParcelGson_MailMagazineResponse(parcel);
        }

        @Override
        public AutoParcelGson_MailMagazineResponse[] newArray(int size) {
            return new AutoParcelGson_MailMagazineResponse[size];
        }
    };

    /**
     * The loader is passed to readValue so each Result can be rebuilt through its own CREATOR.
     */
    private static final ClassLoader CL = AutoParcelGson_MailMagazineResponse.class.getClassLoader();

    @SerializedName("result_status")
    private final Result resultStatus;
    @SerializedName("result_detail")
    private final Result resultDetail;

    private AutoParcelGson_MailMagazineResponse(
            Result resultStatus,
            Result resultDetail) {

        // Both fields are required; a null from the builder or from a parcel fails here, and the
        // exception names the field.
        if (resultStatus == null) {
            throw new NullPointerException("Null resultStatus");
        }
        this.resultStatus = resultStatus;
        if (resultDetail == null) {
            throw new NullPointerException("Null resultDetail");
        }
        this.resultDetail = resultDetail;
    }

    /**
     * Reads values in the exact order writeToParcel writes them; reordering either side would swap
     * the two fields.
     */
    private AutoParcelGson_MailMagazineResponse(Parcel in) {
        this(
                (Result) in.readValue(CL),
                (Result) in.readValue(CL));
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
    public String toString() {
        return "MailMagazineResponse{resultStatus=" + resultStatus + ", resultDetail=" + resultDetail + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MailMagazineResponse and compares through its getters. Result defines no
        // equals of its own, so fields match only when both sides hold the same Result objects.
        if (o instanceof MailMagazineResponse) {
            MailMagazineResponse that = (MailMagazineResponse) o;
            return resultStatus.equals(that.getResultStatus())
                    && resultDetail.equals(that.getResultDetail());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies, then XORs in each field's hash in turn, with int overflow wrapping. If both
        // field hashes were 0, the result would be 1000003 squared wrapped to int, which is
        // -721379959.
        int h = 1;
        h *= 1000003;
        h ^= resultStatus.hashCode();
        h *= 1000003;
        h ^= resultDetail.hashCode();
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
    }



    public static final class Builder extends MailMagazineResponse.Builder {

        /**
         * Bit 0 marks resultStatus as set and bit 1 marks resultDetail. Passing null still sets
         * the bit, so build then fails in the constructor instead.
         */
        private final java.util.BitSet set$ = new BitSet();
        private Result resultStatus;
        private Result resultDetail;

        public Builder() {}

        /**
         * Copies through the getters, so any MailMagazineResponse can seed the builder, and both
         * bits end up set.
         */
        public Builder(MailMagazineResponse source) {

            resultStatus(source.getResultStatus());
            resultDetail(source.getResultDetail());
        }

        @Override
        public MailMagazineResponse.Builder resultStatus(Result resultStatus) {

            this.resultStatus = resultStatus;
            set$.set(0);
            return this;
        }

        @Override
        public MailMagazineResponse.Builder resultDetail(Result resultDetail) {

            this.resultDetail = resultDetail;
            set$.set(1);
            return this;
        }

        @Override
        public MailMagazineResponse build() {
            // With only resultStatus set, cardinality is 1 and the message reads "Missing required
            // properties: resultDetail".
            if (set$.cardinality() < 2) {
                final String[] NAMES = {"resultStatus", "resultDetail"};
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 2; i++) {  if (!set$.get(i)) {
                    builder.append(' ').append(NAMES[i]);
                } }

                throw new IllegalStateException("Missing required properties:" + builder);
            }
            return new AutoParcelGson_MailMagazineResponse(
                    resultStatus,
                    resultDetail);
        }
    }
}
