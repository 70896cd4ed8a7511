/*
 * Immutable member profile with gender, an optional birth date, nickname and prefecture, read from
 * the JSON keys "sex", "birthDay", "nickName" and "prefecture", carried across processes as a
 * Parcelable, or built with the nested Builder. Gender, nickname and prefecture are required and
 * null-checked in the private constructor. Only birthDay may be null, and equals, hashCode and the
 * Builder all treat it as optional.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetBasicInfoResult extends GetBasicInfoResult {

    /**
     * Rebuilds instances from a Parcel through the private Parcel constructor; newArray only
     * allocates an array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetBasicInfoResult> CREATOR = new Parcelable
            .Creator<AutoParcelGson_GetBasicInfoResult>() {
        @Override
        public AutoParcelGson_GetBasicInfoResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetBasicInfoResult(in);
        }

        @Override
        public AutoParcelGson_GetBasicInfoResult[] newArray(int size) {
            return new AutoParcelGson_GetBasicInfoResult[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GetBasicInfoResult.class.getClassLoader();

    /**
     * The JSON key "sex" feeds the gender field and "nickName" feeds nickname, so the serialized
     * names differ from the getter names.
     */
    @SerializedName("sex")
    private final GenderType gender;
    @SerializedName("birthDay")
    private final LocalDate birthDay;
    @SerializedName("nickName")
    private final String nickname;
    @SerializedName("prefecture")
    private final String prefecture;

    /**
     * birthDay is stored without a check; each of the three other arguments throws
     * NullPointerException naming the first null one found, in declaration order.
     */
    private AutoParcelGson_GetBasicInfoResult(GenderType gender,
                                              LocalDate birthDay,
                                              String nickname,
                                              String prefecture) {
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        this.birthDay = birthDay;
        if (nickname == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickname = nickname;
        if (prefecture == null) {
            throw new NullPointerException("Null prefecture");
        }
        this.prefecture = prefecture;
    }

    @Override
    public GenderType getGender() {
        return gender;
    }

    @Override
    public LocalDate getBirthDay() {
        return birthDay;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getPrefecture() {
        return prefecture;
    }

    @Override
    public String toString() {
        return "GetBasicInfoResult{"
                + "gender=" + gender + ", "
                + "birthDay=" + birthDay + ", "
                + "nickname=" + nickname + ", "
                + "prefecture=" + prefecture
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetBasicInfoResult) {
            GetBasicInfoResult that = (GetBasicInfoResult) o;
            // birthDay is compared null-safely: two values that both lack a birth date are equal
            // on that field, while one null and one set are not.
            return this.gender.equals(that.getGender())
                    && (this.birthDay == null ? that.getBirthDay() == null : this.birthDay.equals(that.getBirthDay()))
                    && this.nickname.equals(that.getNickname())
                    && this.prefecture.equals(that.getPrefecture());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        // A missing birthDay contributes 0 to the XOR, so the hash stays defined and two values
        // without a birth date match on this step.
        h ^= (this.birthDay == null) ? 0 : this.birthDay.hashCode();
        h *= 1000003;
        h ^= this.nickname.hashCode();
        h *= 1000003;
        h ^= this.prefecture.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int ignored) {
        // Read back in this same order by the Parcel constructor; Parcel.writeValue records a type
        // tag with each value, and a null birthDay is written as a null entry that readValue
        // returns as null.
        dest.writeValue(gender);
        dest.writeValue(birthDay);
        dest.writeValue(nickname);
        dest.writeValue(prefecture);
    }

    private AutoParcelGson_GetBasicInfoResult(Parcel in) {
        this(
                (GenderType) in.readValue(CL),
                (LocalDate) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    public static final class Builder extends GetBasicInfoResult.Builder {

        private GenderType gender;
        private LocalDate birthDay;
        private String nickname;
        private String prefecture;
        /**
         * Tracks only the three required properties: bit 0 for gender, bit 1 for nickname, bit 2
         * for prefecture; birthDay has no bit.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {}

        public Builder(GetBasicInfoResult source) {
            gender(source.getGender());
            birthDay(source.getBirthDay());
            nickname(source.getNickname());
            prefecture(source.getPrefecture());
        }

        @Override
        public GetBasicInfoResult.Builder gender(GenderType gender) {
            this.gender = gender;
            set$.set(0);
            return this;
        }

        /**
         * Sets no bit, so build succeeds whether or not a birth date was given, and leaves it null
         * when omitted.
         */
        @Override
        public GetBasicInfoResult.Builder birthDay(LocalDate birthDay) {
            this.birthDay = birthDay;
            return this;
        }

        @Override
        public GetBasicInfoResult.Builder nickname(String nickname) {
            this.nickname = nickname;
            set$.set(1);
            return this;
        }

        @Override
        public GetBasicInfoResult.Builder prefecture(String prefecture) {
            this.prefecture = prefecture;
            set$.set(2);
            return this;
        }

        @Override
        public GetBasicInfoResult build() {
            // All three required bits must be marked; with only gender set, for example, the
            // message is "Missing required properties: nickname prefecture".
            if (set$.cardinality() < 3) {
                String[] _fieldNames = { "gender", "nickname", "prefecture" };
                StringBuilder _missing = new StringBuilder();
                for (int _i = 0; _i < 3; _i++) {
                    if (!set$.get(_i)) {
                        _missing.append(' ').append(_fieldNames[_i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + _missing);
            }
            return new AutoParcelGson_GetBasicInfoResult(
                gender,
                birthDay,
                nickname,
                prefecture);
        }
    }

}
