package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * The type of gender.
 */
public enum GenderType {
    /**
     * The SerializedName strings map the JSON values "-1", "0" and "1" to these constants.
     */
    @SerializedName("-1") UNKNOWN(-1),
    @SerializedName("0") MALE(0),
    @SerializedName("1") FEMALE(1);

    private final int mValue;

    private GenderType(final int value) {
        mValue = value;
    }

    /**
     * Convert from {@link String}.
     *
     * @param gender {@link String} ("0" or "M" for male, "1" or "F" for female)
     * @return {@link GenderType} (Default is {@link GenderType#UNKNOWN})
     */
    public static GenderType toGenderType(String gender) {
        // A null gender throws a NullPointerException here. Matching is exact and case-sensitive,
        // so "m" gives UNKNOWN.
        if (gender.equals("M") || gender.equals("0")) {
            return GenderType.MALE;
        } else if (gender.equals("F") || gender.equals("1")) {
            return GenderType.FEMALE;
        }
        return GenderType.UNKNOWN;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Return a reference to the appropriate {@link GenderType} enumeration
     * value associated with the specified <code>int</code> parameter.
     * If there is no enum value associated with the given value, then
     * this method will return a reference to the UNKNOWN value.
     *
     * @param value Constant corresponding to the desired enum value.
     * @return Reference to the matching {@link GenderType}.
     */
    public static GenderType valueOf(int value) {
        // This is a linear scan over the three constants. Any value other than -1, 0 or 1 gives
        // UNKNOWN.
        for (GenderType type : GenderType.values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
