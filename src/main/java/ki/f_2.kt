/*
 * Inline class around a single untyped value; a failure is stored as an a_2 wrapping its
 * Throwable, and the static a returns that Throwable, or null for any other value.
 */
package ki

import java.io.Serializable

inline class f_2<out T> @PublishedApi internal constructor(
    @PublishedApi internal val value: Any?
) : Serializable {

    companion object {
        @JvmStatic
        fun a(value: Any?): Throwable? = (value as? a_2)?.exception
    }

    class a_2(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is a_2 && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
