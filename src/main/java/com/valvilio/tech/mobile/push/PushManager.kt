package com.valvilio.tech.mobile.push

import app.push.PushRegistrationBase
import app.push2.HistoryRecord
import back9SelectButton.ClubSelector
import java.util.Date
import java.util.concurrent.FutureTask
import pushsdk.PushClient

/**
 * Base class of the push manager. Its singleton instance is created by
 * [PushInitContentProvider] from the PNP credentials in the manifest.
 */
abstract class PushManager : PushRegistrationBase(), PushClient {
    /**
     * Never assigned in this class.
     */
    @JvmField var i: ClubSelector? = null

    abstract fun reset()

    /** Fetches the pushed history of this device. */
    abstract fun e(
        token: String,
        successHandler: ((List<HistoryRecord>) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*>

    /** Registers this device with tags. */
    abstract fun j(
        token: String,
        tags: Map<String, Any>?,
        successHandler: ((String) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*>

    /** Registers this device. */
    abstract fun k(
        token: String,
        successHandler: ((String) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*>

    /** Marks pushed history as read. */
    abstract fun l(
        token: String,
        requestId: String?,
        pushType: String?,
        startDate: Date?,
        endDate: Date?,
        successHandler: (() -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*>

    /** Unregisters this device. */
    abstract fun m(
        token: String,
        successHandler: (() -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*>

    /** Follows the system notification setting with the registration. */
    abstract fun n()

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
        var j: PushManager? = null

        @JvmStatic
        fun getInstance(): PushManager = j ?: throw SdkNotInitializedException()
    }
}
