/*
 * Concrete, immutable implementation of GetRaResult that holds one non-null ra string. Values
 * arrive through the Builder, whose build() verifies that ra was assigned, or through the Parcel
 * constructor behind CREATOR. Both routes end in the private constructor that rejects null.
 * Parcelling writes and reads exactly one value in matching order. Equality and hashing use ra
 * only.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetRaResult extends GetRaResult {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof GetRaResult) {
            GetRaResult that = (GetRaResult) obj;
            // Matches any GetRaResult by comparing ra through its getter; ra cannot be null after
            // construction.
            return this.ra.equals(that.getRa());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 1000003 XOR the ra hash, keeping hashCode consistent with equals.
        int h = 1000003;
        h ^= this.ra.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GetRaResult{"
                + "ra=" + ra
                + "}";
    }

    @SerializedName("ra")
    private final String ra;

    @Override
    public String getRa() {
        return this.ra;
    }

    private AutoParcelGson_GetRaResult(
            String ra) {
        if (ra == null) {
            throw new NullPointerException("Null ra");
        }
        this.ra = ra;
    }

    private static final ClassLoader CL = AutoParcelGson_GetRaResult.class.getClassLoader();

    private AutoParcelGson_GetRaResult(Parcel in) {
        // Restores the one value written by writeToParcel; a null value fails the constructor's
        // null check.
        this(
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetRaResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetRaResult>() {
        @Override
        public AutoParcelGson_GetRaResult createFromParcel(Parcel _in) {
            return new AutoParcelGson_GetRaResult(_in);
        }
        @Override
        public AutoParcelGson_GetRaResult[] newArray(int _size) {
            return new AutoParcelGson_GetRaResult[_size];
        }
    };

    public static final class Builder extends GetRaResult.Builder {

        private String ra;
        /**
         * Bit 0 marks ra as assigned. ra(null) still sets it, so the failure then comes from the
         * constructor rather than from build().
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(GetRaResult source) {
            ra(source.getRa());
        }

        @Override
        public GetRaResult.Builder ra(String value) {
            this.ra = value;
            set$.set(0);
            return this;
        }

        @Override
        @SuppressWarnings("all")
        public GetRaResult build() {
            // An empty bit set means ra was never assigned, and the message reads "Missing
            // required properties: ra".
            if (this.set$.cardinality() < 1) {
                String[] _factoryNames = {"ra"};
                StringBuilder _missingProperties = new StringBuilder();
                if (!set$.get(0)) {
                    _missingProperties.append(' ').append(_factoryNames[0]);
                }
                throw new IllegalStateException("Missing required properties:" + _missingProperties);
            }
            return new AutoParcelGson_GetRaResult(
                    this.ra);
        }

    }

}
