package rat.functional

import function.Function1Callback

interface Transformer<T, R> : Sink<R>, Function1Callback<T, R> {
    fun run()
}
