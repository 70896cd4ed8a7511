/*
 * Completion listener that finishes a suspended coroutine from a Play services Task: failure
 * resumes it with the exception, cancellation cancels it, and otherwise it resumes with the
 * result.
 */
package app.task

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class TaskResumer<TResult> (private val continuation: CancellableContinuation<Any?>):
    OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        task.exception?.let {
            continuation.resumeWithException(it)
        } ?: if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }
}
