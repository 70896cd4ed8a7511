/*
 * Holds one immutable address-book contact: names with their kana forms, gender, an optional
 * birthday, relation, nationality, workplace, postal address, phone and mail fields, a memo, a use
 * count and an optional last-use time. Values arrive by three routes: Gson maps JSON keys onto the
 * final fields through @SerializedName, CREATOR rebuilds an entry from a Parcel in the order
 * writeToParcel wrote it, and the Builder records which required setters ran before it calls the
 * checking constructor. equals, hashCode and toString all cover the same 25 properties in the same
 * order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * Concrete value class behind GetAddressListEntry. It is package-private and final, so code
 * outside the package works with the abstract type and creates instances through its Builder.
 */
final class AutoParcelGson_GetAddressListEntry
        extends GetAddressListEntry {

    /**
     * Android finds this static field by name when unparcelling. createFromParcel goes through the
     * Parcel constructor, so parcelled data passes the same null checks as builder data.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetAddressListEntry> CREATOR = new Parcelable.Creator<AutoParcelGson_GetAddressListEntry>() {
        @Override
        public AutoParcelGson_GetAddressListEntry createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressListEntry(in);
        }

        @Override
        public AutoParcelGson_GetAddressListEntry[] newArray(int size) {
            return new AutoParcelGson_GetAddressListEntry[size];
        }
    };

    /**
     * Passed to every readValue so that classes outside the framework, such as GenderType and the
     * threeten date types, can be resolved while reading the parcel.
     */
    private static final ClassLoader CL = AutoParcelGson_GetAddressListEntry.class.getClassLoader();

    @SerializedName("contactId")
    private final int contactId;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("firstNameKana")
    private final String firstNameKatakana;
    @SerializedName("lastNameKana")
    private final String lastNameKatakana;
    @SerializedName("gender")
    private final GenderType gender;
    @SerializedName("birthday")
    private final LocalDate birthday;
    @SerializedName("relationId")
    private final String relationId;
    @SerializedName("nationality")
    private final String nationality;
    @SerializedName("organization")
    private final String organization;
    @SerializedName("jobTitle")
    private final String jobTitle;
    @SerializedName("countryCode")
    private final String countryCode;
    @SerializedName("zip")
    private final String zip;
    @SerializedName("stateCode")
    private final String stateCode;
    @SerializedName("state")
    private final String state;
    @SerializedName("city")
    private final String city;
    @SerializedName("street")
    private final String street;
    @SerializedName("tel")
    private final String telephoneNumber;
    @SerializedName("fax")
    private final String faxNumber;
    @SerializedName("mobileTel")
    private final String mobileNumber;
    @SerializedName("email")
    private final String emailAddress;
    @SerializedName("mobileEmail")
    private final String mobileEmail;
    @SerializedName("memo")
    private final String memo;
    @SerializedName("usageCount")
    private final int usageCount;
    @SerializedName("lastUseDate")
    private final ZonedDateTime lastUseDate;

    /**
     * Rejects null for every object property except birthday and lastUseDate, throwing
     * NullPointerException that names the first null one in parameter order. The two ints are
     * stored as given. Both the Builder and the Parcel path end here, so equals and hashCode can
     * dereference the required fields without checks.
     */
    private AutoParcelGson_GetAddressListEntry(
            int contactId,
            String firstName,
            String lastName,
            String firstNameKatakana,
            String lastNameKatakana,
            GenderType gender,
            LocalDate birthday,
            String relationId,
            String nationality,
            String organization,
            String jobTitle,
            String countryCode,
            String zip,
            String stateCode,
            String state,
            String city,
            String street,
            String telephoneNumber,
            String faxNumber,
            String mobileNumber,
            String emailAddress,
            String mobileEmail,
            String memo,
            int usageCount,
            ZonedDateTime lastUseDate) {
        this.contactId = contactId;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstNameKatakana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKatakana = firstNameKatakana;
        if (lastNameKatakana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKatakana = lastNameKatakana;
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        // No null check: birthday may be null, and equals, hashCode and toString all allow for
        // that.
        this.birthday = birthday;
        if (relationId == null) {
            throw new NullPointerException("Null relationId");
        }
        this.relationId = relationId;
        if (nationality == null) {
            throw new NullPointerException("Null nationality");
        }
        this.nationality = nationality;
        if (organization == null) {
            throw new NullPointerException("Null organization");
        }
        this.organization = organization;
        if (jobTitle == null) {
            throw new NullPointerException("Null jobTitle");
        }
        this.jobTitle = jobTitle;
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;
        if (zip == null) {
            throw new NullPointerException("Null zip");
        }
        this.zip = zip;
        if (stateCode == null) {
            throw new NullPointerException("Null stateCode");
        }
        this.stateCode = stateCode;
        if (state == null) {
            throw new NullPointerException("Null state");
        }
        this.state = state;
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        if (street == null) {
            throw new NullPointerException("Null street");
        }
        this.street = street;
        if (telephoneNumber == null) {
            throw new NullPointerException("Null telephoneNumber");
        }
        this.telephoneNumber = telephoneNumber;
        if (faxNumber == null) {
            throw new NullPointerException("Null faxNumber");
        }
        this.faxNumber = faxNumber;
        if (mobileNumber == null) {
            throw new NullPointerException("Null mobileNumber");
        }
        this.mobileNumber = mobileNumber;
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
        if (memo == null) {
            throw new NullPointerException("Null memo");
        }
        this.memo = memo;
        this.usageCount = usageCount;
        // lastUseDate, like birthday, is stored even when null.
        this.lastUseDate = lastUseDate;
    }

    /**
     * Reads the 25 values in exactly the order writeToParcel writes them, because Parcel values
     * carry a type tag but no name. For example, if zip were written before countryCode, the two
     * Strings would come back silently swapped; a mismatch between different types instead ends in
     * ClassCastException at the cast. The ints come back boxed as Integer and are unboxed here.
     */
    private AutoParcelGson_GetAddressListEntry(Parcel in) {
        this(
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (GenderType) in.readValue(CL),
                (LocalDate) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue(),
                (ZonedDateTime) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GetAddressListEntry and compares it through its getters, so another
        // implementation holding equal values is equal too. Required fields call equals directly,
        // since the constructor rejected null for them. birthday and lastUseDate are compared
        // null-safely.
        if (o instanceof GetAddressListEntry) {
            GetAddressListEntry that = (GetAddressListEntry) o;
            return (this.contactId == that.getContactId())
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstNameKatakana.equals(that.getFirstNameKatakana()))
                    && (this.lastNameKatakana.equals(that.getLastNameKatakana()))
                    && (this.gender.equals(that.getGender()))
                    && ((this.birthday == null) ? (that.getBirthday() == null) : this.birthday.equals(that.getBirthday()))
                    && (this.relationId.equals(that.getRelationId()))
                    && (this.nationality.equals(that.getNationality()))
                    && (this.organization.equals(that.getOrganization()))
                    && (this.jobTitle.equals(that.getJobTitle()))
                    && (this.countryCode.equals(that.getCountryCode()))
                    && (this.zip.equals(that.getZip()))
                    && (this.stateCode.equals(that.getStateCode()))
                    && (this.state.equals(that.getState()))
                    && (this.city.equals(that.getCity()))
                    && (this.street.equals(that.getStreet()))
                    && (this.telephoneNumber.equals(that.getTelephoneNumber()))
                    && (this.faxNumber.equals(that.getFaxNumber()))
                    && (this.mobileNumber.equals(that.getMobileNumber()))
                    && (this.emailAddress.equals(that.getEmailAddress()))
                    && (this.mobileEmail.equals(that.getMobileEmail()))
                    && (this.memo.equals(that.getMemo()))
                    && (this.usageCount == that.getUsageCount())
                    && ((this.lastUseDate == null) ? (that.getLastUseDate() == null) : this.lastUseDate.equals(that.getLastUseDate()));
        }
        return false;
    }

    @Override
    public LocalDate getBirthday() {
        return birthday;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public int getContactId() {
        return contactId;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getFirstNameKatakana() {
        return firstNameKatakana;
    }

    @Override
    public GenderType getGender() {
        return gender;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    @Override
    public ZonedDateTime getLastUseDate() {
        return lastUseDate;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public String getMobileEmail() {
        return mobileEmail;
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String getNationality() {
        return nationality;
    }

    @Override
    public String getOrganization() {
        return organization;
    }

    @Override
    public String getRelationId() {
        return relationId;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getStateCode() {
        return stateCode;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    @Override
    public int getUsageCount() {
        return usageCount;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public int hashCode() {
        // Folds each property in the same order as equals: multiply the running value by 1000003,
        // then XOR in the property's hash. Ints are used as their own hash, and null dates count
        // as 0. Because the multiply comes first, a field's position affects the result. Worked
        // start: h = 1 becomes 1000003, and with contactId 5 becomes 1000003 ^ 5 = 1000006.
        // Overflow past the int range wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.contactId;
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        h ^= (this.birthday == null) ? 0 : this.birthday.hashCode();
        h *= 1000003;
        h ^= this.relationId.hashCode();
        h *= 1000003;
        h ^= this.nationality.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        h *= 1000003;
        h ^= this.jobTitle.hashCode();
        h *= 1000003;
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.zip.hashCode();
        h *= 1000003;
        h ^= this.stateCode.hashCode();
        h *= 1000003;
        h ^= this.state.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.street.hashCode();
        h *= 1000003;
        h ^= this.telephoneNumber.hashCode();
        h *= 1000003;
        h ^= this.faxNumber.hashCode();
        h *= 1000003;
        h ^= this.mobileNumber.hashCode();
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        h *= 1000003;
        h ^= this.memo.hashCode();
        h *= 1000003;
        h ^= this.usageCount;
        h *= 1000003;
        h ^= (this.lastUseDate == null) ? 0 : this.lastUseDate.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints every property in declaration order, including the contact details and the memo.
        // Null dates print as "null".
        return "GetAddressListEntry{"
                + "contactId=" + contactId + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "firstNameKatakana=" + firstNameKatakana + ", "
                + "lastNameKatakana=" + lastNameKatakana + ", "
                + "gender=" + gender + ", "
                + "birthday=" + birthday + ", "
                + "relationId=" + relationId + ", "
                + "nationality=" + nationality + ", "
                + "organization=" + organization + ", "
                + "jobTitle=" + jobTitle + ", "
                + "countryCode=" + countryCode + ", "
                + "zip=" + zip + ", "
                + "stateCode=" + stateCode + ", "
                + "state=" + state + ", "
                + "city=" + city + ", "
                + "street=" + street + ", "
                + "telephoneNumber=" + telephoneNumber + ", "
                + "faxNumber=" + faxNumber + ", "
                + "mobileNumber=" + mobileNumber + ", "
                + "emailAddress=" + emailAddress + ", "
                + "mobileEmail=" + mobileEmail + ", "
                + "memo=" + memo + ", "
                + "usageCount=" + usageCount + ", "
                + "lastUseDate=" + lastUseDate
                + "}";
    }

    /**
     * writeValue tags each value with its type so that readValue in the Parcel constructor can
     * restore it; contactId and usageCount are autoboxed to Integer. The order of these writes is
     * the contract with that constructor. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.contactId);
        dest.writeValue(this.firstName);
        dest.writeValue(this.lastName);
        dest.writeValue(this.firstNameKatakana);
        dest.writeValue(this.lastNameKatakana);
        dest.writeValue(this.gender);
        dest.writeValue(this.birthday);
        dest.writeValue(this.relationId);
        dest.writeValue(this.nationality);
        dest.writeValue(this.organization);
        dest.writeValue(this.jobTitle);
        dest.writeValue(this.countryCode);
        dest.writeValue(this.zip);
        dest.writeValue(this.stateCode);
        dest.writeValue(this.state);
        dest.writeValue(this.city);
        dest.writeValue(this.street);
        dest.writeValue(this.telephoneNumber);
        dest.writeValue(this.faxNumber);
        dest.writeValue(this.mobileNumber);
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.mobileEmail);
        dest.writeValue(this.memo);
        dest.writeValue(this.usageCount);
        dest.writeValue(this.lastUseDate);
    }

    /**
     * Mutable, chainable builder. Each setter returns this, and build() can be called more than
     * once, creating a new entry from the current values each time.
     */
    public static final class Builder extends GetAddressListEntry.Builder {

        private int contactId;
        private String firstName;
        private String lastName;
        private String firstNameKatakana;
        private String lastNameKatakana;
        private GenderType gender;
        private LocalDate birthday;
        private String relationId;
        private String nationality;
        private String organization;
        private String jobTitle;
        private String countryCode;
        private String zip;
        private String stateCode;
        private String state;
        private String city;
        private String street;
        private String telephoneNumber;
        private String faxNumber;
        private String mobileNumber;
        private String emailAddress;
        private String mobileEmail;
        private String memo;
        private int usageCount;
        private ZonedDateTime lastUseDate;
        // One bit per required property, in the order of the names listed in build()
        private final BitSet setFields = new BitSet();

        /**
         * Starts with all bits clear, so every one of the 23 required setters must be called
         * before build() succeeds.
         */
        public Builder() {
        }

        /**
         * Optional property: it sets no bit in setFields, so build() succeeds without it and
         * birthday stays null.
         */
        @Override
        public GetAddressListEntry.Builder birthday(LocalDate birthday) {
            this.birthday = birthday;
            return this;
        }

        /**
         * Counts the set bits. When fewer than 23 are set, the loop names every missing property
         * in index order. For example, with everything set except zip and memo, bits 11 and 21 are
         * clear and build() throws "Missing required properties: zip memo". A bit only shows that
         * a setter ran, so firstName(null) passes this check and then fails in the constructor
         * with NullPointerException.
         */
        @Override public GetAddressListEntry build() {
            // 23 is the 25 properties minus the two optional dates.
            if (setFields.cardinality() < 23) {
                String[] fieldNames = {"contactId","firstName","lastName","firstNameKatakana","lastNameKatakana","gender","relationId","nationality","organization","jobTitle","countryCode","zip","stateCode","state","city","street","telephoneNumber","faxNumber","mobileNumber","emailAddress","mobileEmail","memo","usageCount"};
                StringBuilder missingProperty = new StringBuilder();
                for (int i = 0; i < 23; i++) {
                    if (!setFields.get(i)) {
                        missingProperty.append(' ').append(fieldNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missingProperty);
            }
            return new AutoParcelGson_GetAddressListEntry(
                    this.contactId,
                    this.firstName,
                    this.lastName,
                    this.firstNameKatakana,
                    this.lastNameKatakana,
                    this.gender,
                    this.birthday,
                    this.relationId,
                    this.nationality,
                    this.organization,
                    this.jobTitle,
                    this.countryCode,
                    this.zip,
                    this.stateCode,
                    this.state,
                    this.city,
                    this.street,
                    this.telephoneNumber,
                    this.faxNumber,
                    this.mobileNumber,
                    this.emailAddress,
                    this.mobileEmail,
                    this.memo,
                    this.usageCount,
                    this.lastUseDate);
        }
        /**
         * Each required setter stores its value and sets the bit at that property's position in
         * build()'s fieldNames array; city is index 14. If an index and the array fall out of
         * step, build() reports the wrong name.
         */
        @Override public GetAddressListEntry.Builder city(String city) {
            this.city = city;
            setFields.set(14);
            return this;
        }
        /**
         * An unset int would silently default to 0, so the bit is the only proof that contactId
         * was given.
         */
        @Override public GetAddressListEntry.Builder contactId(int contactId) {
            this.contactId = contactId;
            setFields.set(0);
            return this;
        }
        @Override public GetAddressListEntry.Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            setFields.set(10);
            return this;
        }
        @Override public GetAddressListEntry.Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            setFields.set(19);
            return this;
        }
        @Override public GetAddressListEntry.Builder faxNumber(String faxNumber) {
            this.faxNumber = faxNumber;
            setFields.set(17);
            return this;
        }
        @Override public GetAddressListEntry.Builder firstName(String firstName) {
            this.firstName = firstName;
            setFields.set(1);
            return this;
        }
        @Override public GetAddressListEntry.Builder firstNameKatakana(String firstNameKatakana) {
            this.firstNameKatakana = firstNameKatakana;
            setFields.set(3);
            return this;
        }
        @Override public GetAddressListEntry.Builder gender(GenderType gender) {
            this.gender = gender;
            setFields.set(5);
            return this;
        }
        @Override public GetAddressListEntry.Builder jobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
            setFields.set(9);
            return this;
        }
        @Override public GetAddressListEntry.Builder lastName(String lastName) {
            this.lastName = lastName;
            setFields.set(2);
            return this;
        }
        @Override public GetAddressListEntry.Builder lastNameKatakana(String lastNameKatakana) {
            this.lastNameKatakana = lastNameKatakana;
            setFields.set(4);
            return this;
        }
        /**
         * Optional like birthday: no bit is set, and build() does not require it.
         */
        @Override public GetAddressListEntry.Builder lastUseDate(ZonedDateTime lastUseDate) {
            this.lastUseDate = lastUseDate;
            return this;
        }
        @Override public GetAddressListEntry.Builder memo(String memo) {
            this.memo = memo;
            setFields.set(21);
            return this;
        }
        @Override public GetAddressListEntry.Builder mobileEmail(String mobileEmail) {
            this.mobileEmail = mobileEmail;
            setFields.set(20);
            return this;
        }
        @Override public GetAddressListEntry.Builder mobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            setFields.set(18);
            return this;
        }
        @Override public GetAddressListEntry.Builder nationality(String nationality) {
            this.nationality = nationality;
            setFields.set(7);
            return this;
        }
        @Override public GetAddressListEntry.Builder organization(String organization) {
            this.organization = organization;
            setFields.set(8);
            return this;
        }
        @Override public GetAddressListEntry.Builder relationId(String relationId) {
            this.relationId = relationId;
            setFields.set(6);
            return this;
        }
        @Override public GetAddressListEntry.Builder state(String state) {
            this.state = state;
            setFields.set(13);
            return this;
        }
        @Override public GetAddressListEntry.Builder stateCode(String stateCode) {
            this.stateCode = stateCode;
            setFields.set(12);
            return this;
        }
        @Override public GetAddressListEntry.Builder street(String street) {
            this.street = street;
            setFields.set(15);
            return this;
        }
        @Override public GetAddressListEntry.Builder telephoneNumber(String telephoneNumber) {
            this.telephoneNumber = telephoneNumber;
            setFields.set(16);
            return this;
        }
        /**
         * Like contactId, an unset usageCount would read as 0; bit 22 records that it was given.
         */
        @Override public GetAddressListEntry.Builder usageCount(int usageCount) {
            this.usageCount = usageCount;
            setFields.set(22);
            return this;
        }
        @Override public GetAddressListEntry.Builder zip(String zip) {
            this.zip = zip;
            setFields.set(11);
            return this;
        }
        /**
         * Copies every property from any GetAddressListEntry through the setters, so all 23 bits
         * end up set. birthday and lastUseDate are copied even when null. build() then fails only
         * if the source returned null for a required value. Setters called after this override the
         * copied values.
         */
        public Builder(GetAddressListEntry source) {
            this.contactId(source.getContactId());
            this.firstName(source.getFirstName());
            this.lastName(source.getLastName());
            this.firstNameKatakana(source.getFirstNameKatakana());
            this.lastNameKatakana(source.getLastNameKatakana());
            this.gender(source.getGender());
            this.birthday(source.getBirthday());
            this.relationId(source.getRelationId());
            this.nationality(source.getNationality());
            this.organization(source.getOrganization());
            this.jobTitle(source.getJobTitle());
            this.countryCode(source.getCountryCode());
            this.zip(source.getZip());
            this.stateCode(source.getStateCode());
            this.state(source.getState());
            this.city(source.getCity());
            this.street(source.getStreet());
            this.telephoneNumber(source.getTelephoneNumber());
            this.faxNumber(source.getFaxNumber());
            this.mobileNumber(source.getMobileNumber());
            this.emailAddress(source.getEmailAddress());
            this.mobileEmail(source.getMobileEmail());
            this.memo(source.getMemo());
            this.usageCount(source.getUsageCount());
            this.lastUseDate(source.getLastUseDate());
        }

    }
}
