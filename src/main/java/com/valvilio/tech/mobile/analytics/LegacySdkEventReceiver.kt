/*
 * Translates broadcasts from an older SDK, chosen by their intent action, into session-state
 * updates and tracked events. Login and logout actions first write flags and ids into the injected
 * storage and then track an event. The easyid action only updates storage. Discover actions copy
 * the optional prApp and prStoreUrl extras into parameters, and push actions need a tracking id
 * built by extractTrackingId. Actions that match no branch, and intents with a null action, are
 * ignored. Tracking only takes effect once the provider has installed AnalyticsManager.instance.
 */
package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.analytics.rat.ExternalInfoStore as UserSessionStore

import hashing.HashUtils

/**
 * A receiver for legacy SDK events.
 */
internal class LegacySdkEventReceiver(@JvmField val storage: UserSessionStore) : BroadcastReceiver() {

    @Suppress("ComplexMethod")
    override fun onReceive(context: Context?, intent: Intent) {
        // A null action returns at once instead of falling through the when with no match.
        when (intent.action ?: return) {
            "com.valvilio.esd.sdk.events.user.login" -> {
                // Storage is updated before the event is tracked, so the stored login state is
                // already set when the event is handed on.
                this.storage.edit {
                    putBoolean("isLoggedIn", true)
                    putString("loginMethod", intent.getStringExtra("loginMethod"))
                }
                Event("_rem_login", null).track()
            }
            "com.valvilio.esd.sdk.events.user.logout" -> {
                // Logout clears the login method, the broadcast user id and the stored easyId, and
                // records how the user logged out.
                this.storage.edit {
                    putBoolean("isLoggedIn", false)
                    putString("loginMethod", null)
                    putString("logoutMethod", intent.getStringExtra("logoutMethod"))
                    putString("broadcastedUserId", null)
                    putString("easyId", null)
                }
                Event("_rem_logout", null).track()
            }
            "com.valvilio.esd.sdk.events.user.easyid" -> {
                // A newly broadcast user id clears the stored easyId, so the two values never
                // disagree.
                this.storage.edit {
                    putString("broadcastedUserId", intent.getStringExtra("easyid"))
                    putString("easyId", null) // Clear stored easy_id
                }
            }
            "com.valvilio.esd.sdk.events.discover.visitpage" -> {
                Event("_rem_discover_discoverpage_visit", null).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpage" -> {
                // An extra that is present but holds a non-string value is stored as an empty
                // string, not left out.
                val param = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    param["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                if (intent.hasExtra("prStoreUrl")) {
                    param["prStoreUrl"]= intent.getStringExtra("prStoreUrl") ?: ""
                }
                Event("_rem_discover_discoverpage_redirect", param).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappage" -> {
                val param = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    param["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                Event("_rem_discover_discoverpage_tap", param).track()
            }
            "com.valvilio.esd.sdk.events.discover.visitpreview" -> {
                Event("_rem_discover_discoverpreview_visit", null).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappreview" -> {
                val param = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    param["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                Event("_rem_discover_discoverpreview_tap", param).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpreview" -> {
                val param = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    param["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                if (intent.hasExtra("prStoreUrl")) {
                    param["prStoreUrl"]= intent.getStringExtra("prStoreUrl") ?: ""
                }
                Event("_rem_discover_discoverpreview_redirect", param).track()
            }
            "com.valvilio.esd.sdk.events.discover.showmorepreview" -> {
                Event("_rem_discover_discoverpreview_showmore", null).track()
            }
            "com.valvilio.esd.sdk.events.push.received" -> {
                val param = hashMapOf<String, String>()
                // A push without any derivable tracking id returns early and tracks no event.
                param["tracking_id"] = extractTrackingId(intent) ?: return
                // The request id is added only when it is present and non-empty.
                if (intent.hasExtra("push_request_id") && !intent.getStringExtra("push_request_id").isNullOrEmpty()) {
                    param["push_request_id"] = intent.getStringExtra("push_request_id").toString()
                }
                Event("_rem_push_received", param).track()
            }
            "com.valvilio.esd.sdk.events.push.notify" -> {
                // A notify event is tracked only when a tracking id exists, and that id is its
                // only parameter.
                val param = extractTrackingId(intent)?.let { hashMapOf("tracking_id" to it) } ?: return
                Event("_rem_push_notify", param).track()
            }
        }
    }

    /**
     * Builds the push tracking id from the intent extras.
     */
    companion object {
        /**
         * The checks run in a fixed order: rid, then notification_id, then a hash of message, then
         * a hash of title. For example, an intent with rid "abc" gives "rid:abc" even if it also
         * has a message. A message extra that is present but not a string returns null and does
         * not fall through to title.
         */
        fun extractTrackingId(intent: Intent): String? = when {
            intent.hasExtra("rid") -> "rid:${intent.getStringExtra("rid")}"
            intent.hasExtra("notification_id") -> "nid:${intent.getStringExtra("notification_id")}"
            intent.hasExtra("message") -> intent.getStringExtra("message")?.let { HashUtils.hashValue(it) }?.let { "msg:$it" }
            else -> intent.getStringExtra("title")?.let { HashUtils.hashValue(it) }?.let { "msg:$it" }
        }
    }
}
