/*
 * An immutable value that holds a member's profile. It covers the name in two forms, telephone,
 * mobile and fax numbers, two email addresses, the postal address both as parts and as one full
 * string, the birthday, gender, point account and open id. Compared with GetUserInfoResult, it
 * adds a country code and point account and has no numeric id. Instances come from builder().
 * edit() copies an instance into a new builder so that changed copies can be made.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;
import org.threeten.bp.LocalDate;

@AutoParcelGson
abstract public class GetSafeBulkResult implements Parcelable {

    public static GetSafeBulkResultBuilder builder() {
        return new AutoParcelGson_GetSafeBulkResult.Builder();
    }

    public abstract String getNickname();

    public abstract String getZip();

    public abstract String getCountryCode();

    public abstract String getPrefecture();

    public abstract String getCity();

    public abstract String getStreet();

    /**
     * The full address is a stored property of its own. Nothing here composes it from the zip,
     * prefecture, city and street.
     */
    public abstract String getFullAddress();

    public abstract String getFaxNumber();

    /**
     * A ThreeTenBP LocalDate, which is a calendar date with no time or zone.
     */
    public abstract LocalDate getBirthDay();

    public abstract GenderType getGender();

    public abstract String getLastName();

    public abstract String getFirstName();

    public abstract String getLastNameKatakana();

    public abstract String getFirstNameKatakana();

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getPointAccount();

    public abstract String getEmailAddress();

    public abstract String getOpenId();

    public abstract String getMobileEmail();

    public GetSafeBulkResultBuilder edit() {
        return new AutoParcelGson_GetSafeBulkResult.Builder(this);
    }

    /**
     * Each setter returns the builder for chaining, and build() produces the immutable value.
     */
    public static abstract class GetSafeBulkResultBuilder {

        public abstract GetSafeBulkResultBuilder nickname(String value);

        public abstract GetSafeBulkResultBuilder zip(String value);

        public abstract GetSafeBulkResultBuilder countryCode(String value);

        public abstract GetSafeBulkResultBuilder prefecture(String value);

        public abstract GetSafeBulkResultBuilder city(String value);

        public abstract GetSafeBulkResultBuilder street(String value);

        public abstract GetSafeBulkResultBuilder fullAddress(String value);

        public abstract GetSafeBulkResultBuilder faxNumber(String value);

        public abstract GetSafeBulkResultBuilder birthDay(LocalDate value);

        public abstract GetSafeBulkResultBuilder gender(GenderType value);

        public abstract GetSafeBulkResultBuilder lastName(String value);

        public abstract GetSafeBulkResultBuilder firstName(String value);

        public abstract GetSafeBulkResultBuilder lastNameKatakana(String value);

        public abstract GetSafeBulkResultBuilder firstNameKatakana(String value);

        public abstract GetSafeBulkResultBuilder telephoneNumber(String value);

        public abstract GetSafeBulkResultBuilder mobileNumber(String value);

        public abstract GetSafeBulkResultBuilder pointAccount(String value);

        public abstract GetSafeBulkResultBuilder emailAddress(String value);

        public abstract GetSafeBulkResultBuilder openId(String value);

        public abstract GetSafeBulkResultBuilder mobileEmail(String value);


        public abstract GetSafeBulkResult build();
    }
}
