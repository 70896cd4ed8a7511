/*
 * Bundles unrelated callbacks behind one class, and each method branches on the type code fixed at
 * construction. The branches log errors, parse one JSON object field by field, test responses and
 * notices, and turn Cursor rows into a list or one joined byte array. Another branch emits a login
 * access token through an RxJava Single. Feature-flag changes register more handlers, set an SDK
 * flag, submit work, send a Graph request or start a repeating schedule. The class keeps no state
 * besides type; the run-once scheduling relies on an atomic flag and a class lock held outside it.
 */
package app.leaderboard.callbacks

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.text.TextUtils
import android.util.Base64
import android.util.JsonReader

import app.clicks.k0_2

import com.android.volley.VolleyError
import com.facebook.GraphRequest
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jp.co.valvilio.api.rae.engine.model.TokenResult
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse
import jp.co.valvilio.sdtd.user.AuthException

import org.json.JSONException

/* Several small callbacks in one class; [type] selects which behaviour runs. */
class MultiPurposeTask(val type: Int) : functions.ResultConsumer<Any?>, m.a_2<Any?, Any?>, app.clicks.FeatureFlags.FeatureFlagListener, s5.r_2.a_2<Any?, Any?>,
    rb.f_2.a_2<Context>, ha.a_2.a_3<Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.BiFunction<Any?, Any?, Any?>, p0.e<Any?>, io.reactivex.SingleOnSubscribe<Any?>, com.google.android.gms.tasks.OnFailureListener {

    /**
     * Types 0 to 2 discard the value; any other type casts it to Throwable and logs it, so a
     * non-Throwable value there throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (this.type) {
            // Results of these calls are ignored.
            0, 1, 2 -> {
            }
            3 -> timber.log.Timber.e(value as Throwable, "getScoreHandicap error")
            else -> timber.log.Timber.e(value as Throwable)
        }
    }

    /**
     * Returns true only when the string equals the set's back id; for example "B1" against a set
     * whose getBackId() is "B1" gives true. The result is logged at verbose level before it is
     * returned boxed as Any.
     */
    override fun apply(backId: Any, setIds: Any): Any {
        val equals = (backId as String) == (setIds as CombinationSetIds).getBackId()
        timber.log.Timber.v("BACK_MATCHED applied result:%b", equals)
        return equals
    }

    /**
     * The exception itself is ignored; only an info message is logged and nothing is retried here.
     */
    override fun onFailure(e: Exception) {
        timber.log.Timber.i("Location settings are not satisfied. Attempting to upgrade location settings ")
    }

    /**
     * Types 10 and 11 hand the whole read to ha.a_2. Any other type reads one JSON object into a
     * builder and returns what builder.a() produces.
     */
    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        when (this.type) {
            10 -> return ha.a_2.e(reader)
            11 -> return ha.a_2.b(reader)
            else -> {
                val builder = ga.o.a_2()
                reader.beginObject()
                // The loop ends at the object's closing brace; keys missing from the object leave
                // the builder fields as they were.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> builder.c = reader.nextString() ?: throw NullPointerException("Null name")
                        "size" -> builder.b = reader.nextLong()
                        "uuid" -> {
                            // The uuid arrives Base64-encoded without line wrapping, and the
                            // decoded bytes become a string in the charset given by ga.b0.a.
                            val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            builder.d = String(bytes, ga.b0.a)
                        }
                        "baseAddress" -> builder.a = reader.nextLong()
                        else -> reader.skipValue()
                    }
                }
                // endObject must follow the loop so the reader leaves this object and the caller
                // can continue with the enclosing JSON.
                reader.endObject()
                return builder.a()
            }
        }
    }

    /**
     * Returns the manifest's minimum SDK level as text, for example "21", or an empty string when
     * the context has no ApplicationInfo.
     */
    override fun e(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    /**
     * Succeeds with the access token; errors when the user is not logged in, when the token is
     * null or empty, or when authRequest throws VolleyError or AuthException.
     */
    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any?>) {
        val loginManager = login.LoginManager.instance
        when {
            loginManager.isLoggedIn() -> {
                try {
                    // The provider name is fixed, and the returned value is cast to TokenResult,
                    // so any other result type throws ClassCastException.
                    val result = loginManager.getLoginService().authRequest<Any>("my-auth-provider").value as TokenResult
                    val accessToken = result.getAccessToken()

                    when {
                        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches
                        // onSuccess.
                        TextUtils.isEmpty(accessToken) -> emitter.onError(Throwable("getAuthTokenRx token from SDK is empty"))
                        else -> emitter.onSuccess(accessToken)
                    }
                }
                catch (e: VolleyError) {
                    // Both catch blocks log the same message and forward the original exception
                    // unchanged; other exception types are not caught here.
                    timber.log.Timber.e(e, "getAuthTokenRx SDK authRequest failure")
                    emitter.onError(e)
                }
                catch (e: AuthException) {
                    timber.log.Timber.e(e, "getAuthTokenRx SDK authRequest failure")
                    emitter.onError(e)
                }
            }
            else -> {
                emitter.onError(Throwable("getAuthTokenRx User Not Logged In"))
            }
        }
    }

    /**
     * Each type expects a different value shape and a wrong one throws ClassCastException; for
     * type 13 the Boolean value is itself the answer.
     */
    override fun test(listener: Any): Boolean = when(this.type) {
        13 -> listener as Boolean
        14 -> (listener as com.google.firebase.perf.util.Optional<*>).isAvailable()
        15 -> (listener as CoursesPlayedWithYearsResponse).isStatus()
        16 -> {
            val response = listener as ClubsResponse
            // Short-circuit && checks status, then the club, then its list, so getClubList() is
            // reached only when getClub() is non-null.
            response.status && response.getClub() != null && response.getClub().getClubList() != null
        }
        17 -> {
            val result = listener as com.google.firebase.perf.util.Optional<*>
            // get() runs only after isAvailable() is true, and the unwrapped value must be a
            // StatsResponse.
            result.isAvailable() && (result.get() as StatsResponse).getStatus()
        }
        else-> {
            // A null notice gives false. Expiry is checked before unread, so an expired unread
            // notice gives false and only an unexpired unread one passes.
            val disPlayNotice = (listener as DisplayNotice?) ?: return false
            when {
                disPlayNotice.isExpired() -> false
                disPlayNotice.isUnread() -> true
                else -> false
            }
        }
    }

    /**
     * Every branch acts only when z is true, so a false value changes nothing.
     */
    override fun onEnabledChanged(z: Boolean) {
        when(this.type) {
            1 -> {
                if (z && app.callbacks.FeatureGate.isEnabled()) {
                    // The three report handlers are registered only when the flag is true and
                    // FeatureGate.isEnabled() allows it.
                    app.clicks.FeatureFlags.checkFeature(app.clicks.FeatureFlags.Feature.CrashReport, k3.n_2(4))
                    app.clicks.FeatureFlags.checkFeature(app.clicks.FeatureFlags.Feature.ErrorReport, k3.o(4))
                    // The instance built with type 6 lands in this method's else branch when that
                    // feature reports enabled.
                    app.clicks.FeatureFlags.checkFeature(app.clicks.FeatureFlags.Feature.AnrReport, MultiPurposeTask(6))
                }
            }
            2 -> {
                if (z) {
                    // This sets a global Facebook SDK field, so it affects the whole process, not
                    // this instance.
                    com.facebook.FacebookSdk.bypassAppSwitch = true
                }
            }
            4 -> {
                if (z) {
                    // The task is built and submitted only while CrashShieldHandler does not mark
                    // u3.c_2 as crashing; a Throwable while building it is handed to
                    // handleThrowable for that class.
                    if (!CrashShieldHandler.isObjectCrashing(u3.c_2::class.java)) {
                        try {
                            val task = l3.g_2(2)
                            try {
                                com.facebook.FacebookSdk.getExecutor().execute(task)
                            } catch (e: Exception) {
                                // A rejected task is simply not run.
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, u3.c_2::class.java)
                        }
                    }
                }
            }
            5 -> {
                if (z) {
                    val tag = n3.d_2.b
                    try {
                        val callback = n3.c_2(0)
                        // The path is the settings endpoint followed directly by the application
                        // id; the request is logged before executeAsync sends it with the given
                        // callback.
                        val request = GraphRequest(null, "/cloudbridge_settings" + com.facebook.FacebookSdk.getApplicationId(), null, com.facebook.HttpMethod.GET, callback)
                        k0_2.a_2.b(com.facebook.LoggingBehavior.APP_EVENTS, tag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        // Only JSONException is caught here, and it is logged with its stack trace
                        // under the same tag.
                        k0_2.a_2.b(com.facebook.LoggingBehavior.APP_EVENTS, tag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", android.util.Log.getStackTraceString(e))
                    }
                }
            }
            else -> {
                if (z) {
                    val lock = e4.c_2::class.java
                    // Locking on the class object keeps concurrent enable callbacks from racing
                    // through the check, even across separate instances.
                    synchronized(lock) {
                        if (!CrashShieldHandler.isObjectCrashing(lock)) {
                            try {
                                // Only the first call starts the scheduled check.
                                if (!e4.c_2.a.getAndSet(true)) {
                                    if (app.callbacks.FeatureGate.isEnabled()) {
                                        e4.c_2.a()
                                    }
                                    if (!CrashShieldHandler.isObjectCrashing(e4.a_2::class.java)) {
                                        try {
                                            // The runnable starts with no initial delay and then
                                            // repeats every 500 milliseconds on that executor.
                                            e4.a_2.b.scheduleAtFixedRate(e4.a_2.d, 0L, 500, TimeUnit.MILLISECONDS)
                                        } catch (e: Throwable) {
                                            CrashShieldHandler.handleThrowable(e, e4.a_2::class.java)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any Throwable from the guarded block is reported against the
                                // locked class rather than thrown to the flag caller.
                                CrashShieldHandler.handleThrowable(e, lock)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches take a Cursor and read it from its current position to the last row.
     */
    override fun apply(value: Any?): Any? {
        when(this.type) {
            7 -> {
                val cursor = value as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    // Columns 1 to 3 are read by index, so the query must return them in this
                    // order; column 0 is not read.
                    val builder = l5.s_2.a()
                    builder.b(cursor.getString(1))
                    builder.c(v5.a_2.b(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null column 3 leaves builder.b null instead of being decoded.
                    builder.b = if (string == null) null else Base64.decode(string, Base64.DEFAULT)
                    list.add(builder.a())
                }
                return list
            }
            else -> {
                // Joins the blobs of all rows into one array.
                val cursor = value as Cursor
                val list = ArrayList<ByteArray>()
                // The first pass collects blobs and sums their sizes so the result is allocated
                // once; for example, blobs of 3 and 5 bytes give an 8-byte array with the second
                // copied at offset 3.
                var totalLength = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    list.add(blob)
                    totalLength += blob.size
                }
                // A cursor with no rows gives a zero-length array.
                val bytes = ByteArray(totalLength)
                var offset = 0
                for (index in 0 until list.size) {
                    val part = list[index]
                    System.arraycopy(part, 0, bytes, offset, part.size)
                    offset += part.size
                }
                return bytes
            }
        }
    }
}
