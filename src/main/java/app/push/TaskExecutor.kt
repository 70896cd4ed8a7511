/*
 * Holds process-wide helpers: a single-thread executor for background work, and readers of
 * manifest meta-data. submitTask wraps a Callable in a FutureTask and passes it to
 * CallbackRunnable together with the callbacks and a main-looper Handler. The runnable is then run
 * on the executor, so tasks execute one at a time in submission order. isDebugEnabled and
 * getMetaDataString read the same meta-data bundle and choose the PackageManager overload by API
 * level.
 */
package app.push

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Build
import android.os.Handler
import android.os.Looper
import tasks.CallbackRunnable
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * Executes submitted tasks on a single background thread:
 * - submits the tasks to be executed.
 * - tasks are executed concurrently to main thread.
 */
internal object TaskExecutor {
    /**
     * One worker thread for the life of the process, so a long task delays every task queued after
     * it.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Sends the tasks to be executed concurrently with main thread.
     */
    fun <T> submitTask(
        callable: Callable<T>,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit
    ): FutureTask<T> {
        val task: FutureTask<T> = FutureTask<T>(callable)
        // A Handler on the main looper lets code on the worker thread post work to the main
        // thread.
        val handler = Handler(Looper.getMainLooper())
        val runnable = CallbackRunnable(task, onSuccess, handler, onError)
        executor.submit(runnable)
        // The returned FutureTask is the same object CallbackRunnable receives, so the caller can
        // cancel it or wait on its result.
        return task
    }

    /**
     * Debug mode flag boolean to check debugging is enabled.
     */
    fun isDebugEnabled(context: Context): Boolean {
        var isDebugable = false
        try {
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                context.packageManager.getApplicationInfo(context.packageName, flags).metaData
            } else {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            }
            if (bundle != null) {
                // getBoolean gives false when the key is missing or not a boolean, so debugging is
                // off unless it is declared true.
                isDebugable = bundle.getBoolean("com.valvilio.tech.mobile.push.Debug")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            /* no-ops */
        }
        return isDebugable
    }

    /**
     * Reads a string meta-data value with surrounding whitespace trimmed, or null if absent.
     */
    fun getMetaDataString(context: Context, key : String) : String? {
        var metaDataValue: String? = null
        try {
            val bundle: Bundle? =
                if (Build.VERSION.SDK_INT >= 33) {
                    val packageManager = context.packageManager;
                    val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong());
                    val applicationInfo = packageManager.getApplicationInfo(context.packageName, flags);
                    applicationInfo.metaData;
                } else {
                    val applicationInfo = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    applicationInfo.metaData
                }
            if (bundle != null) {
                metaDataValue = bundle.getString(key)
                metaDataValue?.let {
                    // Drops leading and trailing characters with codes up to 32, e.g. " key"
                    // followed by a newline becomes "key". A value made only of such characters
                    // becomes empty, not null.
                    metaDataValue =  it.trim { c -> c.code <= 32 }
                }
            }
        } catch (nne: PackageManager.NameNotFoundException) {
            /**
             * No-ops
             */
        }
        // Null when there is no meta-data, when the key is absent or not a string, or when the
        // package is not found.
        return metaDataValue
    }
}
