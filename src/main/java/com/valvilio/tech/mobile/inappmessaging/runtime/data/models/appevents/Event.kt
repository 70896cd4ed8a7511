package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

/**
 * An app event that in-app messages can be triggered by; [eventName] is what campaigns name as
 * their trigger.
 */
abstract class Event(val eventName: String) {
    /** The attributes the event carries. */
    open val attributes: Map<String, String?>
        get() = emptyMap()
}
