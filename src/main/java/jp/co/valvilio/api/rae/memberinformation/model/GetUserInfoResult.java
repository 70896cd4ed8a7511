/*
 * An immutable value that holds a member's profile: names in two forms, the postal address as
 * parts and as one full string, phone and fax numbers, two email addresses, the birthday, gender,
 * open id and a numeric id. Unlike GetSafeBulkResult, it has no country code or point account.
 * Instances come from builder(). edit() returns a builder preloaded with this instance's values.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;
import org.threeten.bp.LocalDate;

@AutoParcelGson
public abstract class GetUserInfoResult implements Parcelable {
    public static GetUserInfoResultBuilder builder() {
        return new AutoParcelGson_GetUserInfoResult.Builder();
    }

    public abstract String getNickname();

    public abstract String getZip();

    public abstract String getPrefecture();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getFullAddress();

    public abstract String getFaxNumber();

    /**
     * A ThreeTenBP LocalDate, which is a date with no time or zone part.
     */
    public abstract LocalDate getBirthDay();

    public abstract GenderType getGender();

    public abstract String getLastName();

    public abstract String getFirstName();

    public abstract String getLastNameKatakana();

    public abstract String getFirstNameKatakana();

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getEmailAddress();

    public abstract String getOpenId();

    public abstract String getMobileEmail();

    /**
     * The single numeric identifier here, held as a long rather than a String.
     */
    public abstract long getEasyId();

    public GetUserInfoResultBuilder edit() {
        return new AutoParcelGson_GetUserInfoResult.Builder(this);
    }

    /**
     * Setters chain by returning the builder, and build() produces the value.
     */
    public static abstract class GetUserInfoResultBuilder {
        public abstract GetUserInfoResultBuilder nickname(String nickname);

        public abstract GetUserInfoResultBuilder zip(String zip);

        public abstract GetUserInfoResultBuilder prefecture(String prefecture);

        public abstract GetUserInfoResultBuilder city(String city);

        public abstract GetUserInfoResultBuilder street(String street);

        public abstract GetUserInfoResultBuilder fullAddress(String fullAddress);

        public abstract GetUserInfoResultBuilder faxNumber(String faxNumber);

        public abstract GetUserInfoResultBuilder birthDay(LocalDate birthDay);

        public abstract GetUserInfoResultBuilder gender(GenderType gender);

        public abstract GetUserInfoResultBuilder lastName(String lastName);

        public abstract GetUserInfoResultBuilder firstName(String firstName);

        public abstract GetUserInfoResultBuilder lastNameKatakana(String lastNameKatakana);

        public abstract GetUserInfoResultBuilder firstNameKatakana(String firstNameKatakana);

        public abstract GetUserInfoResultBuilder telephoneNumber(String telephoneNumber);

        public abstract GetUserInfoResultBuilder mobileNumber(String mobileNumber);

        public abstract GetUserInfoResultBuilder emailAddress(String emailAddress);

        public abstract GetUserInfoResultBuilder openId(String openId);

        public abstract GetUserInfoResultBuilder mobileEmail(String mobileEmail);

        public abstract GetUserInfoResultBuilder easyId(long easyId);


        public abstract GetUserInfoResult build();
    }
}
