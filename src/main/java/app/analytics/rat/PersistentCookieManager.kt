package app.analytics.rat

import android.content.Context
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * Cookie handler of the analytics SDK whose cookies (the RAT Rp cookie among them) outlive the
 * process.
 */
class PersistentCookieManager(url: String, context: Context) :
    CookieManager(RpCookieStore(context, url), CookiePolicy.ACCEPT_ALL)
