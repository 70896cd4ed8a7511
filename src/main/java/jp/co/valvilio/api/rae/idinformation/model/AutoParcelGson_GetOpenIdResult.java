/*
 * Concrete, immutable implementation of GetOpenIdResult that holds one non-null openId string.
 * Instances come from the Builder, whose build() checks that openId was assigned, or from the
 * Parcel constructor behind CREATOR. Both routes end in the private constructor's null check. The
 * value is written and read back as a single parcel entry, so both sides must stay in step. equals
 * and hashCode use openId alone.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetOpenIdResult extends GetOpenIdResult {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof GetOpenIdResult) {
            GetOpenIdResult that = (GetOpenIdResult) obj;
            // Accepts any GetOpenIdResult and compares through getOpenId(); openId is non-null
            // here because the constructor enforces it.
            return this.openId.equals(that.getOpenId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 1000003 XOR the openId hash, so two results with equal openIds hash the same.
        int h = 1000003;
        h ^= this.openId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GetOpenIdResult{"
                + "openId=" + openId
                + "}";
    }

    @SerializedName("openId")
    private final String openId;

    @Override
    public String getOpenId() {
        return this.openId;
    }

    private AutoParcelGson_GetOpenIdResult(
            String openId) {
        if (openId == null) {
            throw new NullPointerException("Null openId");
        }
        this.openId = openId;
    }

    private static final ClassLoader CL = AutoParcelGson_GetOpenIdResult.class.getClassLoader();

    private AutoParcelGson_GetOpenIdResult(Parcel in) {
        // Reads the single value written by writeToParcel; a null there throws
        // NullPointerException in the delegated constructor.
        this(
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.openId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetOpenIdResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetOpenIdResult>() {
        @Override
        public AutoParcelGson_GetOpenIdResult createFromParcel(Parcel _in) {
            return new AutoParcelGson_GetOpenIdResult(_in);
        }
        @Override
        public AutoParcelGson_GetOpenIdResult[] newArray(int _size) {
            return new AutoParcelGson_GetOpenIdResult[_size];
        }
    };

    public static final class Builder extends GetOpenIdResult.Builder {

        private String openId;
        /**
         * Records assigned properties, with bit 0 for openId. openId(null) still sets the bit, so
         * build() passes its check and the constructor then throws NullPointerException.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(GetOpenIdResult source) {
            openId(source.getOpenId());
        }

        @Override
        public GetOpenIdResult.Builder openId(String value) {
            this.openId = value;
            set$.set(0);
            return this;
        }

        @Override
        @SuppressWarnings("all")
        public GetOpenIdResult build() {
            // No set bit means openId was never assigned, and the message lists it as "Missing
            // required properties: openId".
            if (this.set$.cardinality() < 1) {
                String[] _factoryNames = {"openId"};
                StringBuilder _missingProperties = new StringBuilder();
                if (!set$.get(0)) {
                    _missingProperties.append(' ').append(_factoryNames[0]);
                }
                throw new IllegalStateException("Missing required properties:" + _missingProperties);
            }
            return new AutoParcelGson_GetOpenIdResult(
                    this.openId);
        }

    }

}
