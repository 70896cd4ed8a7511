/*
 * Supplies kotlin.random.Random through one java.util.Random per thread, so threads do not share a
 * seed. Members not overridden come from Random's defaults built on nextBits.
 */
package app.delegate

/**
 * Random numbers from one java.util.Random per thread, for platforms whose ThreadLocalRandom
 * cannot be used.
 */
class LegacyDelegate : Delegate() {
    /**
     * initialValue runs the first time each thread calls get, giving that thread its own
     * generator.
     */
    private val perThread = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    /**
     * The shift keeps the top bitCount bits. The mask (-bitCount shr 31) is all ones for a
     * positive count and 0 for zero, so nextBits(0) gives 0 even though a 32-bit shift leaves the
     * value unchanged.
     */
    override fun nextBits(bitCount: Int): Int =
        (perThread.get().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = perThread.get().nextInt()

    override fun nextLong(): Long = perThread.get().nextLong()

    override fun nextDouble(): Double = perThread.get().nextDouble()
}
