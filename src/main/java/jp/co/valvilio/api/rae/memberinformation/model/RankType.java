package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * Rank.
 */
public enum RankType {
    /**
     * Gson reads and writes the rank as its numeric string, so the names in SerializedName must
     * not change.
     */
    @SerializedName("0")
    NONE(0),
    @SerializedName("1")
    REGULAR(1),
    @SerializedName("2")
    SILVER(2),
    @SerializedName("3")
    GOLD(3),
    @SerializedName("4")
    PLATINUM(4),
    @SerializedName("5")
    DIAMOND(5);

    private final int mValue;

    RankType(int value) {
        mValue = value;
    }

    /**
     * Compares by ordinal, so declaration order is the rank order; with no arguments the result is
     * NONE.
     */
    public static RankType max(RankType... ranks) {
        RankType value = RankType.NONE;
        for (RankType rank : ranks) {
            if (value.ordinal() < rank.ordinal()) {
                value = rank;
            }
        }
        return value;
    }

    /**
     * Retrieves integer number corresponding to the rank.
     *
     * @return The value associated with the rank.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Retrieves the rank that is associated with integer number corresponding to the rank.
     *
     * @param value Integer value to convert the rank.
     * @return rank.
     */
    public static RankType valueOf(int value) {
        for (RankType type : RankType.values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        // An unknown value maps to NONE rather than throwing an error.
        return NONE;
    }
}
