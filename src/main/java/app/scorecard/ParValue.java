/*
 * An immutable pair of a par number and a Gender, which Gson writes under the annotated keys.
 */
package app.scorecard;

import com.google.gson.annotations.SerializedName;

import app.model.Gender;

/**
 * A hole's par for one gender.
 */
public final class ParValue {
    @SerializedName("value")
    public final int value;

    @SerializedName("gender")
    public final Gender gender;

    public ParValue(int value, Gender gender) {
        this.value = value;
        this.gender = gender;
    }
}
