package app.analytics.rat

/**
 * Immutable set of SDK, app and package details attached to install events.
 */
internal data class SdkStaticInfo(
    /**
     * It should contain the SDK versions.
     */
    val sdkInfo: Map<String, Any>,

    val appInfo: String,

    val packageName: String
)
