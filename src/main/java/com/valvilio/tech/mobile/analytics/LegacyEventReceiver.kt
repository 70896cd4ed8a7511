/*
 * Turns a broadcast that carries an event name and an optional serializable map into a tracked
 * Event. Broadcasts with a missing or empty name are dropped.
 */
package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.analytics.rat.DebugLogger

/**
 * A BroadcastReceiver that tracks received event broadcasts as [Event]s.
 */
class LegacyEventReceiver: BroadcastReceiver() {
    @Suppress("UNCHECKED_CAST")
    override fun onReceive(context: Context, intent: Intent) {
        val name = intent.getStringExtra("event-name")
        val data = intent.getSerializableExtra("event-data")
        var map: Map<String, Any?>? = null
        try {
            // The unchecked cast checks only that the payload is a Map, so any other payload
            // becomes null and the event is tracked with an empty parameter map.
            map = data as? Map<String, Any?>
        } catch (e: ClassCastException) {
            DebugLogger().logError(e, "Failed to map data")
        }
        if (name.isNullOrEmpty()) {
            return
        }
        Event(name, map).track()
    }
}
