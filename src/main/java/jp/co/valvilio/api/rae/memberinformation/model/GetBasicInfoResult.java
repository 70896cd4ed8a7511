package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import org.threeten.bp.LocalDate;

/**
 * Abstract contract for basic member information. The AutoParcelGson_GetBasicInfoResult class
 * supplies the implementation.
 */
@auto.parcelgson.AutoParcelGson
public abstract class GetBasicInfoResult implements Parcelable {

    /**
     * Nickname of the member.
     *
     * @return Nickname of the member.
     */
    public abstract String getNickname();

    /**
     * Gender of the member.
     *
     * @return Gender of the member.
     */
    public abstract GenderType getGender();

    /**
     * Birthday of the member.
     *
     * @return Birthday of the member.
     */
    public abstract LocalDate getBirthDay();

    /**
     * Address of prefecture.
     *
     * @return Address of prefecture.
     */
    public abstract String getPrefecture();

    /**
     * Returns a builder copied from this result, and build returns a separate instance.
     */
    public Builder edit() {
        return new AutoParcelGson_GetBasicInfoResult.Builder(this);
    }

    /**
     * Returns an empty builder for the four properties below.
     */
    public static Builder builder() {
        return new AutoParcelGson_GetBasicInfoResult.Builder();
    }

    public static abstract class Builder {

        public abstract Builder nickname(String nickname);

        public abstract Builder gender(GenderType gendorType);

        public abstract Builder birthDay(LocalDate birthday);

        public abstract Builder prefecture(String prefecture);

        public abstract GetBasicInfoResult build();

    }
}
