package com.valvilio.tech.mobile.push

import app.push.PushRegistrationBase
import back9SelectButton.ClubSelector

/**
 * Base class of the push manager. Its singleton instance is created by
 * [PushInitContentProvider] from the PNP credentials in the manifest.
 */
abstract class PushManager : PushRegistrationBase() {
    /**
     * Never assigned in this class.
     */
    private var store: ClubSelector? = null

    abstract fun reset()

    /**
     * Push Notification API type
     */
    enum class ApiType {
        /**
         * RAE push API.
         */
        PushManagerAPITypeRAE,

        /**
         * APIC push API.
         */
        PushManagerAPITypeAPIC
    }

    /**
     * Thrown when the singleton is used before the init provider has set it.
     */
    class SdkNotInitializedException: RuntimeException("Push SDK was not initialized.")

    /**
     * Constructing this always throws NullPointerException from the initializer, so no instance is
     * ever returned.
     */
    class PnpException : RuntimeException() {
        init {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Exposed as a plain static field to Java; it stays null until the init provider has run.
         */
        @JvmField
        internal var instance: PushManager? = null
    }
}
