/*
 * Abstract address-book entry that exposes its data only through getters and is Parcelable, so it
 * can travel in Android Parcels. The @AutoParcelGson annotation ties it to the
 * AutoParcelGson_GetAddressListEntry subclass, whose Builder both builder() and edit() create.
 * Callers start with builder(), chain setters and call build(). edit() instead passes an existing
 * entry to that Builder's constructor.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

@auto.parcelgson.AutoParcelGson
public abstract class GetAddressListEntry implements Parcelable {

    /**
     * contactId and usageCount are the only int properties; every other property is an object.
     */
    public abstract int getContactId();

    public abstract String getRelationId();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getFirstNameKatakana();

    public abstract String getLastNameKatakana();

    public abstract String getOrganization();

    public abstract String getJobTitle();

    public abstract String getZip();

    public abstract String getState();

    public abstract String getStateCode();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getCountryCode();

    public abstract String getNationality();

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getFaxNumber();

    public abstract String getEmailAddress();

    public abstract String getMemo();

    /**
     * birthday is a date with no time or zone, whereas lastUseDate is a full timestamp with a
     * zone.
     */
    public abstract LocalDate getBirthday();

    /**
     * GenderType's own conversion methods turn unrecognised input into UNKNOWN.
     */
    public abstract GenderType getGender();

    public abstract String getMobileEmail();

    public abstract int getUsageCount();

    public abstract ZonedDateTime getLastUseDate();

    /**
     * Passes this entry to the subclass Builder's constructor.
     */
    public Builder edit() {
        return new AutoParcelGson_GetAddressListEntry.Builder(this);
    }

    public static Builder builder() {
        return new AutoParcelGson_GetAddressListEntry.Builder();
    }

    /**
     * Setters return Builder so calls can chain; this abstract type itself marks no property as
     * required.
     */
    public static abstract class Builder {

        public abstract Builder contactId(int contactId);

        public abstract Builder relationId(String relationId);

        public abstract Builder firstName(String firstName);

        public abstract Builder lastName(String lastName);

        public abstract Builder firstNameKatakana(String firstNameKatakana);

        public abstract Builder lastNameKatakana(String lastNameKatakana);

        public abstract Builder organization(String organization);

        public abstract Builder jobTitle(String jobTitle);

        public abstract Builder zip(String zip);

        public abstract Builder state(String state);

        public abstract Builder stateCode(String stateCode);

        public abstract Builder city(String city);

        public abstract Builder street(String street);

        public abstract Builder countryCode(String countryCode);

        public abstract Builder nationality(String nationality);

        public abstract Builder telephoneNumber(String telephoneNumber);

        public abstract Builder mobileNumber(String mobileNumber);

        public abstract Builder faxNumber(String faxNumber);

        public abstract Builder emailAddress(String emailAddress);

        public abstract Builder memo(String memo);

        public abstract Builder birthday(LocalDate birthday);

        public abstract Builder gender(GenderType genderType);

        public abstract Builder mobileEmail(String mobileEmail);

        public abstract Builder usageCount(int usageCount);

        public abstract Builder lastUseDate(ZonedDateTime lastUseDate);

        public abstract GetAddressListEntry build();

    }

}
