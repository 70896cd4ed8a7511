/*
 * Thread-safe lazy value: a() runs the initializer once under a lock on the instance, using
 * double-checked reads of the volatile field u against u_2.z, then drops the initializer.
 * Serializing forces evaluation and writes a b_2 holding the result; toString does not force it.
 */
package ki

import java.io.Serializable

class g_2<T>(initializer: () -> T) : Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var u: Any? = u_2.z
    private val v = this

    private fun writeReplace(): Any = b_2(a())

    fun a(): T {
        val current = u
        if (current !== u_2.z) {
            @Suppress("UNCHECKED_CAST")
            return current as T
        }

        return synchronized(v) {
            val current2 = u
            if (current2 !== u_2.z) {
                @Suppress("UNCHECKED_CAST")
                current2 as T
            } else {
                val result = initializer!!()
                u = result
                initializer = null
                result
            }
        }
    }

    override fun toString(): String =
        if (u !== u_2.z) "${a()}" else "Lazy value not initialized yet."
}
