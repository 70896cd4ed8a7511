/*
 * Lets a callback-style task deliver its result into a channel-backed flow.
 */
package deferred

import kotlinx.coroutines.channels.ProducerScope

/**
 * Hands the outcome of a Play services task to the flow being produced: [setResult] emits a
 * value, [finish] ends the flow (with [cause] as its failure, or normally for null).
 */
class TaskCompletionSource<T>(private val scope: ProducerScope<T>) {
    fun setResult(value: T) {
        // trySend does not suspend: a value sent to a full or closed channel is dropped instead of
        // blocking the caller.
        scope.trySend(value)
    }

    fun finish(cause: Throwable?) {
        // Closing with a cause makes the collector of the flow throw that cause.
        scope.close(cause)
    }
}
