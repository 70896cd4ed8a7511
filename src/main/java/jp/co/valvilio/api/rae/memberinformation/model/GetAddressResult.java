package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

/**
 * GetAddress API result.
 */
@auto.parcelgson.AutoParcelGson
public abstract class GetAddressResult implements Parcelable {

    /**
     * Zipcode.
     *
     * @return Zipcode.
     */
    public abstract String getZip();

    /**
     * Address of prefecture.
     *
     * @return Address of prefecture.
     */
    public abstract String getPrefecture();

    /**
     * Address of city.
     *
     * @return City name.
     */
    public abstract String getCity();

    /**
     * Address of street.
     *
     * @return Address of street.
     */
    public abstract String getStreet();

    /**
     * Full address.
     *
     * @return Full address.
     */
    public abstract String getFullAddress();

    /**
     * Returns a builder seeded with this result's fields. This instance itself is not modified.
     */
    public Builder edit() {
        return new AutoParcelGson_GetAddressResult.Builder(this);
    }

    /**
     * Returns an empty builder whose build method checks what has been set.
     */
    public static Builder builder() {
        return new AutoParcelGson_GetAddressResult.Builder();
    }

    public static abstract class Builder {

        public abstract Builder zip(String zip);

        public abstract Builder prefecture(String prefecture);

        public abstract Builder city(String city);

        public abstract Builder street(String street);

        public abstract Builder fullAddress(String fullAddress);

        public abstract GetAddressResult build();

    }
}
