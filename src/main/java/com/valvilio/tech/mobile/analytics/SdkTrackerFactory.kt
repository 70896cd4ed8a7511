/*
 * Builds the handler that talks to the RAT server, using the endpoint from the RATEndpoint
 * manifest metadata or a built-in default when that value is empty. The chosen endpoint is saved
 * to preferences before the handler is created, and the handler gets both an API client for that
 * endpoint and the endpoint itself.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context

import util.EndpointPreferences

import app.analytics.rat.AppInfoUtils as AppInfoLoader
import app.analytics.rat.EventHandler as Tracker
import app.analytics.rat.HandlerFactory as TrackerFactory
import app.analytics.rat.RatApiClient
import app.analytics.rat.RemoteInstallEventHandler as SdkTracker

/**
 * It creates a tracker for interaction with RAT server.
 */
internal class SdkTrackerFactory : TrackerFactory {
    override fun createHandler(appContext: Context): Tracker {
        val appInfo = AppInfoLoader.getApplicationInfo(appContext)
        var endpoint = appInfo.metaData.getString(ENDPOINT_KEY, "")
        if (endpoint.isEmpty()) {
            endpoint = "https://tracking.example/"
        }
        // The preferences file name comes from the package name, so "com.foo" saves to
        // "com.foo.sdk.endpoint" under the key default_endpoint.
        val SDK_PREFS_NAME = "${appContext.packageName}.sdk.endpoint"
        EndpointPreferences.save(appContext, SDK_PREFS_NAME, "default_endpoint", endpoint)

        return SdkTracker(
            appContext,
            RatApiClient(endpoint, -1, false),
            endpoint
        )
    }

    private companion object {
        private const val ENDPOINT_KEY = "com.valvilio.tech.mobile.analytics.RATEndpoint"
    }
}
