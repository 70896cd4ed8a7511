/*
 * Adapter that runs a FutureTask synchronously and then moves its outcome onto the Handler's
 * thread.
 */
package tasks

import android.os.Handler
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * Runs [task] on the calling thread, then posts its result to [onSuccess] or its failure to
 * [onError] through [handler].
 */
class CallbackRunnable<T>(
    private val task: FutureTask<T>,
    private val onSuccess: (T) -> Unit,
    private val handler: Handler,
    private val onError: (Exception) -> Unit
) : Runnable {
    override fun run() {
        task.run()
        try {
            // get returns at once, because run has already finished the task.
            val result = task.get()
            handler.post { onSuccess(result) }
        } catch (e: ExecutionException) {
            val cause = e.cause
            // An Error thrown by the task is not an Exception, so the ExecutionException wrapper
            // itself is reported.
            val error = if (cause is Exception) cause else e
            handler.post { onError(error) }
        } catch (e: Exception) {
            handler.post { onError(e) }
        }
    }
}
