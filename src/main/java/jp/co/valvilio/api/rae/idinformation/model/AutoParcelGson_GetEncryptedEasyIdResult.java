/*
 * Concrete, immutable implementation of GetEncryptedEasyIdResult that holds a single non-null
 * easyId string. Values come in through the Builder, whose build() checks that the property was
 * assigned, or through the Parcel constructor used by CREATOR. Both paths reach the private
 * constructor, which rejects null. writeToParcel and the Parcel constructor must write and read
 * the one value in the same order. Equality and hashing depend only on easyId.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetEncryptedEasyIdResult extends GetEncryptedEasyIdResult {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof GetEncryptedEasyIdResult) {
            GetEncryptedEasyIdResult that = (GetEncryptedEasyIdResult) obj;
            // Compares against any GetEncryptedEasyIdResult through its getter; easyId is never
            // null here because the constructor rejects null.
            return this.easyId.equals(that.getEasyId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Seed 1000003 XOR the easyId hash, so equal easyIds give equal hashes, as equals
        // requires.
        int h = 1000003;
        h ^= this.easyId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GetEncryptedEasyIdResult{"
                + "easyId=" + easyId
                + "}";
    }

    @SerializedName("easyId")
    private final String easyId;

    @Override
    public String getEasyId() {
        return this.easyId;
    }

    private AutoParcelGson_GetEncryptedEasyIdResult(
            String easyId) {
        if (easyId == null) {
            throw new NullPointerException("Null easyId");
        }
        this.easyId = easyId;
    }

    private static final ClassLoader CL = AutoParcelGson_GetEncryptedEasyIdResult.class.getClassLoader();

    private AutoParcelGson_GetEncryptedEasyIdResult(Parcel in) {
        // A parcel that holds null for easyId reaches the null check and throws
        // NullPointerException.
        this(
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.easyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult>() {
        @Override
        public AutoParcelGson_GetEncryptedEasyIdResult createFromParcel(Parcel _in) {
            return new AutoParcelGson_GetEncryptedEasyIdResult(_in);
        }
        @Override
        public AutoParcelGson_GetEncryptedEasyIdResult[] newArray(int _size) {
            return new AutoParcelGson_GetEncryptedEasyIdResult[_size];
        }
    };

    public static final class Builder extends GetEncryptedEasyIdResult.Builder {

        private String easyId;
        /**
         * Tracks which properties were assigned, with bit 0 for easyId. Passing null still sets
         * the bit, so build() then fails in the constructor's null check instead of here.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(GetEncryptedEasyIdResult source) {
            easyId(source.getEasyId());
        }

        @Override
        public GetEncryptedEasyIdResult.Builder easyId(String value) {
            this.easyId = value;
            set$.set(0);
            return this;
        }

        @Override
        @SuppressWarnings("all")
        public GetEncryptedEasyIdResult build() {
            // Fewer than one set bit means easyId was never assigned; the exception message then
            // reads "Missing required properties: easyId".
            if (this.set$.cardinality() < 1) {
                String[] _factoryNames = {"easyId"};
                StringBuilder _missingProperties = new StringBuilder();
                if (!set$.get(0)) {
                    _missingProperties.append(' ').append(_factoryNames[0]);
                }
                throw new IllegalStateException("Missing required properties:" + _missingProperties);
            }
            return new AutoParcelGson_GetEncryptedEasyIdResult(
                    this.easyId);
        }

    }

}
