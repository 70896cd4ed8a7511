/*
 * Supplies kotlin.random.Random straight from ThreadLocalRandom.current(). Each call reaches the
 * calling thread's own generator, so nothing is stored in the instance.
 */
package app.delegate.modern

import app.delegate.Delegate
import java.util.concurrent.ThreadLocalRandom

/**
 * Random numbers from the platform's ThreadLocalRandom.
 */
class ModernDelegate : Delegate() {
    /**
     * The top bitCount bits are kept; the mask makes a count of 0 give 0, as in LegacyDelegate.
     */
    override fun nextBits(bitCount: Int): Int =
        (ThreadLocalRandom.current().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()

    /**
     * ThreadLocalRandom rejects a bound of zero or less with IllegalArgumentException.
     */
    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(until)

    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble()
}
