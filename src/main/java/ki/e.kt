/*
 * Serializable pair of two values with structural equality and hashing, where either value may be
 * null, printed as (t, u).
 */
package ki

import java.io.Serializable

class e<A, B>(val t: A, val u: B) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is e<*, *>) return false

        if (t != other.t) return false
        if (u != other.u) return false

        return true
    }

    override fun hashCode(): Int {
        var result = t?.hashCode() ?: 0
        result = 31 * result + (u?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "($t, $u)"
    }

}
