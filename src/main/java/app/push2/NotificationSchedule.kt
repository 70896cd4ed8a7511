package app.push2

import java.util.Date

/**
 * 通知スケジュール
 *
 * @property sequence 通番
 * @property count リピート回数
 * @property label ラベル
 * @property startDate 開始日時
 * @property endDate 終了日時
 */
public class NotificationSchedule(
    val sequence: Int?,
    val count: Int?,
    val label: String?,
    val startDate: Date?,
    val endDate: Date?,
)
