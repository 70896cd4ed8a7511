package app.analytics.rat

import java.io.Serializable

/**
 * Where an external app or link that opened this app came from, passed as the "ref_model"
 * parameter of a page-view event.
 */
data class ReferralModel(
    val referrer: String?,
    val link: String,
    val component: String,
    val customParameters: Map<String, Any?>?,
    val accountId: Int,
    val applicationId: Int
) : Serializable
