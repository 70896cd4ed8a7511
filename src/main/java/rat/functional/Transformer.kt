/*
 * Combines a Sink of results with a one-argument Kotlin function and adds a parameterless run
 * method.
 */
package rat.functional

import kotlin.jvm.functions.Function1 as Function1Callback

interface Transformer<T, R> : Sink<R>, Function1Callback<T, R> {
    fun run()
}
