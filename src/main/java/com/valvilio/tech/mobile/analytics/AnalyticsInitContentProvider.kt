/*
 * Sets up the SDK from the app's manifest metadata when Android creates this provider, which
 * happens at app start-up before the app's own code can call the SDK. All data operations are
 * stubs, so the provider serves no data and exists only for its creation hook. onCreate sets debug
 * logging, stores the app context, swaps in any disabled-event list, installs the shared
 * AnalyticsManager instance, and then passes four boolean flags to it. The manager must be
 * installed before those flag calls, because they use safe calls and would be silently skipped on
 * a null instance.
 */
package com.valvilio.tech.mobile.analytics

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import app.analytics.rat.AnalyticsManager

import common.AppContextHolder

import app.analytics.rat.AppInfoUtils
import app.analytics.rat.DebugLogger
import app.analytics.rat.LoggerConfig

/**
 * A content provider used to initialize the SDK from the app's manifest metadata.
 */
class AnalyticsInitContentProvider : ContentProvider() {
    @JvmField
    val logger = DebugLogger()

    /**
     * Nothing is ever stored here, so every read returns null and every write reports zero rows.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun onCreate(): Boolean {
        val context = this.context
        if (context == null) {
            // Without a context nothing is installed, so AnalyticsManager.instance stays unset and
            // every Event.track call does nothing.
            logger.error("Could not initialize: no app context found!")
        } else {
            val bundle = AppInfoUtils.getApplicationInfo(context).metaData
            // Debug logging defaults to off and is set both globally and on this provider's own
            // logger.
            DebugLogger.isDebugEnabled = bundle.getBoolean(DEBUG_LOGGING_KEY, false)
            (logger as DebugLogger).debugEnabled = bundle.getBoolean(DEBUG_LOGGING_KEY, false)
            AppContextHolder.instance = AppContextHolder(context)
            val r = context.resources
            // getIdentifier returns 0 when the app defines no such string array, so the
            // ignored-event list is only replaced, after a clear and with duplicates kept, when
            // the app supplies one.
            val rid = r.getIdentifier("RATDisabledEventsList", "array", context.packageName)
            if (rid != 0) {
                val disabledList = context.resources.getStringArray(rid).toList()
                LoggerConfig.ignoredEvents.clear()
                LoggerConfig.ignoredEvents.addAll(disabledList)
            }
            // The manager is flagged as under test only when the host package is exactly the SDK's
            // test package.
            val isTest = context.packageName == "com.valvilio.tech.mobile.analytics.rat.test"
            AnalyticsManager.instance = LoggerConfig(context, isTest)
            logger.info("Initialized")
            // Location, page-view tracking and global cookies default to enabled when their
            // metadata keys are absent, while web tracking below defaults to disabled.
            AnalyticsManager.instance?.i(bundle.getBoolean(LOCATION_ENABLED_KEY, true))
            AnalyticsManager.instance?.j(
                bundle.getBoolean(
                    PAGEVIEW_TRACKING_ENABLED_KEY,
                    true
                )
            )
            AnalyticsManager.instance?.G(bundle.getBoolean(RAT_COOKIES_GLOBALLY_KEY, true))
            AnalyticsManager.instance?.k(bundle.getBoolean(WEB_TRACKING_ENABLED_KEY, false))
        }
        return false
    }

    private companion object {
        private const val DEBUG_LOGGING_KEY = "com.valvilio.tech.mobile.analytics.EnableDebugLog"
        private const val PAGEVIEW_TRACKING_ENABLED_KEY = "com.valvilio.tech.mobile.analytics.EnablePageViewTracking"
        private const val LOCATION_ENABLED_KEY = "com.valvilio.tech.mobile.analytics.EnableLocation"
        private const val WEB_TRACKING_ENABLED_KEY = "com.valvilio.tech.mobile.analytics.EnableWebTracking"
        private const val RAT_COOKIES_GLOBALLY_KEY = "com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally"
    }
}
