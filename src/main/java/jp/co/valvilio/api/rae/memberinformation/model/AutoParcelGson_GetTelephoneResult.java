/*
 * Holds an immutable set of three phone numbers (telephone, mobile, fax), read by Gson from the
 * "tel", "keitai" and "fax" keys and passed through Android Parcels. The nested Builder records in
 * a BitSet which of the three have been set. build calls the private constructor only once all
 * three are set, and that constructor then rejects null in any of them. Parcel writing and
 * reading, equals, hashCode and toString all follow the constructor order: telephoneNumber,
 * mobileNumber, faxNumber.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetTelephoneResult extends GetTelephoneResult {
    @SerializedName("fax")
    private final String faxNumber;
    @SerializedName("keitai")
    private final String mobileNumber;
    @SerializedName("tel")
    private final String telephoneNumber;
    /**
     * Class loader given to Parcel.readValue when an instance is rebuilt from a Parcel.
     */
    private static final ClassLoader CL = AutoParcelGson_GetTelephoneResult.class.getClassLoader();

    /**
     * Builder for {@link AutoParcelGson_GetTelephoneResult}.
     */
    public static final class Builder extends GetTelephoneResultBuilder {
        private String faxNumber;
        private String mobileNumber;
        private String telephoneNumber;
        /**
         * Bits 0, 1 and 2 stand for telephoneNumber, mobileNumber and faxNumber, matching the name
         * array in build; a null argument still sets its bit.
         */
        private final BitSet fieldsSet = new BitSet();

        /**
         * Creates a new builder.
         */
        public Builder() {
        }

        /**
         * Creates a builder for {@link AutoParcelGson_GetTelephoneResult} with all properties set to
         * match an existing instance.
         */
        public Builder(GetTelephoneResult instance) {
            // Calling all three setters sets every bit, so build on a copied builder fails only if
            // the source returns null for a number.
            telephoneNumber(instance.getTelephoneNumber());
            mobileNumber(instance.getMobileNumber());
            faxNumber(instance.getFaxNumber());
        }

        /**
         * With fewer than 3 bits set, lists the unset names in index order. For example, if only
         * faxNumber was set, the message is "Missing required properties: telephoneNumber
         * mobileNumber".
         */
        @Override
        public GetTelephoneResult build() {
            if (fieldsSet.cardinality() < 3) {
                String[] fields = {"telephoneNumber","mobileNumber","faxNumber"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < fields.length; i++) {
                    if (!fieldsSet.get(i)) {
                        missing.append(' ').append(fields[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_GetTelephoneResult(telephoneNumber, mobileNumber, faxNumber);
        }

        @Override
        public GetTelephoneResultBuilder faxNumber(String faxNumber) {
            this.faxNumber = faxNumber;
            fieldsSet.set(2);
            return this;
        }

        @Override
        public GetTelephoneResultBuilder mobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            fieldsSet.set(1);
            return this;
        }

        @Override
        public GetTelephoneResultBuilder telephoneNumber(String telephoneNumber) {
            this.telephoneNumber = telephoneNumber;
            fieldsSet.set(0);
            return this;
        }

    }

    /**
     * Accepts any GetTelephoneResult and compares its getter results field by field. All three
     * fields here are non-null after construction, so no null branch is needed on this side.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetTelephoneResult) {
            GetTelephoneResult that = (GetTelephoneResult) o;
            return this.telephoneNumber.equals(that.getTelephoneNumber())
                 && this.mobileNumber.equals(that.getMobileNumber())
                 && this.faxNumber.equals(that.getFaxNumber());
        }
        return false;
    }

    /**
     * FAX Number.
     */
    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    /**
     * Mobile Number.
     */
    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Telephone Number.
     */
    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR fold, in the same order as equals. h is already
     * 1000003 when the telephone hash is mixed in, and later products wrap on int overflow.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.telephoneNumber.hashCode();
        h *= 1000003;
        h ^= this.mobileNumber.hashCode();
        h *= 1000003;
        h ^= this.faxNumber.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GetTelephoneResult{"
             + "telephoneNumber=" + telephoneNumber
             + ", mobileNumber=" + mobileNumber
             + ", faxNumber=" + faxNumber + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetTelephoneResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetTelephoneResult>() {
        @Override
        public AutoParcelGson_GetTelephoneResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetTelephoneResult(in);
        }

        @Override
        public AutoParcelGson_GetTelephoneResult[] newArray(int size) {
            return new AutoParcelGson_GetTelephoneResult[size];
        }
    };

    /**
     * Order must match the three reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    private AutoParcelGson_GetTelephoneResult(String telephoneNumber, String mobileNumber, String faxNumber) {
        if (telephoneNumber == null) {
            throw new NullPointerException("Null telephoneNumber");
        }
        this.telephoneNumber = telephoneNumber;
        if (mobileNumber == null) {
            throw new NullPointerException("Null mobileNumber");
        }
        this.mobileNumber = mobileNumber;
        if (faxNumber == null) {
            throw new NullPointerException("Null faxNumber");
        }
        this.faxNumber = faxNumber;
    }

    /**
     * Reads values in written order and reuses the checking constructor, so a parcel carrying null
     * for any number throws NullPointerException.
     */
    private AutoParcelGson_GetTelephoneResult(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

}
