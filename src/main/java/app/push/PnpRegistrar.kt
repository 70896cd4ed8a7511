package app.push

import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.push.ClubsRequest
import api.RegisterCall
import api.UnregisterCall
import api.logRegister
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.RegistrationModel
import model.Message
import app.push2.MemberType
import app.push2.RegisterDeviceParam
import okhttp3.OkHttpClient
import org.json.JSONObject
import app.push.AutoUnregisterSuccess
import util.TokenEncoder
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
    private val httpClient: OkHttpClient
) : PushRegistrationBase() {
    private val appContext: Context = context

    val logger = PushLogger(PushManager::class.java.simpleName)
    var isRegistering: Boolean = false
        get() = field
        set(value: Boolean) {
            field = value
        }
    var isUnregistering: Boolean = false
        get() = field
        set(value: Boolean) {
            field = value
        }
    val memberType: MemberType = MemberType.NON_MEMBER
    var clientType: String = ""

    init {
        this.context = context
        pnpCache = context.getSharedPreferences(context.packageName + ".push", Context.MODE_PRIVATE)
        firebaseMessaging = fcmReceiver
        pnpClientId = clientId
        if (pnpCache.contains("is_optimize_reg_requests")) {
            optimizeRegRequests = getBoolean("is_optimize_reg_requests")
        }
        initialize()
        if (pnpCache.contains("client_type")) {
            val clientType = getString("client_type")
            if (clientType != null && !clientType.isBlank()) {
                this.clientType = clientType
            }
        }
        pushHost.callback = DeviceCheckResponder(this)
        pushHost.fragment?.registerForActivityResult(JoinHelper(pushHost), AccountChecker(pushHost))
        this.logger.debug("Instantiated")
    }

    override fun registerWithTags(
        token: String,
        tags: Map<String, Any>?,
        onSuccess: ((String) -> Unit),
        onError: ((Exception) -> Unit)
    ): FutureTask<*> =
        registerAtPnp(token, tags, onSuccess, onError)

    override fun register(
        token: String,
        onToken: ((String) -> Unit),
        onError: ((Exception) -> Unit)
    ): FutureTask<*> =
        registerAtPnp(token, null, onToken, onError)

    override fun fetchMessages(
        token: String,
        fromMessageId: String?,
        toMessageId: String?,
        startDate: Date?,
        endDate: Date?,
        onMessages: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        val handlerHolder = PushRegistrationBase.ResultSupplierHolder(onMessages, onError);
        return TaskExecutor.execute(
            FetchMessagesTask(this, fromMessageId, token, toMessageId, startDate, endDate),
            FetchSuccessHandler(this, handlerHolder),
            FetchErrorHandler(this, handlerHolder),
        )
    }

    override fun unregister(
        token: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        this.logger.debug("${Thread.currentThread()} : Unregistering device from PNP...")
        this.isUnregistering = true
        return TaskExecutor.execute(
            UnregisterTask(this, token, 2),
            UnregisterSuccessHandler(this, onSuccess),
            UnregisterFailureHandler(this, onError),
        )
    }

    fun hasRegisterParamsInCache(): Boolean {
        this.logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationCache")
        if (registrationCache === null) registrationCache = RegistrationCache.load(appContext)
        this.logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationCache")
        return (registrationCache != null);
    }

    fun createRequest(
        httpClient: OkHttpClient,
        deviceId: String,
        token: String?,
        userId: String?
    ): ClubsRequest =
        if (clientType == "") {
            val builder = ClubsRequest.Builder()
            builder.httpClient = httpClient
            builder.domain = pnpDomain
            builder.clientId = clientId
            builder.clientSecret = clientSecret
            builder.deviceId = deviceId
            builder.token = token
            builder.userId = userId
            builder.clientType = ""
            builder.build()
        } else {
            val builder = ClubsRequest.Builder()
            builder.httpClient = httpClient
            builder.domain = apicDomain
            builder.clientId = clientId
            builder.clientSecret = clientSecret
            builder.deviceId = deviceId
            builder.token = token
            builder.userId = userId
            builder.clientType = "apic"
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
        onMessages: ((List<Message>) -> Unit),
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> =
        TaskExecutor.execute(
            FetchPageTask(
                this,
                token,
                pageNumber,
                pageSizeRequested,
                s,
                startDate,
                endDate
            ),
            FetchPageSuccessHandler(this, onMessages),
            FetchPageErrorHandler(this, onError),
        )

    fun registerAtPnp(
        token: String,
        tags: Map<String, Any>?,
        onSuccess: ((String) -> Unit),
        onError: ((Exception) -> Unit)
    ): FutureTask<*> {
        this.logger.debug("${Thread.currentThread()} : Registering device at PNP...")
        this.isRegistering = true

        val registerTask = RegisterTask(this, token, null, tags, 0)
        val onSuccessHandler = RegisterSuccessHandler(this, onSuccess)
        val onErrorHandler = RegisterErrorHandler(this, onError)

        return TaskExecutor.execute(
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
        val deviceToken = getDeviceId()
        val prevToken = getString("fcm.last_registered_token")

        // If the app is already opted-out of notifications from settings, do not register the device
        val isPushAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!isPushAllowed) {
            if (isAlreadyRegistered(userId, deviceToken, prevToken))
                autoUnregister(null)
            throw IllegalStateException("App Notifications are blocked from Settings.")
        }

        // Do not register if the previous registration parameters remain the same
        val isRegisteredDevice = isAlreadyRegistered(userId, deviceToken, prevToken)
        if (isRegisteredDevice) {
            this.logger.debug("${Thread.currentThread()} : Device is already registered, so no further action is required")
            return deviceToken
        }

        // Otherwise, proceed with the registration flow
        val blackjackId = getString("rat.last_registered_rp_cookie")
        val optionsData = this.pushHost.createTagsIfDataNotNull(options, blackjackId)

        val previousId =
            if (prevToken != null) {
                if (getBoolean("rat.is_hash_enabled")) getString("fcm.previous_device_id") else computeDeviceId(prevToken)
            } else null

        val dataForRegistration = createRequest(httpClient, deviceToken, fcmToken, userId)
        val registerRequest = dataForRegistration.execute(
            RegisterCall(dataForRegistration, RegisterDeviceParam(optionsData, previousId))
        )

        // Log register response
        val jsonObj = JSONObject(registerRequest?.body?.string() ?: "")
        jsonObj.logRegister()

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
        if (hasRegisterParamsInCache()) {
            registrationCache?.apply {
                this@PnpRegistrar.logger.debug("${Thread.currentThread()} : Trying to Auto Unregister...")
                TaskExecutor.execute(
                    AutoUnregisterSuccess(2, this@PnpRegistrar, this),
                    {
                        clearRegistration(this@PnpRegistrar)
                        callback?.invoke(true, null)
                        this@PnpRegistrar.logger.debug("Auto unregister succeed.")
                    },
                    {
                        this@PnpRegistrar.logger.error(it, "Auto unregister failed.")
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
        val deviceToken = getDeviceId()
        var registeredToken: String? = getString("fcm.last_registered_token")

        // The unregister flag may be stored either as a string or as a boolean
        val forceUnregister = try {
            try {
                getString("fcm.did_unregister_once") == null && registeredToken == null
            } catch (e: ClassCastException) {
                !getBoolean("fcm.did_unregister_once") && registeredToken == null
            }
        } catch (e: Throwable) {
            if (registeredToken == null) {
                this.logger.debug("Current registration state is unknown: forcing un-registration")
                encodeToken(deviceToken)
            }
            throw e
        }
        if (forceUnregister) {
            this.logger.debug("Current registration state is unknown: forcing un-registration")
            registeredToken = encodeToken(deviceToken)
        }

        if (TextUtils.equals(encodeToken(deviceToken), registeredToken)) {
            this.logger.debug("Unregistering FCM token $deviceToken")

            val dataForRegistration = createRequest(httpClient, deviceToken, auth, null)
            val unregisterRequest = dataForRegistration.execute(UnregisterCall(dataForRegistration))
            val jsonObj = JSONObject(unregisterRequest?.body?.string() ?: "{}")

            // Responses with status code 400 are not logged
            if (jsonObj.optInt("statusCode") != 400) jsonObj.logRegister()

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

    fun updateAccessToken(accessToken: String) =
        with(appContext) {
            registrationCache = null
            RegistrationCache.load(this)?.let { model ->
                val updatedModel =
                    RegistrationModel(
                        accessToken,
                        model.pnpClientIdentifier,
                        model.pnpClientSecret,
                        model.userIdentifier,
                        model.deviceToken,
                        model.options
                    )
                RegistrationCache.save(this, updatedModel)
            }
        }

    companion object {
        fun saveRegistration(registrar: PnpRegistrar, fcmToken: String, userId: String?) {
            registrar.putString("fcm.last_registered_token", TokenEncoder.encode(fcmToken))
            registrar.putString("fcm.previous_device_id", registrar.computeDeviceId(fcmToken))
            registrar.pnpCache.edit().putBoolean("rat.is_hash_enabled", true).apply();
            registrar.putString("fcm.last_registered_user_id", userId)
        }

        fun clearRegistration(registrar: PnpRegistrar) {
            registrar.putString("fcm.last_registered_token", null)
            registrar.putString("fcm.last_registered_user_id", null)
            registrar.putString("fcm.previous_device_id", null)
            registrar.pnpCache.edit().putBoolean("rat.is_hash_enabled", true).apply();
            registrar.putString("fcm.did_unregister_once", "yes")
        }
    }
}
