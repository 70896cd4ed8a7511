/*
 * Represents a named user event that records its creation time and always holds a non-null
 * parameter map. track forwards the event to the shared AnalyticsManager instance.
 */
package com.valvilio.tech.mobile.analytics

import app.analytics.rat.AnalyticsManager

import java.io.Serializable

import app.analytics.rat.LoggerConfig

/**
 * A user event to be tracked.
 * @param name The event name.
 * @param parameters Parameters associated with the event.
 */
class Event(
    val name: String,
    parameters: Map<String, Any?>?,
):Serializable {
    /**
     * This is captured when the object is built, not when track is called.
     */
    val time: Long = System.currentTimeMillis()
    val parameters: Map<String, Any?>

    companion object {
        private const val serialVersionUID = -7806440382743754631L
    }

    init {
        this.parameters = parameters ?: HashMap()
    }

    /**
     * Passes the event to the tracker, if one has been initialized.
     */
    fun track() {
        if (AnalyticsManager.instance == null) {
            LoggerConfig.ignoredEvents
        }
        AnalyticsManager.instance?.F(this)
    }
}
