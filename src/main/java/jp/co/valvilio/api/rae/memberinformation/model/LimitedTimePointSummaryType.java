package jp.co.valvilio.api.rae.memberinformation.model;

public enum LimitedTimePointSummaryType {
    /**
     * The numbers are the values exchanged through getValue() and valueOf(int), not the ordinals.
     */
    DAY(1), SECOND(2);

    private final int mValue;

    LimitedTimePointSummaryType(int value) {
        mValue = value;
    }

    /**
     * Retrieves integer number corresponding to the limited time point summary type.
     *
     * @return The value associated with the limited time point summary.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Retrieves the type associated with the given integer value, or {@link #DAY} if none matches.
     *
     * @param value Integer value to convert the value.
     * @return {@link LimitedTimePointSummaryType}.
     */
    public static LimitedTimePointSummaryType valueOf(int value) {
        for (LimitedTimePointSummaryType type : LimitedTimePointSummaryType.values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        // An unknown value falls back to DAY and never causes an error.
        return DAY;
    }
}
