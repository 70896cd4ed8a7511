/*
 * Sets up analytics when constructed: it registers local broadcast receivers for the SDK and
 * legacy event actions, hooks the activity lifecycle callbacks, picks the RAT endpoint and the
 * shared RpCookieSession, starts an AppSet id request, and builds one tracker per HandlerFactory
 * named in analytics.properties. Events go through F, which drops ignored names and queues events
 * while initialized is set; otherwise it builds user metadata and offers the event to every
 * tracker on dispatcher. The initialized and userConsent flags together decide whether k stores
 * the RA_UID cookie or clears the cookies.
 */
package app.analytics.rat

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.identity.IdentityHolder
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.LegacyEventReceiver
import com.valvilio.tech.mobile.analytics.LegacySdkEventReceiver
import kotlinx.coroutines.Dispatchers
import java.io.IOException
import java.net.HttpCookie
import java.util.Date
import java.util.Properties
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Routes events to the trackers created by the [HandlerFactory] classes listed
 * under `factories` in `analytics.properties`.
 */
class LoggerConfig(context: Context, test: Boolean) : AnalyticsManager() {
    companion object {
        /** Names of events that are dropped without being processed. */
        val ignoredEvents = arrayListOf<String>()
    }

    /**
     * Reuses the process-wide ExternalInfoStore when one exists; otherwise it creates one and
     * publishes it so later instances share it. The same store is handed to the SDK event
     * receiver.
     */
    internal val localCache = ExternalInfoStore.instance ?: ExternalInfoStore(context).also {
        ExternalInfoStore.instance = it
    }
    @JvmField
    internal val executor = Executors.newSingleThreadExecutor()
    val appSetIdClient: com.google.android.gms.appset.AppSetIdClient? = null
    val appContext: Context = context.applicationContext
    @JvmField
    internal val logger = DebugLogger()
    internal val trackers = arrayListOf<EventHandler>()
    internal val activityTracker = ActivityLifecycleTracker(appContext)
    /**
     * Lazy, so dispatcher is read on first access, after init may already have switched it to
     * Unconfined.
     */
    val scope = lazy {
        CoroutineScope(dispatcher)
    }
    /**
     * The CookieHelper is built eagerly as the factory argument, and the lazy only caches it, so
     * every getCookieManager call returns that same instance.
     */
    internal val cookieManagerLazy = lazy(CookieManagerFactory(CookieHelper()))
    internal val locationHelper by lazy(LocationHelperProvider(null, this))
    var sessionId = ""
    val createdAt: Date = Date()
    var rpCookieDomain: String? = null
    @JvmField
    internal var appSetIdValue: String? = null
    var enabled = true
    /**
     * Holds the events F receives while initialized is set; in test mode it starts with one "test"
     * event.
     */
    val pendingEvents = ArrayList<Event>(10)
    val initialized = AtomicBoolean(false)
    val userConsent = AtomicBoolean(false)
    /**
     * F runs event processing on this dispatcher; test mode swaps it for Unconfined, so launched
     * work starts on the calling thread.
     */
    var dispatcher: kotlinx.coroutines.CoroutineDispatcher = Dispatchers.IO
    val rpCookieFetcher: RpCookieSession

    init {
        if (test) {
            dispatcher = Dispatchers.Unconfined
            pendingEvents.add(Event("test", null))
        }

        val sdkEventFilter = IntentFilter().apply {
            addAction("com.valvilio.esd.sdk.events.user.login")
            addAction("com.valvilio.esd.sdk.events.user.easyid")
            addAction("com.valvilio.esd.sdk.events.user.logout")
            addAction("com.valvilio.esd.sdk.events.push.notify")
            addAction("com.valvilio.esd.sdk.events.push.received")
            addAction("com.valvilio.esd.sdk.events.discover.visitpreview")
            addAction("com.valvilio.esd.sdk.events.discover.redirectpreview")
            addAction("com.valvilio.esd.sdk.events.discover.showmorepreview")
            addAction("com.valvilio.esd.sdk.events.discover.tappreview")
            addAction("com.valvilio.esd.sdk.events.discover.visitpage")
            addAction("com.valvilio.esd.sdk.events.discover.redirectpage")
            addAction("com.valvilio.esd.sdk.events.discover.tappage")
        }
        LocalBroadcastManager.getInstance(appContext).registerReceiver(
            LegacySdkEventReceiver(localCache), sdkEventFilter
        )

        (appContext.applicationContext as Application)
            .registerActivityLifecycleCallbacks(activityTracker.callbacks)

        val legacyEventFilter = IntentFilter().apply {
            addAction("jp.co.valvilio.sdtd.analytics.ExternalEvent")
        }
        LocalBroadcastManager.getInstance(appContext).registerReceiver(
            LegacyEventReceiver(), legacyEventFilter
        )

        sessionId = UUID.randomUUID().toString()

        // The endpoint comes from the application meta-data, and an empty value falls back to the
        // default RAT URL.
        var endpoint: String = AppInfoUtils.getApplicationInfo(appContext).metaData
            .getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "")
        if (endpoint.isEmpty()) {
            endpoint = "https://rat.valvilio.co.jp/"
        }
        val current = RpCookieSession.instance
        // The shared session is rebuilt only when it is missing or its url differs exactly from
        // endpoint. For example, an existing session for the default URL is reused when the
        // meta-data is empty.
        if (current == null || !current.url.equals(endpoint, false)) {
            RpCookieSession.instance = RpCookieSession(appContext, endpoint)
        }
        rpCookieFetcher = RpCookieSession.instance as RpCookieSession
        // From here on, F queues events in pendingEvents and k no longer stores the RA_UID cookie
        // on consent.
        initialized.set(true)

        // appSetIdClient is declared null, so AppSet.getClient always supplies the client here;
        // DispatchCallback(1, this) receives the result.
        val task: com.google.android.gms.tasks.Task<com.google.android.gms.appset.AppSetIdInfo> =
            (appSetIdClient ?: com.google.android.gms.appset.AppSet.getClient(appContext)).appSetIdInfo
        @Suppress("UNCHECKED_CAST")
        task.addOnCompleteListener(callbacks.DispatchCallback(1, this) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.appset.AppSetIdInfo>)

        // Sets the tracker list.
        val cl = LoggerConfig::class.java.classLoader!!
        // A missing analytics.properties leaves Properties empty, so the list is empty and no
        // trackers are created; an IOException while reading also yields an empty list.
        val factoryNames: List<String> = try {
            val resourceAsStream = cl.getResourceAsStream("analytics.properties")
            val properties = Properties()
            if (resourceAsStream != null) {
                properties.load(resourceAsStream)
                resourceAsStream.close()
            }
            val factoriesList = properties.getProperty("factories", "")
            // split does not trim, so "a.F, b.G" yields " b.G", whose class lookup fails and is
            // skipped.
            if (factoriesList.isNullOrEmpty()) emptyList() else factoriesList.split(",")
        } catch (e: IOException) {
            DebugLogger().error(e, "Failed to load factory names")
            emptyList()
        }
        // The HashSet drops factories equal to one already seen, and its iteration order, not the
        // file order, sets the tracker order.
        val factories = HashSet<HandlerFactory>()
        factoryNames.forEach { name ->
            val factory = try {
                // newInstance needs an accessible no-argument constructor. Classes that cannot be
                // found, accessed or instantiated, or that are not HandlerFactory, become null,
                // while other exceptions from the constructor propagate out of init.
                cl.loadClass(name).newInstance() as? HandlerFactory
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: ClassCastException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InstantiationException) {
                null
            }
            if (factory != null) {
                factories.add(factory)
            }
        }
        factories.forEach { factory ->
            val tracker = factory.createHandler(appContext)
            // Two factories producing trackers of the same class abort construction with
            // IllegalArgumentException.
            if (trackers.find { tracker::class == it::class }?.let { true } == true) {
                throw IllegalArgumentException("Tracker is already added.")
            }
            trackers.add(tracker)
        }
    }

    /** Generate a new session id. */
    override fun C() {
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Processing the current event data through all registered handlers.
     * While [initialized] is set, events are queued in [pendingEvents] instead.
     */
    override fun F(event: Event) {
        // Ignored names return before any queueing or processing.
        if (ignoredEvents.contains(event.name)) {
            return
        }

        if (initialized.get()) {
            pendingEvents.add(event)
        } else {
            // Each event gets a fresh scope on dispatcher: metadata is built first, then every
            // tracker is offered the event, and the result is false when the list is empty or
            // every handler declines.
            CoroutineScope(dispatcher).launch {
                val userInfo = withContext(dispatcher) {
                    buildMetaData(this@LoggerConfig)
                }
                logger.debug("⚙️ Processing event %s", event.name)
                val result = withContext(dispatcher) {
                    StartProcessCoroutine(
                        trackers = trackers,
                        event = event,
                        processingContext = userInfo
                    ).invoke()
                }
                if (!result) logger.debug("No tracker processed event: %s", event.name)
            }
        }
    }

    /** Sets the secure flag of the Rp cookie store. */
    override fun G(secure: Boolean) {
        (rpCookieFetcher.cookieManager.cookieStore as RpCookieStore).secure = secure
    }

    internal fun getCookieManager(): CookieHelper = cookieManagerLazy.value

    /** Clears the cookie manager and removes the RA_UID cookies on the `.valvilio.co.jp` domain. */
    override fun g() {
        getCookieManager().run {
            transition.h()
            clearRaUidCookie(".valvilio.co.jp")
        }
    }

    /** Sets [enabled]. */
    override fun i(value: Boolean) {
        enabled = value
    }

    /** Turns tracking of the [activityTracker] on or off. */
    override fun j(value: Boolean) {
        activityTracker.tracking = value
    }

    /**
     * Stores the user consent. Granting it while [initialized] is not set stores the RA_UID cookie,
     * revoking it clears the cookies.
     */
    override fun k(consent: Boolean) {
        userConsent.set(consent)
        when {
            // Consent given while initialized is set changes no cookie. The RA_UID value is the
            // IdentityHolder id, with an empty id mapped to null, on rpCookieDomain, which may be
            // null.
            userConsent.get() && !initialized.get() -> getCookieManager().setRaUidCookie(
                IdentityHolder.instance?.id?.takeIf { it.isNotEmpty() },
                rpCookieDomain
            )
            // Revoking consent runs g, which clears the cookie manager and the RA_UID cookies.
            !userConsent.get() -> g()
        }
    }

    /** Passes the Rp cookie to [onCookie], or the failure to [onError]. */
    override fun s(onCookie: (HttpCookie?) -> Unit, onError: (Exception) -> Unit) {
        // Runs on the cookie session's own dispatcher; after a request, the cookie or the failure
        // arrives through the callbacks from the HTTP client's callback.
        CoroutineScope(rpCookieFetcher.dispatcher).launch {
            FetchRpCookieCoroutine(rpCookieFetcher, onCookie, onError).invoke()
        }
    }
}
