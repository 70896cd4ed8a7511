/*
 * One plain Object in z, made a static field by @JvmField; only an identity check can match it.
 */
package ki

/**
 * The marker a lazy value (g_2) holds until its initializer has run.
 */
internal object u_2 {
    @JvmField
    val z: Any = Any()
}
