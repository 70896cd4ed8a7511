/*
 * Error is typed with Nothing, so because of the out variance it fits a Resource of any T.
 */
package app.resource

/**
 * The outcome of a request: Success with its data, or Error with what went wrong.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: Throwable) : Resource<Nothing>()
}
