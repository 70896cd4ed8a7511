/*
 * Immutable postal address (zip, prefecture, city, street and a full address string) that can be
 * filled from JSON through the serialized names, passed across Android processes as a Parcelable,
 * or assembled with the nested Builder. Every path into an instance ends in the private
 * five-string constructor, which rejects null for each field, so the getters, equals and hashCode
 * use the fields without checks. The Parcel path writes the five values in a fixed order and reads
 * them back in that same order into that constructor.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetAddressResult extends GetAddressResult {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the private Parcel constructor, and newArray only allocates a
     * typed array of the given size.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetAddressResult> CREATOR = new Parcelable
            .Creator<AutoParcelGson_GetAddressResult>() {
        @Override
        public AutoParcelGson_GetAddressResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressResult(in);
        }

        @Override
        public AutoParcelGson_GetAddressResult[] newArray(int size) {
            return new AutoParcelGson_GetAddressResult[size];
        }
    };

    /**
     * Class loader handed to Parcel.readValue so that values written with writeValue are resolved
     * against this class's loader when read back.
     */
    private static final ClassLoader CL = AutoParcelGson_GetAddressResult.class.getClassLoader();

    @SerializedName("zip")
    private final String zip;
    @SerializedName("prefecture")
    private final String prefecture;
    @SerializedName("city")
    private final String city;
    @SerializedName("street")
    private final String street;
    @SerializedName("fullAddress")
    private final String fullAddress;

    /**
     * Checks each argument in declaration order and throws on the first null, so a value with both
     * zip and city null reports only "Null zip".
     */
    private AutoParcelGson_GetAddressResult(String zip,
                                            String prefecture,
                                            String city,
                                            String street,
                                            String fullAddress) {
        if (zip == null) {
            throw new NullPointerException("Null zip");
        }
        this.zip = zip;
        if (prefecture == null) {
            throw new NullPointerException("Null prefecture");
        }
        this.prefecture = prefecture;
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        if (street == null) {
            throw new NullPointerException("Null street");
        }
        this.street = street;
        if (fullAddress == null) {
            throw new NullPointerException("Null fullAddress");
        }
        this.fullAddress = fullAddress;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public String getPrefecture() {
        return prefecture;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public String toString() {
        return "GetAddressResult{"
                + "zip=" + zip + ", "
                + "prefecture=" + prefecture + ", "
                + "city=" + city + ", "
                + "street=" + street + ", "
                + "fullAddress=" + fullAddress
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GetAddressResult, not only this class, and compares through the other
        // object's getters; all five strings must match by String.equals.
        if (o instanceof GetAddressResult) {
            GetAddressResult that = (GetAddressResult) o;
            return this.zip.equals(that.getZip())
                    && this.prefecture.equals(that.getPrefecture())
                    && this.city.equals(that.getCity())
                    && this.street.equals(that.getStreet())
                    && this.fullAddress.equals(that.getFullAddress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes in the same order that equals compares them: starting at 1, each
        // step multiplies by 1000003 with int overflow wrapping, then XORs in the next field's
        // hash, so the first step gives 1000003 before zip's hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= this.zip.hashCode();
        h *= 1000003;
        h ^= this.prefecture.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.street.hashCode();
        h *= 1000003;
        h ^= this.fullAddress.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int ignored) {
        // The write order here is the read order of the Parcel constructor below; moving one line
        // without moving its counterpart would put values into the wrong fields.
        dest.writeValue(zip);
        dest.writeValue(prefecture);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(fullAddress);
    }

    /**
     * Reads the five values in writeToParcel order and routes them through the checking
     * constructor, so a null string read from the Parcel throws NullPointerException here.
     */
    private AutoParcelGson_GetAddressResult(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    public static final class Builder extends GetAddressResult.Builder {

        private String zip;
        private String prefecture;
        private String city;
        private String street;
        private String fullAddress;
        /**
         * One bit per property, with indices 0 to 4 in zip, prefecture, city, street, fullAddress
         * order; a setter marks its bit even when passed null, and build counts the marks.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {}

        /**
         * Copies through the setters, so all five bits end up set and build returns a value equal
         * to the source.
         */
        public Builder(GetAddressResult source) {
            zip(source.getZip());
            prefecture(source.getPrefecture());
            city(source.getCity());
            street(source.getStreet());
            fullAddress(source.getFullAddress());
        }

        @Override
        public GetAddressResult.Builder zip(String zip) {
            this.zip = zip;
            set$.set(0);
            return this;
        }

        @Override
        public GetAddressResult.Builder prefecture(String prefecture) {
            this.prefecture = prefecture;
            set$.set(1);
            return this;
        }

        @Override
        public GetAddressResult.Builder city(String city) {
            this.city = city;
            set$.set(2);
            return this;
        }

        @Override
        public GetAddressResult.Builder street(String street) {
            this.street = street;
            set$.set(3);
            return this;
        }

        @Override
        public GetAddressResult.Builder fullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
            set$.set(4);
            return this;
        }

        @Override
        public GetAddressResult build() {
            // Fewer than five marked bits means some setter was never called; with only zip and
            // city set, for example, the message is "Missing required properties: prefecture
            // street fullAddress". A property set to null passes this check and fails instead in
            // the constructor's null test.
            if (set$.cardinality() < 5) {
                String[] _fieldNames = { "zip", "prefecture", "city", "street", "fullAddress" };
                StringBuilder _missing = new StringBuilder();
                for (int _i = 0; _i < 5; _i++) {
                    if (!set$.get(_i)) {
                        _missing.append(' ').append(_fieldNames[_i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + _missing);
            }
            return new AutoParcelGson_GetAddressResult(
                zip,
                prefecture,
                city,
                street,
                fullAddress);
        }
    }
}
