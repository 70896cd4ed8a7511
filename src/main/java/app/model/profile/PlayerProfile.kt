/*
 * Immutable player data of user ID, average score as text and gender; Gson maps the JSON key
 * userID onto userId.
 */
package app.model.profile

import com.google.gson.annotations.SerializedName

import app.model.Gender

class PlayerProfile ( @SerializedName("userID") val userId: String,
                      @SerializedName("averageScore") val averageScore: String,
                      @SerializedName("gender") val gender: Gender )
