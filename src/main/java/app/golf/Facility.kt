package app.golf

import com.google.gson.annotations.SerializedName

/**
 * ゴルフ場情報
 * @property facilityId ゴルフ場ID
 * @property name ゴルフ場名
 * @property courseList コースリスト
 */
data class Facility @JvmOverloads constructor(
    @SerializedName("facilityId")
    val facilityId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("courseList")
    private val courseList: List<Course>? = null,
)
