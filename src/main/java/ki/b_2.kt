/*
 * Serializable one-value holder that prints as its value; g_2 serializes to it.
 */
package ki

import java.io.Serializable

class b_2<T>(val t: T) : Serializable {
    override fun toString(): String = t.toString()
}
