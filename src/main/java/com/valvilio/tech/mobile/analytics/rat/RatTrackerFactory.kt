/*
 * Builds the app's analytics event handler from the application's manifest meta-data. It reads the
 * endpoint, the primary account and application ids, and an optional JSON list of extra accounts.
 * It then joins a local event database, a worker pool and an API client into a sink and wraps them
 * in an EventBuffer. Missing or malformed values fall back to defaults, so creating the handler
 * does not fail.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import app.analytics.rat.AnalyticsDatabaseHelper
import app.analytics.rat.AppInfoUtils
import app.analytics.rat.EventDatabase
import app.analytics.rat.EventHandler
import app.analytics.rat.EventSinkFactory
import app.analytics.rat.HandlerFactory
import app.analytics.rat.RatApiClient
import app.telemetry.EventBuffer
import app.telemetry.RatTrackerFactoryHolder
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.concurrent.Executors

/**
 * Creates the RAT tracker from the app's meta-data: the endpoint, the RAT account and application
 * ids, and optionally a JSON list of accounts that get a copy of every event.
 */
internal class RatTrackerFactory : HandlerFactory {
    /**
     * A RAT account; events named in [excludedEvents] are not copied to it.
     */
    data class Account(
        val accountId: Int,
        val applicationId: Int,
        val excludedEvents: Set<String> = emptySet()
    )

    override fun createHandler(context: Context): EventHandler {
        val metaData = AppInfoUtils.getApplicationInfo(context).metaData
        /**
         * A missing meta-data bundle and a blank value both fall back to the rat_endpoint string
         * resource.
         */
        var endpoint = metaData?.getString(ENDPOINT_KEY, "") ?: ""
        if (endpoint.isEmpty()) {
            endpoint = context.getString(jp.co.valvilio.golf.playersapp.R.string.rat_endpoint)
        }
        /**
         * A missing key gives 0 for that id.
         */
        val primary = Account(metaData?.getInt(ACCOUNT_KEY, 0) ?: 0, metaData?.getInt(APPLICATION_KEY, 0) ?: 0)
        val duplicates: ArrayList<Account> = try {
            // With no key the list is empty; Gson reads the JSON as a list of Account, using the
            // type from RatTrackerFactoryHolder.
            metaData?.getString(DUPLICATE_ACCOUNTS_KEY)
                ?.let { Gson().fromJson<ArrayList<Account>>(it, RatTrackerFactoryHolder().type) }
                ?: arrayListOf()
        } catch (e: JsonParseException) {
            // Malformed JSON also gives an empty list, which drops the extra accounts but still
            // builds the handler.
            arrayListOf()
        }
        /**
         * Events are stored in the database named DATABASE_NAME and handled on a fixed pool of
         * MAX_NUMBER_OF_THREADS threads.
         */
        val sink = EventSinkFactory(
            EventDatabase(context, DATABASE_NAME),
            Executors.newFixedThreadPool(AnalyticsDatabaseHelper.MAX_NUMBER_OF_THREADS),
            RatApiClient(endpoint, -1, false),
            context
        )
        /**
         * The same resolved endpoint goes both into the config and into the API client.
         */
        return EventBuffer(context, EventBuffer.RatConfig(endpoint, primary, duplicates), sink)
    }

    private companion object {
        const val ENDPOINT_KEY = "com.valvilio.tech.mobile.analytics.RATEndpoint"
        const val ACCOUNT_KEY = "com.valvilio.tech.mobile.analytics.RATAccountId"
        const val APPLICATION_KEY = "com.valvilio.tech.mobile.analytics.RATAppId"
        const val DUPLICATE_ACCOUNTS_KEY = "com.valvilio.tech.mobile.analytics.RATDuplicateAccounts"
        const val DATABASE_NAME = "database_rat_events"
    }
}
