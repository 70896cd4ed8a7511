package payload

/**
 * What a shown rich push notification was built from, kept so that it can be drawn again when the
 * dark mode changes.
 */
data class NotificationPayload(
    val notificationId: Int?,
    val smallIconId: Int?,
    val isDarkMode: Boolean,
    val data: Map<String, String>?,
    val timeStamp: Long
)
