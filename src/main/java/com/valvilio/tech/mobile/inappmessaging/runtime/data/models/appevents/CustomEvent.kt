/*
 * Builds an event named by the app, with attributes added one call at a time in a chain.
 */
package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

/** An event named by the app, with attributes. */
class CustomEvent(eventName: String) : Event(eventName) {
    /**
     * Keeps insertion order; adding a key again replaces its value in place.
     */
    private val customAttributes = LinkedHashMap<String, String?>()

    override val attributes: Map<String, String?>
        get() = customAttributes

    /** Adds the attribute [key] and returns this event. */
    fun addAttribute(key: String, value: String?): CustomEvent {
        customAttributes[key] = value
        return this
    }
}
