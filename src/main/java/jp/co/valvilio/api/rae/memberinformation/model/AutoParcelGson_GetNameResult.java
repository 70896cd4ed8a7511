/*
 * Holds a member's nickname, last and first name, and the katakana forms of both names as an
 * immutable value. Gson maps it from JSON keys whose spelling differs from the field names, and
 * Android can pass it through a Parcel. All five values are required and non-null: the Builder
 * records which setters ran in a BitSet, build() reports the missing ones, and the private
 * five-argument constructor throws on any null. The Parcel creator reads the five strings back in
 * the order writeToParcel wrote them and passes them through that same constructor.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetNameResult extends GetNameResult {
    private static final ClassLoader CL = AutoParcelGson_GetNameResult.class.getClassLoader();

    /**
     * JSON uses nickName, firstNameKataKana and lastNameKataKana, capitalised differently from
     * these fields, so the SerializedName keys and not the field names decide what Gson reads and
     * writes.
     */
    @SerializedName("nickName")
    private final String nickname;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("firstNameKataKana")
    private final String firstNameKatakana;
    @SerializedName("lastNameKataKana")
    private final String lastNameKatakana;

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getLastName() {
        return lastName;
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
    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    @Override
    public String toString() {
        return "GetNameResult{"
                + "nickname=" + nickname
                + ", lastName=" + lastName
                + ", firstName=" + firstName
                + ", firstNameKatakana=" + firstNameKatakana
                + ", lastNameKatakana=" + lastNameKatakana
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetNameResult) {
            GetNameResult that = (GetNameResult) o;
            // Compares field by field through the other object's getters and stops at the first
            // difference; a null argument fails instanceof and yields false.
            return (this.nickname.equals(that.getNickname()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKatakana.equals(that.getFirstNameKatakana()))
                    && (this.lastNameKatakana.equals(that.getLastNameKatakana()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // The same multiply-by-1000003-then-XOR step runs per field in declared order; swapping
        // the first and last name values changes the hash, because each earlier field is
        // multiplied again before the next XOR.
        h *= 1000003;
        h ^= this.nickname.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKatakana.hashCode();
        return h;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five writes follow the order in which the Parcel constructor reads them; adding or
        // reordering a field means changing both places together.
        dest.writeValue(nickname);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKatakana);
        dest.writeValue(lastNameKatakana);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetNameResult> CREATOR =
            new Parcelable.Creator<AutoParcelGson_GetNameResult>() {
        @Override
        public AutoParcelGson_GetNameResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetNameResult(in);
        }

        @Override
        public AutoParcelGson_GetNameResult[] newArray(int size) {
            return new AutoParcelGson_GetNameResult[size];
        }
    };

    private AutoParcelGson_GetNameResult(
            String nickname,
            String lastName,
            String firstName,
            String firstNameKatakana,
            String lastNameKatakana) {
        // The checks run in field order, so when several values are null the exception names the
        // first one, e.g. Null nickname before Null lastName.
        if (nickname == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickname = nickname;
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
    }

    private AutoParcelGson_GetNameResult(Parcel in) {
        // Each readValue call consumes the next value from the Parcel, so argument order here is
        // the read order; a value that is not a String fails the cast with ClassCastException.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    public static final class Builder extends GetNameResult.Builder {
        private String nickname;
        private String lastName;
        private String firstName;
        private String firstNameKatakana;
        private String lastNameKatakana;
        /**
         * Bit i records that the i-th setter ran: 0 nickname, 1 lastName, 2 firstName, 3
         * firstNameKatakana, 4 lastNameKatakana; these indexes must match the missing array in
         * build().
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        @Override
        public GetNameResult.Builder nickname(String nickname) {
            this.nickname = nickname;
            set$.set(0);
            return this;
        }

        @Override
        public GetNameResult.Builder lastName(String lastName) {
            this.lastName = lastName;
            set$.set(1);
            return this;
        }

        @Override
        public GetNameResult.Builder firstName(String firstName) {
            this.firstName = firstName;
            set$.set(2);
            return this;
        }

        @Override
        public GetNameResult.Builder firstNameKatakana(String firstNameKatakana) {
            this.firstNameKatakana = firstNameKatakana;
            set$.set(3);
            return this;
        }

        @Override
        public GetNameResult.Builder lastNameKatakana(String lastNameKatakana) {
            this.lastNameKatakana = lastNameKatakana;
            set$.set(4);
            return this;
        }

        @Override
        public GetNameResult build() {
            // Only five bits are ever set, so a cardinality of 5 means every setter was called at
            // least once; calling one setter twice adds no bit.
            if (set$.cardinality() >= 5) {
                return new AutoParcelGson_GetNameResult(
                        this.nickname,
                        this.lastName,
                        this.firstName,
                        this.firstNameKatakana,
                        this.lastNameKatakana);
            }
            String[] missing = {"nickname", "lastName", "firstName", "firstNameKatakana", "lastNameKatakana"};
            StringBuilder msg = new StringBuilder();
            // E.g. with only nickname and firstName set, bits 1, 3 and 4 are clear and the message
            // becomes Missing required properties: lastName firstNameKatakana lastNameKatakana.
            for (int i = 0; i < missing.length; i++) {
                if (!set$.get(i)) {
                    msg.append(' ').append(missing[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + msg);
        }

        /**
         * Copies through the setters so every bit gets set; a source built by this class always
         * passes build() again.
         */
        public Builder(GetNameResult source) {
            this();
            nickname(source.getNickname());
            lastName(source.getLastName());
            firstName(source.getFirstName());
            firstNameKatakana(source.getFirstNameKatakana());
            lastNameKatakana(source.getLastNameKatakana());
        }
    }

}
