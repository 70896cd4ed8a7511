/*
 * Android creates this provider before Application.onCreate runs, which makes it the startup hook
 * that configures the push SDK. It reads the client id, client secret and sender id from manifest
 * metadata, and falls back to default domains when those entries are empty. It stops startup with
 * IllegalStateException when any required value is missing. It then stores a PushManagerImpl in
 * PushManager.j, which getInstance returns, and registers activity lifecycle callbacks. All data
 * methods are no-ops.
 */
package com.valvilio.tech.mobile.push

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import app.push.NotificationLaunchTracker as LifecycleTracker
import app.push.TaskExecutor as ManifestUtils
import app.push.PushHost
import app.push.PushManagerImpl
import app.push.PushLogger as TagLogger

/**
 * Initializes [PushManager] before the application's [Application.onCreate] method is
 * called. This is where the instance is retrieved.
 */
internal class PushInitContentProvider : ContentProvider() {
    // Callback handed to the push manager; not set by default
    internal val callback: PushHost? = null

    override fun onCreate(): Boolean {
        // Without a context, the credentials cannot be read from the manifest, so startup fails
        // here.
        val localContext: Context =
            context ?: throw IllegalStateException(
                "No application context found. PNP credentials cannot be retrieved!"
            )

        // Obtain PNP credentials from the manifest + check
        val gcmSenderId = ManifestUtils.getMetaDataString(localContext, "com.valvilio.tech.mobile.push.GcmSenderId")
        val pnpClientId = ManifestUtils.getMetaDataString(localContext, "com.valvilio.tech.mobile.push.PnpClientId")
        val pnpClientSecret = ManifestUtils.getMetaDataString(localContext, "com.valvilio.tech.mobile.push.PnpClientSecret")
        // An empty or absent domain entry uses the built-in default, so only the three credential
        // entries are required.
        val raeDomain = ManifestUtils.getMetaDataString(localContext, "com.valvilio.tech.mobile.push.RaeDomain").let {
            if (TextUtils.isEmpty(it)) "https://app.example" else it
        }
        val apicDomain = ManifestUtils.getMetaDataString(localContext, "com.valvilio.tech.mobile.push.ApicDomain").let {
            if (TextUtils.isEmpty(it)) "https://gateway-api.example" else it
        }

        // The client id and secret are checked before the sender id. If both checks fail, only the
        // credentials message is reported.
        if (TextUtils.isEmpty(pnpClientId) || TextUtils.isEmpty(pnpClientSecret)) {
            throw IllegalStateException("PNP credentials are invalid. Maybe you forgot to set com.valvilio.tech.mobile.push.PnpClientId and/or com.valvilio.tech.mobile.push.PnpClientSecret in your manifest as metadata?")
        } else if (TextUtils.isEmpty(gcmSenderId)) {
            throw IllegalStateException("The GCM Sender ID is not set. Maybe you forgot to set com.valvilio.tech.mobile.push.GcmSenderId in your manifest as metadata?")
        }

        // The logging flag is set before PushManagerImpl is built, so debug output covers the
        // manager's construction.
        TagLogger.debug = ManifestUtils.isDebugEnabled(localContext)

        // Initialize PushManager with acquired PNP credentials
        if (pnpClientId != null && pnpClientSecret != null && raeDomain != null &&
            gcmSenderId != null && apicDomain != null
        ) {
            // The checks above already reject null, since TextUtils.isEmpty treats null as empty.
            // This null test only lets Kotlin treat the values as non-null. callback is always
            // null here.
            PushManager.j = PushManagerImpl(
                context = localContext,
                clientId = pnpClientId,
                clientSecret = pnpClientSecret,
                pnpDomain = raeDomain,
                senderId = gcmSenderId,
                apicDomain = apicDomain,
                deviceChecker = callback
            )
        }

        val appContext = localContext.applicationContext
        // The cast requires the application context to be an Application. The callbacks stay
        // registered for the life of the process.
        LifecycleTracker().apply {
            (appContext as Application).registerActivityLifecycleCallbacks(this.getCallbacks())
        }

        return false
    }

    /**
     * This provider serves no data. Queries return null, and insert, delete and update change
     * nothing.
     */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? = null

    // This provider offers no MIME type
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0
}
