/*
 * Defines how a handler consumes an event together with user metadata.
 */
package app.analytics.rat

import com.valvilio.tech.mobile.analytics.Event

internal interface EventHandler {
    fun handleEvent(event: Event, metaData: UserMetaData): Boolean
}
