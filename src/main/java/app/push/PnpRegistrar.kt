/*
 * Registers and unregisters this device with a PNP push service, keeping its state in a private
 * SharedPreferences file and in a cached RegistrationModel. The asynchronous entry points only
 * build a task plus success and error handlers and pass them to TaskExecutor, returning the
 * FutureTask. performRegister and performUnregister run their HTTP calls directly on the calling
 * thread. They compare the current device id with the stored, hashed last-registered token so that
 * an unchanged registration is skipped. The companion helpers write or wipe the preferences that
 * record a registration.
 */
package app.push

import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import pnp.client.PnpClient as ClubsRequest
import pnp.client.RegisterDeviceRequest as RegisterCall
import pnp.client.PushHistoryRequest as UnregisterCall
import pnp.client.PnpResponseChecker
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.RegistrationModel
import app.push2.HistoryRecord as Message
import app.push2.MemberType
import app.push2.RegisterDeviceParam
import app.push2.HistoryRecord
import okhttp3.OkHttpClient
import org.json.JSONObject
import hashing.HashUtils as TokenEncoder
import java.util.Date
import java.util.concurrent.FutureTask

class PnpRegistrar(
    context: Context,
    private val clientId: String,
    private val clientSecret: String,
    private val pnpDomain: String,
    private val apicDomain: String,
    senderId: String,
    fcmReceiver: FirebaseMessaging,
    private val pushHost: PushHost,
    internal val httpClient: OkHttpClient
) : PushRegistrationBase() {
    private val appContext: Context = context

    /**
     * Set to true by registerAtPnp before its task is submitted.
     */
    var isRegistering: Boolean = false
        get() = field
        set(value: Boolean) {
            field = value
        }
    /**
     * Set by unregister and reset to false by both UnregisterSuccessHandler and
     * UnregisterFailureHandler.
     */
    var isUnregistering: Boolean = false
        get() = field
        set(value: Boolean) {
            field = value
        }
    /**
     * Fixed at NON_MEMBER and handed to the request builder only on the apic path of
     * createRequest.
     */
    val memberType: MemberType = MemberType.NON_MEMBER
    /**
     * An empty value selects pnpDomain in createRequest, and any other value selects apicDomain.
     */
    var clientType: String = ""
    /**
     * An in-memory copy of the stored model, filled lazily by hasRegisterParamsInCache and set
     * back to null by updateAccessToken and UnregisterSuccessHandler so that the next read reloads
     * it.
     */
    var registrationCache: RegistrationModel? = null
    /**
     * Read from preferences only when the key exists, otherwise it stays false.
     */
    var optimizeRegRequests = false
    /**
     * Becomes true once initialize has run, whether or not a token fetch it started has finished.
     */
    var isInitialized = false
    /**
     * Both auto flags are true while their task is pending and are cleared in both of that task's
     * handlers.
     */
    var isAutoRegistering = false
    var isAutoUnregistering = false

    init {
        this.context = context
        // Preferences live in a private file named after the package plus .push, so package a.b
        // uses a.b.push.
        pnpCache = context.getSharedPreferences(context.packageName + ".push", Context.MODE_PRIVATE)
        firebaseMessaging = fcmReceiver
        appId = clientId
        // Checking for the key first lets an absent key keep the default false.
        if (pnpCache.contains("is_optimize_reg_requests")) {
            optimizeRegRequests = getBooleanPref("is_optimize_reg_requests")
        }
        // Runs only after the base fields above have been assigned.
        initialize()
        if (pnpCache.contains("client_type")) {
            val clientType = getStringPref("client_type")
            // A null or blank stored value leaves clientType empty, which keeps createRequest on
            // the PNP domain.
            if (clientType != null && !clientType.isBlank()) {
                this.clientType = clientType
            }
        }
        pushHost.cookieListener = RegistrationCheckCallback(this)
        // s is called only when the host has a fragmentManager.
        pushHost.fragmentManager?.s(RpCookieSuccessHandler(pushHost), RpCookieErrorHandler(pushHost))
        this.logger.debug("Instantiated")
    }

    /**
     * Same as register except that the tags map reaches RegisterTask instead of null.
     */
    fun registerWithTags(
        token: String,
        tags: Map<String, Any>?,
        onSuccess: ((String) -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> =
        registerAtPnp(token, tags, onSuccess, onError)

    override fun register(
        token: String,
        onToken: ((String) -> Unit),
        onError: ((Exception) -> Unit)
    ): FutureTask<*> =
        registerAtPnp(token, null, onToken, onError)

    fun fetchMessages(
        token: String,
        fromMessageId: String?,
        toMessageId: String?,
        startDate: Date?,
        endDate: Date?,
        onMessages: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        // A single PushCallback holds both callbacks and is shared by the success handler and the
        // error handler.
        val handlerHolder = PushRegistrationBase.PushCallback(onMessages, onError);
        return TaskExecutor.submitTask(
            FetchMessagesTask(this, fromMessageId, token, toMessageId, startDate, endDate),
            HistoryStatusSuccessHandler(this, handlerHolder),
            HistoryStatusErrorHandler(this, handlerHolder),
        )
    }

    /**
     * The flag set here is reset by whichever of the two handlers runs when the task ends.
     */
    override fun unregister(
        token: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        this.logger.debug("${Thread.currentThread()} : Unregistering device from PNP...")
        this.isUnregistering = true
        return TaskExecutor.submitTask(
            UnregisterTask(this, token, 2),
            UnregisterSuccessHandler(this, onSuccess),
            UnregisterFailureHandler(this, onError),
        )
    }

    /**
     * The stored model is read only while registrationCache is null, so later calls reuse the
     * in-memory copy; the result is false when no model exists in either place.
     */
    fun hasRegisterParamsInCache(): Boolean {
        this.logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationCache")
        if (registrationCache === null) registrationCache = RegistrationCache.readCache(appContext)
        this.logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationCache")
        return (registrationCache != null);
    }

    /**
     * The two builds differ only in the base URL, the environment and memberType: an empty
     * clientType gives pnpDomain with rae, and anything else gives apicDomain with apic and
     * NON_MEMBER.
     */
    fun createRequest(
        httpClient: OkHttpClient,
        deviceId: String,
        token: String?,
        userId: String?
    ): ClubsRequest =
        if (clientType == "") {
            val builder = ClubsRequest.Builder()
            builder.okHttpClient = httpClient
            builder.baseUrl = pnpDomain
            builder.clientId = clientId
            builder.clientSecret = clientSecret
            builder.deviceId = deviceId
            builder.accessToken = token
            builder.userId = userId
            builder.environment = "rae"
            builder.build()
        } else {
            val builder = ClubsRequest.Builder()
            builder.okHttpClient = httpClient
            builder.baseUrl = apicDomain
            builder.clientId = clientId
            builder.clientSecret = clientSecret
            builder.deviceId = deviceId
            builder.accessToken = token
            builder.userId = userId
            builder.environment = "apic"
            builder.memberType = memberType
            builder.build()
        }

    fun fetchPage(
        token: String,
        pageNumber: Int?,
        pageSizeRequested: Int?,
        s: String?,
        startDate: Date?,
        endDate: Date?,
        onMessages: ((List<Message>) -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> =
        TaskExecutor.submitTask(
            FetchPageTask(
                this,
                token,
                pageNumber,
                pageSizeRequested,
                s,
                startDate,
                endDate
            ),
            HistoryFetchSuccessHandler(this, onMessages),
            HistoryFetchErrorHandler(this, onError),
        )

    /**
     * This is the shared path for register, registerWithTags and registerDevice.
     */
    fun registerAtPnp(
        token: String,
        tags: Map<String, Any>?,
        onSuccess: ((String) -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        this.logger.debug("${Thread.currentThread()} : Registering device at PNP...")
        this.isRegistering = true

        val registerTask = RegisterTask(this, token, null, tags, 0)
        val onSuccessHandler = PnpRegisterSuccessHandler(this, onSuccess)
        val onErrorHandler = PnpRegisterErrorHandler(this, onError)

        return TaskExecutor.submitTask(
            registerTask,
            onSuccessHandler,
            onErrorHandler
        )
    }


    /**
     * Registers the device at PNP unless it is already registered with the same parameters.
     * Returns the device id.
     */
    @Throws(Exception::class)
    fun performRegister(
        fcmToken: String,
        userId: String?,
        options: Map<String, Any>?,
        useRatOaurhToken: Boolean
    ): String {
        // getDeviceId throws when no token exists yet, so registration fails before any check.
        val deviceToken = getDeviceId()
        val prevToken = getStringPref("fcm.last_registered_token")

        // If the app is already opted-out of notifications from settings, do not register the device
        val isPushAllowed = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        if (!isPushAllowed) {
            // When a registration is recorded, autoUnregister starts in the background, and the
            // exception is thrown regardless of how that unregister ends.
            if (isRegistered(userId, deviceToken, prevToken))
                autoUnregister(null)
            throw IllegalStateException("App Notifications are blocked from Settings.")
        }

        // Do not register if the previous registration parameters remain the same
        val isRegisteredDevice = isRegistered(userId, deviceToken, prevToken)
        if (isRegisteredDevice) {
            this.logger.debug("${Thread.currentThread()} : Device is already registered, so no further action is required")
            return deviceToken
        }

        // Otherwise, proceed with the registration flow
        val blackjackId = getStringPref("rat.last_registered_rp_cookie")
        val optionsData = this.pushHost.createTagsIfDataNotNull(options, blackjackId)

        // With the hash flag set, the stored previous device id is sent unchanged; otherwise the
        // stored token is hashed now, and with no earlier registration the id is null.
        val previousId =
            if (prevToken != null) {
                if (getBooleanPref("rat.is_hash_enabled")) getStringPref("fcm.previous_device_id") else hashToken(prevToken)
            } else null

        // The fcmToken argument becomes the request's access token; checkRegistration passes the
        // cached access token here.
        val dataForRegistration = createRequest(httpClient, deviceToken, fcmToken, userId)
        val registerRequest = dataForRegistration.execute(
            RegisterCall(dataForRegistration, RegisterDeviceParam(optionsData, previousId))
        )

        // Log register response
        val jsonObj = JSONObject(registerRequest?.body?.string() ?: "")
        PnpResponseChecker.checkError(jsonObj)
        // The model is written only when useRatOaurhToken is false, so the re-registration from
        // checkRegistration, which passes true, leaves the stored model as it is.
        if (!useRatOaurhToken) {
            RegistrationCache.writeCache(
                appContext,
                RegistrationModel(fcmToken, clientId, clientSecret, userId, deviceToken, options)
            )
        }

        this.logger.debug("Proceed to call register API...")
        if (useRatOaurhToken) {
            Event(
                "_rem_push_auto_register",
                mapOf(Pair("deviceId", deviceToken), Pair("", clientId))
            ).track()
        }

        return deviceToken
    }

    /**
     * Unregisters the cached registration in the background.
     */
    fun autoUnregister(callback: ((auto_unregistered: Boolean, error: Exception?) -> Unit)?) {
        // Without a stored model nothing is submitted and callback is never invoked.
        if (hasRegisterParamsInCache()) {
            registrationCache?.apply {
                this@PnpRegistrar.logger.debug("${Thread.currentThread()} : Trying to Auto Unregister...")
                this@PnpRegistrar.isAutoUnregistering = true
                // Success wipes the registration preferences but leaves registrationCache and the
                // stored model in place, unlike UnregisterSuccessHandler.
                TaskExecutor.submitTask(
                    AutoUnregisterSuccess(2, this@PnpRegistrar, this),
                    {
                        clearRegistration(this@PnpRegistrar)
                        this@PnpRegistrar.isAutoUnregistering = false
                        callback?.invoke(true, null)
                        this@PnpRegistrar.logger.debug("Auto unregister succeed.")
                    },
                    {
                        this@PnpRegistrar.logger.error(it, "Auto unregister failed.")
                        this@PnpRegistrar.isAutoUnregistering = false
                        callback?.invoke(false, it)
                    }
                )
            }
        }
    }

    /**
     * Forces unregister from PNP only if device was already registered.
     */
    @Throws(Exception::class)
    fun performUnregister(auth: String, useRatOauthToken: Boolean) {
        // Like performRegister, this throws before any check when no token exists yet.
        val deviceToken = getDeviceId()
        var registeredToken: String? = getStringPref("fcm.last_registered_token")

        // The unregister flag may be stored either as a string or as a boolean
        val forceUnregister = try {
            try {
                getStringPref("fcm.did_unregister_once") == null && registeredToken == null
            } catch (e: ClassCastException) {
                !getBooleanPref("fcm.did_unregister_once") && registeredToken == null
            }
        } catch (e: Throwable) {
            if (registeredToken == null) {
                this.logger.debug("Current registration state is unknown: forcing un-registration")
                hashIfEnabled(deviceToken)
            }
            throw e
        }
        // Forcing makes registeredToken equal the device's own hashed id, so the comparison below
        // always takes the unregister branch.
        if (forceUnregister) {
            this.logger.debug("Current registration state is unknown: forcing un-registration")
            registeredToken = hashIfEnabled(deviceToken)
        }

        // The stored token is a hash, so the current id is passed through hashIfEnabled before
        // comparing, and a missing or different stored value counts as not registered.
        if (TextUtils.equals(hashIfEnabled(deviceToken), registeredToken)) {
            this.logger.debug("Unregistering FCM token $deviceToken")

            // The auth string is sent as the access token, with no user id.
            val dataForRegistration = createRequest(httpClient, deviceToken, auth, null)
            val unregisterRequest = dataForRegistration.execute(UnregisterCall(dataForRegistration))
            // Unlike in performRegister, a null body here parses as an empty object instead of
            // failing.
            val jsonObj = JSONObject(unregisterRequest?.body?.string() ?: "{}")

            // Responses with status code 400 are not logged
            if (jsonObj.optInt("statusCode") != 400) PnpResponseChecker.checkError(jsonObj)

            this.logger.debug("Proceed to call unregister API...")
            if (useRatOauthToken) {
                Event(
                    "_rem_push_auto_unregister",
                    mapOf(Pair("deviceId", deviceToken), Pair("", clientId))
                )
                    .track()
            }
        }
        else {
            this.logger.debug("Not registered")
        }
    }

    /**
     * Clears the in-memory copy, then rewrites the stored model with only the access token
     * replaced; nothing is written when no model is stored, and the next hasRegisterParamsInCache
     * reloads the new model.
     */
    fun updateAccessToken(accessToken: String) =
        with(appContext) {
            registrationCache = null
            RegistrationCache.readCache(this)?.let { model ->
                val updatedModel =
                    RegistrationModel(
                        accessToken,
                        model.pnpClientIdentifier,
                        model.pnpClientSecret,
                        model.userIdentifier,
                        model.deviceToken,
                        model.options
                    )
                RegistrationCache.writeCache(this, updatedModel)
            }
        }

    /** Starts with a fresh FCM token unless one is stored already. */
    fun initialize() {
        // A null or blank stored token starts a fetch.
        if (getStringPref("fcm.current_token").isNullOrBlank()) {
            fetchToken()
        }
        isInitialized = true
    }

    /** The FCM token of this device, which PNP knows the device by. */
    fun getDeviceId(): String {
        // Callers get an exception, after a fetch is started, until getCurrentToken returns a
        // non-blank value.
        val token = getCurrentToken()
        if (token.isBlank()) {
            fetchToken()
            throw IllegalStateException("FCM token is not available yet.")
        }
        return token
    }

    /** Stores a newly received FCM token. */
    fun updateToken(token: String) = putString("fcm.current_token", token)

    /**
     * Registers again with the cached registration when the analytics Rp cookie changed since the
     * last registration, so that PNP links the device to the new cookie.
     */
    fun checkRegistration(rpCookie: String?) {
        // A null or unchanged cookie returns early, and a new cookie is saved before
        // re-registering, so it stays saved even if performRegister throws to this caller.
        if (rpCookie == null || rpCookie == getStringPref("rat.last_registered_rp_cookie")) return
        putString("rat.last_registered_rp_cookie", rpCookie)
        if (hasRegisterParamsInCache()) {
            registrationCache?.let {
                // With no last token stored, performRegister computes a null previous device id
                // for this registration.
                putString("fcm.last_registered_token", null)
                performRegister(it.accessToken, it.userIdentifier, it.options, true)
            }
        }
    }

    /**
     * Registers the cached registration again in the background.
     */
    fun autoRegister(callback: (auto_registered: Boolean, error: Exception?) -> Unit) {
        // Without a stored model this does nothing and never calls callback, and the flag is
        // cleared before either handler is invoked.
        if (hasRegisterParamsInCache()) {
            registrationCache?.let { model ->
                isAutoRegistering = true
                TaskExecutor.submitTask(
                    AutoUnregisterSuccess(1, this, model),
                    {
                        isAutoRegistering = false
                        PnpRegisterWithModelHandler(this, model, callback).invoke(it)
                    },
                    {
                        isAutoRegistering = false
                        AutoRegisterErrorHandler(this, callback).invoke(it)
                    }
                )
            }
        }
    }

    /**
     * A null fcmToken submits nothing and returns null.
     */
    override fun registerDevice(
        fcmToken: String?,
        successListener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? = fcmToken?.let { registerAtPnp(it, null, successListener, errorListener) }

    /**
     * The timestamp is read as epoch milliseconds for the start date: 1000 becomes Date(1000),
     * while a non-numeric string such as abc gives no start date. Without a stored model the
     * result is null.
     */
    override fun fetchHistory(
        lastTimeStampFetched: String?,
        successListener: ((List<HistoryRecord>) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? =
        if (hasRegisterParamsInCache()) {
            registrationCache?.let {
                fetchPage(
                    it.accessToken, null, null, null,
                    lastTimeStampFetched?.toLongOrNull()?.let { time -> Date(time) }, null,
                    successListener, errorListener
                )
            }
        } else null

    /**
     * Arguments are passed on by position: deepLink becomes the token, messageView fromMessageId
     * and accountType toMessageId, and a null deepLink submits nothing.
     */
    override fun fetchMessageHistory(
        deepLink: String?,
        messageView: String?,
        accountType: String?,
        startDate: Date?,
        endDate: Date?,
        successListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? =
        deepLink?.let { fetchMessages(it, messageView, accountType, startDate, endDate, successListener, errorListener) }

    override fun setHistoryStatus(
        messageId: String,
        successListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? =
        // The message is marked read with the cached registration's access token.
        if (hasRegisterParamsInCache()) {
            // messageId travels as fromMessageId with every other filter null.
            registrationCache?.let { fetchMessages(it.accessToken, messageId, null, null, null, successListener, errorListener) }
        } else null

    /**
     * Tracking runs as the task body, so an exception from track reaches errorListener, and
     * success always reports null.
     */
    override fun sendEvent(
        type: String,
        data: Map<String, Any?>,
        successListener: ((Void?) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): FutureTask<*>? =
        TaskExecutor.submitTask<Any?>(
            {
                Event(type, data).track()
                null
            },
            { successListener?.invoke(null) },
            { errorListener?.invoke(it) }
        )

    companion object {
        // Stores the token in two hashed forms and sets the hash flag that performRegister checks
        // before reusing previous_device_id.
        fun saveRegistration(registrar: PnpRegistrar, fcmToken: String, userId: String?) {
            registrar.putString("fcm.last_registered_token", TokenEncoder.hashValue(fcmToken))
            registrar.putString("fcm.previous_device_id", registrar.hashToken(fcmToken))
            registrar.pnpCache.edit().putBoolean("rat.is_hash_enabled", true).apply();
            registrar.putString("fcm.last_registered_user_id", userId)
        }

        // Storing did_unregister_once as the string yes, which performUnregister reads as a string
        // first, stops later unregisters from being forced.
        fun clearRegistration(registrar: PnpRegistrar) {
            registrar.putString("fcm.last_registered_token", null)
            registrar.putString("fcm.last_registered_user_id", null)
            registrar.putString("fcm.previous_device_id", null)
            registrar.pnpCache.edit().putBoolean("rat.is_hash_enabled", true).apply();
            registrar.putString("fcm.did_unregister_once", "yes")
        }
    }
}
