package app.golf

import app.scorecard.TeeSetInfo
import com.google.gson.annotations.SerializedName

/**
 * コース情報
 * @property courseId コースID
 * @property name コース名
 * @property frontHoleSet 前半ティーセット
 * @property backHoleSet 後半ティーセット
 * @property teeDistancesToGreens ティーから各グリーンまでの距離
 */
data class Course(
    @SerializedName("courseId")
    val courseId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("frontHoleSet")
    val frontHoleSet: TeeSetInfo,
    @SerializedName("backHoleSet")
    val backHoleSet: TeeSetInfo?,
    @SerializedName("teeDistancesToGreens")
    private var teeDistancesToGreens: Map<String, Double>,
)
