/*
 * Three-part version number with each part limited to 0..255, packed into one int w that drives
 * ordering, equality and hashing.
 */
package ki

class c_2 private constructor(val t: Int, val u: Int, val v: Int) : Comparable<c_2> {
    val w = code(t, u, v)

    init {
        require(t in 0..255 && u in 0..255 && v in 0..255) {
            "Version components are out of range: ${t}.${u}.${v}"
        }
    }

    constructor() : this(1, 8, 10)

    override fun compareTo(other: c_2) = w - other.w

    override fun equals(other: Any?): Boolean {
        return this === other || other is c_2 && w == other.w
    }

    override fun hashCode(): Int {
        return w
    }

    override fun toString(): String {
        return "$t.$u.$v"
    }

    companion object {
        val x = c_2()

        /**
         * Each part takes eight bits: code(1, 8, 10) = 65536 + 2048 + 10 = 67594. Because w stays
         * below 2^24, compareTo's subtraction cannot overflow.
         */
        private fun code(major: Int, minor: Int, patch: Int): Int {
            return (major and 0xff shl 16) or (minor and 0xff shl 8) or (patch and 0xff)
        }
    }
}
