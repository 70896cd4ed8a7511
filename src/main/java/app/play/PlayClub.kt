package app.play

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value is the key this field is stored under.
 */
data class PlayClub(
    @SerializedName("name")
    val name: String
)
