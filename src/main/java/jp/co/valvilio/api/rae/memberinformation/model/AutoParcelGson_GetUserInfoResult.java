/*
 * Holds one member's profile as an immutable value: a numeric id, an open id, e-mail addresses,
 * names with their katakana forms, a nickname, gender, an optional birthday, address parts, and
 * phone and fax numbers. Gson maps JSON keys to the fields through the SerializedName annotations.
 * The nested Builder assembles instances in code. The Parcelable methods write and read the fields
 * in one fixed order so an instance can travel through an Android Parcel. The private constructor
 * requires every field except birthDay to be non-null, so equals, hashCode and toString can call
 * methods on those fields without null checks.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.e;
import androidx.datastore.preferences.protobuf.i_2;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetUserInfoResult extends GetUserInfoResult {
    /**
     * Rebuilds instances from a Parcel by handing it to the Parcel constructor; newArray only
     * allocates an array of null slots of the requested size.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetUserInfoResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetUserInfoResult>() {
        @Override
        public AutoParcelGson_GetUserInfoResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetUserInfoResult(in);
        }

        @Override
        public AutoParcelGson_GetUserInfoResult[] newArray(int size) {
            return new AutoParcelGson_GetUserInfoResult[size];
        }
    };
    /**
     * Class loader passed to each readValue call in the Parcel constructor, which the Parcel uses
     * to resolve the classes of the values it reads back.
     */
    private static final ClassLoader CL = AutoParcelGson_GetUserInfoResult.class.getClassLoader();
    /**
     * Each SerializedName gives the JSON key Gson reads and writes for that field, and several
     * keys differ from the Java name: sex feeds gender, tel feeds telephoneNumber, keitai feeds
     * mobileNumber, and the katakana names use the KataKana spelling.
     */
    @SerializedName("easyId")
    private final long easyId;
    @SerializedName("openId")
    private final String openId;
    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("mobileEmail")
    private final String mobileEmail;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("firstNameKataKana")
    private final String firstNameKatakana;
    @SerializedName("lastNameKataKana")
    private final String lastNameKatakana;
    @SerializedName("nickName")
    private final String nickname;
    @SerializedName("sex")
    private final GenderType gender;
    /**
     * birthDay is the only reference field allowed to be null, and equals, hashCode and toString
     * each handle that case.
     */
    @SerializedName("birthDay")
    private final LocalDate birthDay;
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
    @SerializedName("tel")
    private final String telephoneNumber;
    @SerializedName("keitai")
    private final String mobileNumber;
    @SerializedName("fax")
    private final String faxNumber;

    /**
     * Canonical constructor used by both the Parcel constructor and Builder.build. It checks
     * arguments in parameter order and throws NullPointerException naming the first null one it
     * meets, so only that one is reported even when several are null.
     */
    private AutoParcelGson_GetUserInfoResult(
            long easyId,
            String openId,
            String emailAddress,
            String mobileEmail,
            String lastName,
            String firstName,
            String firstNameKatakana,
            String lastNameKatakana,
            String nickname,
            GenderType gender,
            LocalDate birthDay,
            String zip,
            String prefecture,
            String city,
            String street,
            String fullAddress,
            String telephoneNumber,
            String mobileNumber,
            String faxNumber) {
        // easyId is a primitive long and cannot be null, so it needs no check.
        this.easyId = easyId;
        if (openId == null) {
            throw new NullPointerException("Null openId");
        }
        this.openId = openId;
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
        // Stored without a check, so a missing birthday is held as null.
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
     * Reads the nineteen values in exactly the order writeToParcel writes them; reordering either
     * method alone would put values into the wrong fields or fail a cast. The first value is cast
     * to Long and unboxed to long, and every other value then passes through the canonical
     * constructor's null checks.
     */
    private AutoParcelGson_GetUserInfoResult(Parcel in) {
        this(
                (Long) in.readValue(CL),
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
                (String) in.readValue(CL));
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares against any GetUserInfoResult, not just this class, and reads the other side
     * through its getters. birthDay is compared null-safely, while every other reference field is
     * dereferenced directly because the constructor guarantees it is non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetUserInfoResult) {
            GetUserInfoResult other = (GetUserInfoResult) o;
            return (this.easyId == other.getEasyId())
                    && (this.openId.equals(other.getOpenId()))
                    && (this.emailAddress.equals(other.getEmailAddress()))
                    && (this.mobileEmail.equals(other.getMobileEmail()))
                    && (this.lastName.equals(other.getLastName()))
                    && (this.firstName.equals(other.getFirstName()))
                    && (this.firstNameKatakana.equals(other.getFirstNameKatakana()))
                    && (this.lastNameKatakana.equals(other.getLastNameKatakana()))
                    && (this.nickname.equals(other.getNickname()))
                    && (this.gender.equals(other.getGender()))
                    && ((this.birthDay == null) ? (other.getBirthDay() == null) : this.birthDay.equals(other.getBirthDay()))
                    && (this.zip.equals(other.getZip()))
                    && (this.prefecture.equals(other.getPrefecture()))
                    && (this.city.equals(other.getCity()))
                    && (this.street.equals(other.getStreet()))
                    && (this.fullAddress.equals(other.getFullAddress()))
                    && (this.telephoneNumber.equals(other.getTelephoneNumber()))
                    && (this.mobileNumber.equals(other.getMobileNumber()))
                    && (this.faxNumber.equals(other.getFaxNumber()));
        }
        return false;
    }

    @Override
    public LocalDate getBirthDay() {
        return birthDay;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public long getEasyId() {
        return easyId;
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
    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public GenderType getGender() {
        return gender;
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
    public String getMobileEmail() {
        return mobileEmail;
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getPrefecture() {
        return prefecture;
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
    public String getZip() {
        return zip;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
     * field's hash. Objects that equals treats as equal therefore get the same result; int
     * overflow in the multiplications simply wraps.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits: the high half is XORed into the low half, and the
        // compound assignment keeps only the low 32 bits of the long result. For easyId
        // 0x100000002, the shift gives 1, the XOR gives 0x100000003, and 3 is mixed into h.
        h ^= (easyId >>> 32) ^ easyId;
        h *= 1000003;
        h ^= openId.hashCode();
        h *= 1000003;
        h ^= emailAddress.hashCode();
        h *= 1000003;
        h ^= mobileEmail.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= lastNameKatakana.hashCode();
        h *= 1000003;
        h ^= nickname.hashCode();
        h *= 1000003;
        h ^= gender.hashCode();
        h *= 1000003;
        // A null birthDay contributes 0, matching equals, which treats two null birthdays as
        // equal.
        h ^= (birthDay == null) ? 0 : birthDay.hashCode();
        h *= 1000003;
        h ^= zip.hashCode();
        h *= 1000003;
        h ^= prefecture.hashCode();
        h *= 1000003;
        h ^= city.hashCode();
        h *= 1000003;
        h ^= street.hashCode();
        h *= 1000003;
        h ^= fullAddress.hashCode();
        h *= 1000003;
        h ^= telephoneNumber.hashCode();
        h *= 1000003;
        h ^= mobileNumber.hashCode();
        h *= 1000003;
        h ^= faxNumber.hashCode();
        return h;
    }

    /**
     * The text starts with GetUserInfoResult{ and lists every field as name=value in declaration
     * order, separated by commas; StringBuilder.append prints a null birthDay as null.
     */
    @Override
    public String toString() {
        return i_2.d(new StringBuilder("GetUserInfoResult{easyId=").append(easyId)
                .append(", openId=").append(openId)
                .append(", emailAddress=").append(emailAddress)
                .append(", mobileEmail=").append(mobileEmail)
                .append(", lastName=").append(lastName)
                .append(", firstName=").append(firstName)
                .append(", firstNameKatakana=").append(firstNameKatakana)
                .append(", lastNameKatakana=").append(lastNameKatakana)
                .append(", nickname=").append(nickname)
                .append(", gender=").append(gender)
                .append(", birthDay=").append(birthDay)
                .append(", zip=").append(zip)
                .append(", prefecture=").append(prefecture)
                .append(", city=").append(city)
                .append(", street=").append(street)
                .append(", fullAddress=").append(fullAddress)
                .append(", telephoneNumber=").append(telephoneNumber)
                .append(", mobileNumber=").append(mobileNumber)
                .append(", faxNumber="), faxNumber, "}");
    }

    /**
     * Writes each field as a tagged value in declaration order, the same order the Parcel
     * constructor reads them back, and ignores flags. easyId is boxed to Long here, which is why
     * the reader casts the first value to Long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(easyId);
        dest.writeValue(openId);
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
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    /**
     * This class implements the {@linkplain GetUserInfoResult.GetUserInfoResultBuilder builder} for overriding
     * existing parcelable instances.
     */
    @SuppressWarnings("CheckReturnValue")
    public static final class Builder extends GetUserInfoResult.GetUserInfoResultBuilder {

        /**
         * One bit per required property, indexed 0 to 17 in the order of propertyNames in build;
         * birthDay has no bit, which makes it optional. A setter sets its bit even when given
         * null, so a null passes this check and is then rejected by the canonical constructor.
         */
        private final BitSet set$ = new BitSet();
        /**
         * These fields hold Java defaults until their setters run; build decides whether a
         * property was supplied from the bit set, not from these values.
         */
        private long easyId;
        private String openId;
        private String emailAddress;
        private String mobileEmail;
        private String lastName;
        private String firstName;
        private String firstNameKatakana;
        private String lastNameKatakana;
        private String nickname;
        private GenderType gender;
        private LocalDate birthDay;
        private String zip;
        private String prefecture;
        private String city;
        private String street;
        private String fullAddress;
        private String telephoneNumber;
        private String mobileNumber;
        private String faxNumber;

        /**
         * Starts with no bits set, so build fails until all eighteen required setters have been
         * called.
         */
        public Builder() {
        }

        /**
         * Copies every property from an existing instance through its getters, which sets all
         * eighteen bits. After this, the built result differs from the source only in the
         * properties the caller sets afterwards.
         */
        public Builder(GetUserInfoResult source) {
            easyId(source.getEasyId());
            openId(source.getOpenId());
            emailAddress(source.getEmailAddress());
            mobileEmail(source.getMobileEmail());
            lastName(source.getLastName());
            firstName(source.getFirstName());
            firstNameKatakana(source.getFirstNameKatakana());
            lastNameKatakana(source.getLastNameKatakana());
            nickname(source.getNickname());
            gender(source.getGender());
            birthDay(source.getBirthDay());
            zip(source.getZip());
            prefecture(source.getPrefecture());
            city(source.getCity());
            street(source.getStreet());
            fullAddress(source.getFullAddress());
            telephoneNumber(source.getTelephoneNumber());
            mobileNumber(source.getMobileNumber());
            faxNumber(source.getFaxNumber());
        }

        /**
         * Sets no bit, so birthDay may be left unset or set to null and build still succeeds.
         */
        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder birthDay(LocalDate birthDay) {
            this.birthDay = birthDay;
            return this;
        }

        /**
         * A cardinality below 18 means at least one required bit is clear, because setters only
         * ever set bits 0 to 17. The loop walks indices 0 to 17 and appends a space and the name
         * for each clear bit. For example, if only zip and city were never set, bits 10 and 12 are
         * clear and the list reads " zip city" before IllegalStateException is thrown.
         */
        @Override
        public GetUserInfoResult build() {
            if (set$.cardinality() < 18) {
                // Names are indexed by bit number and must stay aligned with the set$.set calls in
                // the setters: easyId is 0, gender is 9, zip is 10 and faxNumber is 17.
                String[] propertyNames = {"easyId","openId","emailAddress","mobileEmail","lastName","firstName","firstNameKatakana","lastNameKatakana","nickname","gender","zip","prefecture","city","street","fullAddress","telephoneNumber","mobileNumber","faxNumber",};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 18; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException(e.c("Missing required properties:", missing));
            }
            // Every required bit is set at this point, but any of the values may still be null, in
            // which case the constructor throws NullPointerException.
            return new AutoParcelGson_GetUserInfoResult(
                    this.easyId,
                    this.openId,
                    this.emailAddress,
                    this.mobileEmail,
                    this.lastName,
                    this.firstName,
                    this.firstNameKatakana,
                    this.lastNameKatakana,
                    this.nickname,
                    this.gender,
                    this.birthDay,
                    this.zip,
                    this.prefecture,
                    this.city,
                    this.street,
                    this.fullAddress,
                    this.telephoneNumber,
                    this.mobileNumber,
                    this.faxNumber);
        }

        /**
         * Each setter stores its value, marks its own bit and returns this so calls can be
         * chained; the bit index must match this property's position in propertyNames.
         */
        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder city(String city) {
            this.city = city;
            set$.set(12);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder easyId(long easyId) {
            this.easyId = easyId;
            set$.set(0);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            set$.set(2);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder faxNumber(String faxNumber) {
            this.faxNumber = faxNumber;
            set$.set(17);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder firstName(String firstName) {
            this.firstName = firstName;
            set$.set(5);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder firstNameKatakana(String firstNameKatakana) {
            this.firstNameKatakana = firstNameKatakana;
            set$.set(6);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder fullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
            set$.set(14);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder gender(GenderType gender) {
            this.gender = gender;
            set$.set(9);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder lastName(String lastName) {
            this.lastName = lastName;
            set$.set(4);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder lastNameKatakana(String lastNameKatakana) {
            this.lastNameKatakana = lastNameKatakana;
            set$.set(7);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder mobileEmail(String mobileEmail) {
            this.mobileEmail = mobileEmail;
            set$.set(3);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder mobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            set$.set(16);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder nickname(String nickname) {
            this.nickname = nickname;
            set$.set(8);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder openId(String openId) {
            this.openId = openId;
            set$.set(1);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder prefecture(String prefecture) {
            this.prefecture = prefecture;
            set$.set(11);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder street(String street) {
            this.street = street;
            set$.set(13);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder telephoneNumber(String telephoneNumber) {
            this.telephoneNumber = telephoneNumber;
            set$.set(15);
            return this;
        }

        @Override
        public GetUserInfoResult.GetUserInfoResultBuilder zip(String zip) {
            this.zip = zip;
            set$.set(10);
            return this;
        }

    }

}
