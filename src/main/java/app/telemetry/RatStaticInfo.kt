package app.telemetry

import java.text.SimpleDateFormat

/**
 * Carries SDK and app info, package name, two ids and a date formatter.
 */
data class RatStaticInfo (
    val sdkInfo: Map<String, Any>,
    val appInfo: String,
    val packageName: String,
    val androidId: String,
    val guid: String,
    val dateFormat: SimpleDateFormat
)
