/*
 * Connects the app to a push registration service. The constructor picks or creates a Firebase
 * app, takes its FirebaseMessaging instance and builds one PnpRegistrar, which every request
 * method delegates to. The short-named overrides and the public wrappers pass the caller's
 * handlers through, usually wrapping the failure handler in a helper callback that also receives
 * this manager and the request's arguments. n keeps registration in step with the system
 * notification setting, using the stored last registered token to decide whether automatic
 * registration or unregistration is needed.
 */
package app.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import app.push2.HistoryRecord
import com.valvilio.tech.mobile.push.PushManager
import java.util.Date
import java.util.concurrent.FutureTask
import okhttp3.OkHttpClient

class PushManagerImpl constructor(
    context: Context,
    clientId: String,
    clientSecret: String,
    pnpDomain: String,
    senderId: String,
    apicDomain: String,
    deviceChecker: PushHost?
) : PushManager() {

    /**
     * Created once in init and shared by all calls; callbacks such as AutoUnregisterCallback and
     * RetryUnregisterCallback reach it through this property.
     */
    val registrar: PnpRegistrar

    init {
        val firebaseApp = getFCMFirebaseApp(senderId, context)
        val messaging = firebaseApp.get(FirebaseMessaging::class.java)
        // Without a supplied device checker, a new PushHost is used.
        val devChecker = deviceChecker ?: PushHost()
        registrar = PnpRegistrar(
            context,
            clientId,
            clientSecret,
            pnpDomain,
            apicDomain,
            senderId,
            messaging,
            devChecker,
            OkHttpClient.Builder().build()
        )
        PushManager.ApiType.PushManagerAPITypeRAE
    }

    /**
     * Creates the default Firebase app if none exists, otherwise a separate app
     * that reuses the first app's application id, api key and project id.
     */
    private fun getFCMFirebaseApp(senderId: String, context: Context): FirebaseApp =
        if (FirebaseApp.getApps(context).isEmpty()) {
            // With no Firebase app yet, this one becomes the default app, identified by the
            // package name and the given sender id.
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId(context.packageName)
                    .setApiKey("none")
                    .setGcmSenderId(senderId)
                    .build(),
                "[DEFAULT]"
            )
        } else {
            // The first listed app supplies the application id, api key and project id, and only
            // the sender id is replaced; the new app gets its own name so it sits beside the
            // existing one.
            val options = FirebaseApp.getApps(context)[0].options
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId(options.applicationId)
                    .setApiKey(options.apiKey)
                    .setGcmSenderId(senderId)
                    .setProjectId(options.projectId)
                    .build(),
                "RAKUTEN_PUSH_SDK"
            )
        }

    /**
     * Fetches a page with all five optional filters left null; registerWithDetails makes the same
     * call with them filled in.
     */
    override fun e(
        token: String,
        successHandler: ((List<HistoryRecord>) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*> =
        registrar.fetchPage(
            token,
            null,
            null,
            null,
            null,
            null,
            successHandler,
            MessageHistoryErrorHandler(this, failureHandler, successHandler)
        )

    /**
     * The tags map goes both to the registrar and to ErrorCallback, so the error path sees the
     * same request.
     */
    override fun j(
        token: String,
        tags: Map<String, Any>?,
        successHandler: ((String) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*> =
        registrar.registerWithTags(
            token,
            tags,
            successHandler,
            ErrorCallback(
                this,
                tags,
                failureHandler,
                successHandler
            )
        )

    /**
     * The !! turns a null result from registerDevice into a NullPointerException, whereas the
     * registerDevice override below returns null unchanged.
     */
    override fun k(
        token: String,
        successHandler: ((String) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*> =
        registrar.registerDevice(
            token,
            successHandler,
            RegisterExceptionHandler(this, failureHandler, successHandler)
        )!!

    /**
     * Every argument except the token is also handed to RegisterFailureCallback, so the failure
     * path holds the full request.
     */
    override fun l(
        token: String,
        memberId: String?,
        rId: String?,
        startDate: Date?,
        endDate: Date?,
        itemsState: (() -> Unit)?,
        successHandler: ((Exception) -> Unit)?
    ): FutureTask<*> =
        registrar.fetchMessages(
            token,
            memberId,
            rId,
            startDate,
            endDate,
            itemsState,
            RegisterFailureCallback(
                this,
                memberId,
                rId,
                startDate,
                endDate,
                itemsState,
                successHandler
            )
        )

    override fun m(
        token: String,
        successHandler: (() -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*> {
        logger.debug("Un-registering for push notifications")
        val unregisterFailureCallback =
            FailureHandler(this, successHandler, failureHandler)
        // Both handlers go into FailureHandler, and successHandler is also passed directly to the
        // registrar.
        return registrar.unregister(token, successHandler, unregisterFailureCallback)
    }

    /** Registers or unregisters automatically so that the registration follows the system notification setting. */
    override fun n() {
        // Nothing happens until the registrar is initialized.
        if (registrar.isInitialized) {
            logger.debug("${Thread.currentThread()} : syncOptInOptOut() called...")
            if (NotificationManagerCompat.from(registrar.context!!).areNotificationsEnabled()) {
                // Registration starts only when none is already under way and nothing is stored
                // under fcm.last_registered_token; a stored token means the device already counts
                // as registered.
                if (!registrar.isAutoRegistering) {
                    val lastToken = registrar.getStringPref("fcm.last_registered_token")
                    if (lastToken.isNullOrBlank()) {
                        autoRegister()
                    }
                }
            } else if (!registrar.isAutoUnregistering) {
                val lastToken = registrar.getStringPref("fcm.last_registered_token")
                if (!lastToken.isNullOrBlank()) {
                    registrar.autoUnregister(AutoUnregisterCallback(this))
                }
            }
        }
    }

    /**
     * Registers the token with all API options and UI callbacks
     */
    fun registerWithDetails(
        token: String,
        dobYear: Int?,
        gender: Int?,
        deviceLocation: String?,
        macrochipDate: Date?,
        tags: Date?,
        successHandler: ((List<HistoryRecord>) -> Unit)?,
        failureHandler: ((Exception) -> Unit)?
    ): FutureTask<*> {
        return registrar.fetchPage(
            token,
            dobYear,
            gender,
            deviceLocation,
            macrochipDate,
            tags,
            successHandler,
            RegisterFailureHandler(
                this,
                dobYear,
                gender,
                deviceLocation,
                macrochipDate,
                tags,
                failureHandler,
                successHandler
            )
        )
    }

    /**
     * On success, logs and calls e(true) on i when it is present. A failure carrying an exception
     * goes to handleUnregisterError without a failure handler, and a failure with a null exception
     * is dropped.
     */
    fun autoRegister() {
        registrar.autoRegister { isSuccess: Boolean, exception: Exception? ->
            if (isSuccess) {
                logger.debug("${Thread.currentThread()} : syncOptInOptOut : Auto Registered")
                i?.e(true)
            } else if (exception != null) {
                RetryRegisterCallback(this, exception)
                handleUnregisterError(exception, null)
            }
        }
    }

    /**
     * reset performs the same sync as n.
     */
    override fun reset() = n()

    /**
     * register and unregister route through k and m, so they get the same wrapped error handling.
     */
    override fun register(
        token: String,
        onToken: ((String) -> Unit),
        onError: ((Exception) -> Unit)
    ): FutureTask<*> = k(token, onToken, onError)

    override fun unregister(
        token: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> = m(token, onSuccess, onError)

    /**
     * These remaining overrides forward straight to the registrar and pass the caller's listeners
     * without a wrapper.
     */
    override fun registerDevice(
        fcmToken: String?,
        successListener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? = registrar.registerDevice(fcmToken, successListener, errorListener)

    override fun fetchHistory(
        lastTimeStampFetched: String?,
        successListener: ((List<HistoryRecord>) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? = registrar.fetchHistory(lastTimeStampFetched, successListener, errorListener)

    override fun fetchMessageHistory(
        deepLink: String?,
        messageView: String?,
        accountType: String?,
        startDate: Date?,
        endDate: Date?,
        successListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? =
        registrar.fetchMessageHistory(deepLink, messageView, accountType, startDate, endDate, successListener, errorListener)

    override fun setHistoryStatus(
        messageId: String,
        successListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? = registrar.setHistoryStatus(messageId, successListener, errorListener)

    override fun sendEvent(
        type: String,
        data: Map<String, Any?>,
        successListener: ((Void?) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? = registrar.sendEvent(type, data, successListener, errorListener)

    companion object {
        /**
         * Passes the exception to the failure handler unless its message reports an invalid access token
         */
        fun handleUnregisterError(exception: Exception, failureHandler: ((Exception) -> Unit)?) {
            // A null message means the handler is never called.
            val message = exception.message
            if (message != null) {
                val errorMsg = message.split(",").toTypedArray()
                // The message is split on commas, and the exception is held back only when the
                // first piece contains access token and the second contains invalid_token. For
                // example, "Unauthorized access token, invalid_token" is swallowed, while
                // "timeout, invalid_token" is forwarded to a non-null handler.
                if ((!errorMsg[0].contains("access token") || !errorMsg[1].contains("invalid_token")) &&
                    failureHandler != null
                ) {
                    failureHandler.invoke(exception)
                }
            }
        }
    }
}
