/*
 * Shared base for a push client. It holds the FCM messaging handle, the preferences cache and the
 * registration model, and it provides token fetching, preference access, hashing and a
 * registration check. Subclasses implement the registration, history, status and event calls,
 * which return FutureTasks. The three lateinit fields must be set before any method reads them.
 * fetchToken stores each new token under "fcm.current_token", the key that getCurrentToken and the
 * error handlers read.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import app.push2.HistoryRecord
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.RegistrationModel
import hashing.HashUtils
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.FutureTask
import pushsdk.PushClient

@Suppress("TooManyFunctions")
abstract class PushRegistrationBase : PushClient {

    lateinit var firebaseMessaging: FirebaseMessaging
    lateinit var pnpCache: SharedPreferences
    lateinit var registrationModel: RegistrationModel

    val logger: PushLogger = PushLogger(PushManager::class.java.simpleName)
    var enabled = true
    /**
     * Set while a token request is outstanding, so fetchToken starts at most one at a time; each
     * listener clears it.
     */
    var started = false
    var appId: String? = null
    var context: Context? = null

    companion object {
        /**
         * Prefixes the token with the app ID and "@android:", hashes it with SHA-256 and
         * returns the URL-safe Base64 representation without padding or line wrapping.
         *
         * @receiver PushRegistrationBase
         * @param registeredFcmToken the token to hash.
         * @return the hashed string, or null if SHA-256 is not available.
         */
        fun PushRegistrationBase.hashToken(registeredFcmToken: String): String? = try {
            // The SHA-256 lookup sits inside the try, so a missing algorithm gives null instead of
            // an exception; the app ID is read from the receiver.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            HashUtils.encodeToByteArray("$appId@android:$registeredFcmToken").let {
                Base64.encodeToString(
                    messageDigest.digest(it),
                    Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
                )
            }
        } catch (_: NoSuchAlgorithmException) {
            null
        }
    }

    fun fetchToken() {
        if (started) {
            // A call made while a fetch is outstanding returns at once without waiting or queuing,
            // so that caller gets no token of its own.
            return
        }
        started = true
        firebaseMessaging.token.addOnFailureListener {
            logger.error(it, "Failed to fetch FCM token.")
            // The flag is cleared on failure as well as on success, so the next call can retry.
            started = false
        }.addOnSuccessListener {
            saveSetting("fcm.current_token", it)
            started = false
        }
    }

    /**
     * Never returns null: with no stored token the result is an empty string.
     */
    @Throws(IOException::class)
    fun getCurrentToken(): String = getStringPref("fcm.current_token") ?: ""

    fun getBooleanPref(key: String): Boolean =
        pnpCache.getBoolean(key, false)

    fun getStringPref(key: String): String? =
        pnpCache.getString(key, null)

    /**
     * True only when appId equals the stored "fcm.last_registered_user_id" and currentFcmToken
     * equals fcmToken after hashIfEnabled; TextUtils.equals counts two nulls as equal, so a null
     * appId matches a missing pref.
     */
    fun isRegistered(
        appId: String?,
        fcmToken: String,
        currentFcmToken: String?
    ): Boolean =
        TextUtils.equals(appId, getStringPref("fcm.last_registered_user_id")) &&
            TextUtils.equals(currentFcmToken, hashIfEnabled(fcmToken))

    fun putString(key: String, value: String?) {
        // apply updates the in-memory cache at once and writes to disk in the background, so a
        // following getStringPref already sees the new value.
        pnpCache.edit()?.putString(key, value)?.apply()
    }

    fun saveSetting(key: String, value: String?) = putString(key, value)

    /**
     * A missing "rat.is_hash_enabled" pref reads as false, so values pass through unchanged until
     * hashing is turned on.
     */
    fun hashIfEnabled(value: String): String =
        when {
            getBooleanPref("rat.is_hash_enabled") -> HashUtils.hashValue(value)
            else -> value
        }

    abstract fun registerDevice(
        fcmToken: String?,
        successListener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>?

    abstract fun fetchHistory(
        lastTimeStampFetched: String?,
        successListener: ((List<HistoryRecord>) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>?

    abstract fun fetchMessageHistory(
        deepLink: String?,
        messageView: String?,
        accountType: String?,
        startDate: Date?,
        endDate: Date?,
        successListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>?

    abstract fun setHistoryStatus(
        messageId: String,
        successListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>?

    abstract fun sendEvent(
        type: String,
        data: Map<String, Any?>,
        successListener: ((Void?) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>?

    data class PushCallback(
        val successListener: (() -> Unit)?,
        val errorListener: ((Exception) -> Unit)?
    )
}
