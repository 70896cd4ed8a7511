package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

/**
 * Abstract contract for member name data. The AutoParcelGson_GetNameResult class supplies the
 * implementation.
 */
@auto.parcelgson.AutoParcelGson
public abstract class GetNameResult implements Parcelable {

    /**
     * The last name of the member.
     *
     * @return The last name of the member.
     */
    public abstract String getLastName();

    /**
     * The first name of the member.
     *
     * @return The first name of the member.
     */
    public abstract String getFirstName();

    /**
     * The nick name of the member.
     *
     * @return The nick name of the member.
     */
    public abstract String getNickname();

    /**
     * The last name Katakana of the member.
     *
     * @return The last name Katakana of the member.
     */
    public abstract String getLastNameKatakana();

    /**
     * The first name Katakana of the member.
     *
     * @return The first name Katakana of the member.
     */
    public abstract String getFirstNameKatakana();

    /**
     * Returns a builder seeded with all five name fields. Changes made through it leave this
     * instance unchanged.
     */
    public Builder edit() {
        return new AutoParcelGson_GetNameResult.Builder(this);
    }

    /**
     * Returns an empty builder for the name fields.
     */
    public static Builder builder() {
        return new AutoParcelGson_GetNameResult.Builder();
    }

    /**
     * Fluent setters for the five name fields, each returning the builder for chaining.
     */
    public static abstract class Builder {

        public abstract Builder lastName(String lastName);

        public abstract Builder firstName(String firstName);

        public abstract Builder nickname(String nickname);

        public abstract Builder lastNameKatakana(String lastNameKatakana);

        public abstract Builder firstNameKatakana(String firstNameKatakana);

        public abstract GetNameResult build();

    }
}
