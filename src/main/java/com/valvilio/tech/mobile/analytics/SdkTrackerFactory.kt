package com.valvilio.tech.mobile.analytics

import android.content.Context

import util.EndpointPreferences

import tracking.AppInfoLoader
import tracking.EndpointConfig
import tracking.SdkTracker
import tracking.Tracker
import tracking.TrackerFactory

/**
 * It creates a tracker for interaction with RAT server.
 */
class SdkTrackerFactory : TrackerFactory {
    override fun createTracker(appContext: Context): Tracker {
        val appInfo = AppInfoLoader.load(appContext)
        var endpoint = appInfo.metaData.getString(ENDPOINT_KEY, "")
        if (endpoint.isEmpty()) {
            endpoint = "https://tracking.example/"
        }
        val SDK_PREFS_NAME = "${appContext.packageName}.sdk.endpoint"
        EndpointPreferences.save(appContext, SDK_PREFS_NAME, "default_endpoint", endpoint)

        return SdkTracker(
            appContext = appContext,
            endpointConfig = EndpointConfig(url = endpoint, maxRetryCount = -1, gzipEnabled = false),
            clientId = endpoint
        )
    }

    private companion object {
        private const val ENDPOINT_KEY = "com.valvilio.tech.mobile.analytics.RATEndpoint"
    }
}
