/*
 * Holds one immutable member-information record of twenty properties. Gson reads it from JSON
 * under the keys in the field annotations, and Android passes it between components as a
 * Parcelable. Instances come from the nested Builder: build checks that all nineteen tracked
 * properties were set, then calls the private constructor, which rejects null in every property
 * except birthDay. The Parcel path writes values in constructor order and reads them back through
 * that same constructor. equals, hashCode and toString walk the properties in that constructor
 * order, with birthDay as the only nullable one.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

/**
 * Extends GetSafeBulkResult, so equals accepts any instance of that type and compares through its
 * getters rather than through fields of this class.
 */
final class AutoParcelGson_GetSafeBulkResult extends GetSafeBulkResult {
    /**
     * Gson matches the JSON key in each annotation, and several keys differ from the Java names:
     * "sex" fills gender, "fax" fills faxNumber, "tel" fills telephoneNumber and "keitai" fills
     * mobileNumber, while the katakana keys are spelled with a capital K in "KataKana".
     */
    @SerializedName("birthDay")
    private final LocalDate birthDay;
    @SerializedName("city")
    private final String city;
    @SerializedName("countryCode")
    private final String countryCode;
    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("fax")
    private final String faxNumber;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("firstNameKataKana")
    private final String firstNameKatakana;
    @SerializedName("fullAddress")
    private final String fullAddress;
    @SerializedName("sex")
    private final GenderType gender;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("lastNameKataKana")
    private final String lastNameKatakana;
    @SerializedName("mobileEmail")
    private final String mobileEmail;
    @SerializedName("keitai")
    private final String mobileNumber;
    @SerializedName("nickName")
    private final String nickname;
    @SerializedName("openId")
    private final String openId;
    @SerializedName("pointAccount")
    private final String pointAccount;
    @SerializedName("prefecture")
    private final String prefecture;
    @SerializedName("street")
    private final String street;
    @SerializedName("tel")
    private final String telephoneNumber;
    @SerializedName("zip")
    private final String zip;
    /**
     * Class loader handed to Parcel.readValue in the Parcel constructor, so values of the app's
     * own classes can be resolved when an instance is unparcelled.
     */
    private static final ClassLoader CL = AutoParcelGson_GetSafeBulkResult.class.getClassLoader();

    /**
     * Builder for {@link AutoParcelGson_GetSafeBulkResult}.
     */
    public static final class Builder extends GetSafeBulkResultBuilder {
        /**
         * Pending values; nothing is checked until build, and a setter may be called again, with
         * the last value winning.
         */
        private LocalDate birthDay;
        private String city;
        private String countryCode;
        private String emailAddress;
        private String faxNumber;
        private String firstName;
        private String firstNameKatakana;
        private String fullAddress;
        private GenderType gender;
        private String lastName;
        private String lastNameKatakana;
        private String mobileEmail;
        private String mobileNumber;
        private String nickname;
        private String openId;
        private String pointAccount;
        private String prefecture;
        private String street;
        private String telephoneNumber;
        private String zip;
        /**
         * Bit i is set once the setter has run for the property at index i of the name array in
         * build; indices 0 to 18 run in constructor order from openId to faxNumber. birthDay has
         * no bit, which is why it is optional. A setter called with null still sets its bit, so
         * that case passes build and fails in the constructor instead.
         */
        private final BitSet fieldsSet = new BitSet();

        /**
         * Creates a new builder.
         */
        public Builder() {
        }

        /**
         * Creates a builder for {@link AutoParcelGson_GetSafeBulkResult} with all properties set to
         * match an existing instance.
         */
        public Builder(GetSafeBulkResult instance) {
            // Goes through every setter, including birthDay, so all 19 bits end up set. build then
            // succeeds unless the source returns null for a required property, and a null birthDay
            // carries over unchanged.
            openId(instance.getOpenId());
            pointAccount(instance.getPointAccount());
            emailAddress(instance.getEmailAddress());
            mobileEmail(instance.getMobileEmail());
            lastName(instance.getLastName());
            firstName(instance.getFirstName());
            firstNameKatakana(instance.getFirstNameKatakana());
            lastNameKatakana(instance.getLastNameKatakana());
            nickname(instance.getNickname());
            gender(instance.getGender());
            birthDay(instance.getBirthDay());
            zip(instance.getZip());
            prefecture(instance.getPrefecture());
            city(instance.getCity());
            street(instance.getStreet());
            fullAddress(instance.getFullAddress());
            countryCode(instance.getCountryCode());
            telephoneNumber(instance.getTelephoneNumber());
            mobileNumber(instance.getMobileNumber());
            faxNumber(instance.getFaxNumber());
        }

        /**
         * Stores birthDay without touching fieldsSet, so leaving it unset leaves it null and never
         * blocks build.
         */
        @Override
        public GetSafeBulkResultBuilder birthDay(LocalDate birthDay) {
            this.birthDay = birthDay;
            return this;
        }

        /**
         * Counting bits keeps the complete case short. Only when fewer than 19 are set does it
         * name every unset property in index order. For example, if only zip (bit 10) and city
         * (bit 12) were never set, the message is "Missing required properties: zip city".
         * Non-null checks happen afterwards, in the constructor.
         */
        @Override
        public GetSafeBulkResult build() {
            if (fieldsSet.cardinality() < 19) {
                String[] fields = {"openId","pointAccount","emailAddress","mobileEmail","lastName","firstName","firstNameKatakana","lastNameKatakana","nickname","gender","zip","prefecture","city","street","fullAddress","countryCode","telephoneNumber","mobileNumber","faxNumber"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < fields.length; i++) {
                    if (!fieldsSet.get(i)) {
                        missing.append(' ').append(fields[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order must match the private constructor's parameters, which differ from
            // field declaration order; birthDay sits between gender and zip.
            return new AutoParcelGson_GetSafeBulkResult(openId, pointAccount, emailAddress, mobileEmail, lastName, firstName, firstNameKatakana, lastNameKatakana, nickname, gender, birthDay, zip, prefecture, city, street, fullAddress, countryCode, telephoneNumber, mobileNumber, faxNumber);
        }

        /**
         * Each of these setters stores its value and sets the bit matching the property's position
         * in the build name array, here 12 for city. A mismatched index would report the wrong
         * name as missing, or let a property go unchecked.
         */
        @Override
        public GetSafeBulkResultBuilder city(String city) {
            this.city = city;
            fieldsSet.set(12);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            fieldsSet.set(15);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            fieldsSet.set(2);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder faxNumber(String faxNumber) {
            this.faxNumber = faxNumber;
            fieldsSet.set(18);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder firstName(String firstName) {
            this.firstName = firstName;
            fieldsSet.set(5);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder firstNameKatakana(String firstNameKatakana) {
            this.firstNameKatakana = firstNameKatakana;
            fieldsSet.set(6);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder fullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
            fieldsSet.set(14);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder gender(GenderType gender) {
            this.gender = gender;
            fieldsSet.set(9);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder lastName(String lastName) {
            this.lastName = lastName;
            fieldsSet.set(4);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder lastNameKatakana(String lastNameKatakana) {
            this.lastNameKatakana = lastNameKatakana;
            fieldsSet.set(7);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder mobileEmail(String mobileEmail) {
            this.mobileEmail = mobileEmail;
            fieldsSet.set(3);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder mobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            fieldsSet.set(17);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder nickname(String nickname) {
            this.nickname = nickname;
            fieldsSet.set(8);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder openId(String openId) {
            this.openId = openId;
            fieldsSet.set(0);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder pointAccount(String pointAccount) {
            this.pointAccount = pointAccount;
            fieldsSet.set(1);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder prefecture(String prefecture) {
            this.prefecture = prefecture;
            fieldsSet.set(11);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder street(String street) {
            this.street = street;
            fieldsSet.set(13);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder telephoneNumber(String telephoneNumber) {
            this.telephoneNumber = telephoneNumber;
            fieldsSet.set(16);
            return this;
        }

        @Override
        public GetSafeBulkResultBuilder zip(String zip) {
            this.zip = zip;
            fieldsSet.set(10);
            return this;
        }

    }

    /**
     * Compares all twenty properties in constructor order against the other object's getters. Only
     * birthDay is compared null-aware, because the constructor lets only it be null. If the other
     * object's getter returns null for a required property, the result is false, since
     * String.equals(null) is false. Any GetSafeBulkResult with equal values counts as equal, not
     * just this class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetSafeBulkResult) {
            GetSafeBulkResult that = (GetSafeBulkResult) o;
            return this.openId.equals(that.getOpenId())
                 && this.pointAccount.equals(that.getPointAccount())
                 && this.emailAddress.equals(that.getEmailAddress())
                 && this.mobileEmail.equals(that.getMobileEmail())
                 && this.lastName.equals(that.getLastName())
                 && this.firstName.equals(that.getFirstName())
                 && this.firstNameKatakana.equals(that.getFirstNameKatakana())
                 && this.lastNameKatakana.equals(that.getLastNameKatakana())
                 && this.nickname.equals(that.getNickname())
                 && this.gender.equals(that.getGender())
                 && (this.birthDay == null ? that.getBirthDay() == null : this.birthDay.equals(that.getBirthDay()))
                 && this.zip.equals(that.getZip())
                 && this.prefecture.equals(that.getPrefecture())
                 && this.city.equals(that.getCity())
                 && this.street.equals(that.getStreet())
                 && this.fullAddress.equals(that.getFullAddress())
                 && this.countryCode.equals(that.getCountryCode())
                 && this.telephoneNumber.equals(that.getTelephoneNumber())
                 && this.mobileNumber.equals(that.getMobileNumber())
                 && this.faxNumber.equals(that.getFaxNumber());
        }
        return false;
    }

    /**
     * Birth date.
     */
    @Override
    public LocalDate getBirthDay() {
        // Can return null, unlike every other getter here, because neither the builder nor the
        // constructor requires birthDay.
        return birthDay;
    }

    /**
     * City.
     */
    @Override
    public String getCity() {
        return city;
    }

    /**
     * Country code.
     */
    @Override
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Email address.
     */
    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * FAX Number.
     */
    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    /**
     * Firstname.
     */
    @Override
    public String getFirstName() {
        return firstName;
    }

    /**
     * First name in katakana.
     */
    @Override
    public String getFirstNameKatakana() {
        return firstNameKatakana;
    }

    /**
     * Full address.
     */
    @Override
    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * Gender.
     */
    @Override
    public GenderType getGender() {
        return gender;
    }

    /**
     * Last name.
     */
    @Override
    public String getLastName() {
        return lastName;
    }

    /**
     * Last name in katakana.
     */
    @Override
    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    /**
     * Email (Mobile).
     */
    @Override
    public String getMobileEmail() {
        return mobileEmail;
    }

    /**
     * Mobile Number.
     */
    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Nick name.
     */
    @Override
    public String getNickname() {
        return nickname;
    }

    /**
     * Open ID.
     */
    @Override
    public String getOpenId() {
        return openId;
    }

    /**
     * Point account.
     */
    @Override
    public String getPointAccount() {
        return pointAccount;
    }

    /**
     * Prefecture.
     */
    @Override
    public String getPrefecture() {
        return prefecture;
    }

    /**
     * Street.
     */
    @Override
    public String getStreet() {
        return street;
    }

    /**
     * Telephone Number.
     */
    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    /**
     * ZIP Code.
     */
    @Override
    public String getZip() {
        return zip;
    }

    /**
     * Folds each property into h by multiplying by 1000003 and then XOR-ing in its hash, in the
     * same order as equals, so equal objects hash alike. The first multiply turns h from 1 into
     * 1000003 before openId is mixed in, and later products wrap on int overflow. A null birthDay
     * contributes 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.openId.hashCode();
        h *= 1000003;
        h ^= this.pointAccount.hashCode();
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.nickname.hashCode();
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        h ^= (birthDay == null) ? 0 : this.birthDay.hashCode();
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
        h *= 1000003;
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.telephoneNumber.hashCode();
        h *= 1000003;
        h ^= this.mobileNumber.hashCode();
        h *= 1000003;
        h ^= this.faxNumber.hashCode();
        return h;
    }

    /**
     * Lists properties in constructor order; a null birthDay prints as "birthDay=null", and every
     * contact detail the record holds appears in the text.
     */
    @Override
    public String toString() {
        return "GetSafeBulkResult{"
             + "openId=" + openId
             + ", pointAccount=" + pointAccount
             + ", emailAddress=" + emailAddress
             + ", mobileEmail=" + mobileEmail
             + ", lastName=" + lastName
             + ", firstName=" + firstName
             + ", firstNameKatakana=" + firstNameKatakana
             + ", lastNameKatakana=" + lastNameKatakana
             + ", nickname=" + nickname
             + ", gender=" + gender
             + ", birthDay=" + birthDay
             + ", zip=" + zip
             + ", prefecture=" + prefecture
             + ", city=" + city
             + ", street=" + street
             + ", fullAddress=" + fullAddress
             + ", countryCode=" + countryCode
             + ", telephoneNumber=" + telephoneNumber
             + ", mobileNumber=" + mobileNumber
             + ", faxNumber=" + faxNumber + "}";
    }

    /**
     * Returns 0 because writeToParcel writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; createFromParcel goes through
     * the Parcel constructor and so through the same null checks.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetSafeBulkResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetSafeBulkResult>() {
        @Override
        public AutoParcelGson_GetSafeBulkResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetSafeBulkResult(in);
        }

        @Override
        public AutoParcelGson_GetSafeBulkResult[] newArray(int size) {
            return new AutoParcelGson_GetSafeBulkResult[size];
        }
    };

    /**
     * Writes each property with writeValue, which records a type tag before the value, in exactly
     * the order the Parcel constructor reads them back. Reordering either side shifts every later
     * value and yields a ClassCastException or wrong data. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(openId);
        dest.writeValue(pointAccount);
        dest.writeValue(emailAddress);
        dest.writeValue(mobileEmail);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKatakana);
        dest.writeValue(lastNameKatakana);
        dest.writeValue(nickname);
        dest.writeValue(gender);
        dest.writeValue(birthDay);
        dest.writeValue(zip);
        dest.writeValue(prefecture);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(fullAddress);
        dest.writeValue(countryCode);
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    /**
     * Checks arguments in parameter order and throws NullPointerException naming the first null
     * one. For example, if openId is set and pointAccount is null, the message is "Null
     * pointAccount". birthDay is assigned without a check.
     */
    private AutoParcelGson_GetSafeBulkResult(String openId, String pointAccount, String emailAddress, String mobileEmail, String lastName, String firstName, String firstNameKatakana, String lastNameKatakana, String nickname, GenderType gender, LocalDate birthDay, String zip, String prefecture, String city, String street, String fullAddress, String countryCode, String telephoneNumber, String mobileNumber, String faxNumber) {
        if (openId == null) {
            throw new NullPointerException("Null openId");
        }
        this.openId = openId;
        if (pointAccount == null) {
            throw new NullPointerException("Null pointAccount");
        }
        this.pointAccount = pointAccount;
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (firstNameKatakana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKatakana = firstNameKatakana;
        if (lastNameKatakana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKatakana = lastNameKatakana;
        if (nickname == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickname = nickname;
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        this.birthDay = birthDay;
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
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;
        if (telephoneNumber == null) {
            throw new NullPointerException("Null telephoneNumber");
        }
        this.telephoneNumber = telephoneNumber;
        if (mobileNumber == null) {
            throw new NullPointerException("Null mobileNumber");
        }
        this.mobileNumber = mobileNumber;
        if (faxNumber == null) {
            throw new NullPointerException("Null faxNumber");
        }
        this.faxNumber = faxNumber;
    }

    /**
     * Reads twenty values in the order writeToParcel wrote them and passes them to the main
     * constructor. A parcel holding null for a required property therefore fails here with
     * NullPointerException, and each cast must match the written type position by position.
     */
    private AutoParcelGson_GetSafeBulkResult(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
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
            (String) in.readValue(CL));
    }

}
