/*
 * Solves a proof-of-work challenge: find a 16-byte ASCII string that begins with the nonce and
 * whose MurmurHash3, seeded with the session id, has its top 16 bits equal to the complexity.
 * solve refills the bytes after the nonce from a pseudo-random sequence, then hashes and compares
 * until a match or the deadline. It returns the string with timing stats, or throws
 * TimeoutStatsException with the attempt count.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import static java.nio.charset.Charset.forName;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import lombok.Data;

public final class ProofOfWork {
    public static final byte[] ALPHABET = {};

    @Data
    public static final class Result {
        public final long elapsedMillis;
        public final long attemptsPerSecond;
        public final String guess;

        public Result(final String guess, final long elapsedMillis, final long attemptsPerSecond) {
            this.elapsedMillis = elapsedMillis;
            this.attemptsPerSecond = attemptsPerSecond;
            this.guess = guess;
        }
    }

    @SuppressFBWarnings(
            value = {"PREDICTABLE_RANDOM", "DMI_RANDOM_USED_ONLY_ONCE"},
            justification = "Using Random() for non-cryptographic purpose"
    )
    public static Result solve(final String nonce, final String complexityHex, final long sessionId,
            final TimeUnit timeout) throws TimeoutStatsException {
        // The deadline is five of the given unit; SECONDS gives 5,000,000,000 ns.
        final long start = System.nanoTime(), maxTimeout = NANOSECONDS.convert(5, timeout);

        final byte[] arrayBytes = nonce.getBytes(forName("US-ASCII"));
        final int arrayBytesLength = arrayBytes.length;
        final byte[] array = new byte[16];
        // The nonce must fit in 16 ASCII bytes or arraycopy throws; only the positions after it
        // change between attempts.
        System.arraycopy(arrayBytes, 0, array, 0, arrayBytesLength);

        // Parsed as hex, so "ff" is 255; values above 0xFFFF can never match the 16-bit hash value
        // and always time out.
        final long complexity = Long.valueOf(complexityHex, 16);
        long guess = new Random().nextLong(), attempts = 0;
        while (System.nanoTime() - start < maxTimeout) {
            attempts += 1;

            // Populate the rest of the array
            for (int i = arrayBytesLength; i < 16; i++) {
                // One step of java.util.Random's 48-bit linear congruential generator; the state
                // carries over between attempts rather than being reseeded.
                guess = guess * 0x5DEECE66DL + 0xBL & ((1L << 48) - 1);
                // The top 6 bits of the 48-bit state give an index from 0 to 63.
                array[i] = ALPHABET[(int) (guess >>> 42)];
            }

            // MurmurHash3 x64 128-bit of the 16-byte array, seeded with sessionId
            long len = 16, h1 = sessionId, h2 = sessionId;
            {
                long k1 = 0, k2 = 0;

                // The 16 bytes are one hash block: bytes 0-7 form little-endian k1, and bytes 8-15
                // form k2.
                k1 |= ((long) array[7] & 255) << 56;
                k1 |= ((long) array[6] & 255) << 48;
                k1 |= ((long) array[5] & 255) << 40;
                k1 |= ((long) array[4] & 255) << 32;
                k1 |= ((long) array[3] & 255) << 24;
                k1 |= ((long) array[2] & 255) << 16;
                k1 |= ((long) array[1] & 255) << 8;
                k1 |= (long) array[0] & 255;

                k1 *= 0x87C37B91114253D5L;
                k1 = Long.rotateLeft(k1, 31);
                k1 *= 0x4CF5AD432745937FL;
                h1 ^= k1;

                h1 = Long.rotateLeft(h1, 27);
                h1 += h2;
                h1 = h1 * 5 + 0x52dce729;

                k2 |= ((long) array[15] & 255) << 56;
                k2 |= ((long) array[14] & 255) << 48;
                k2 |= ((long) array[13] & 255) << 40;
                k2 |= ((long) array[12] & 255) << 32;
                k2 |= ((long) array[11] & 255) << 24;
                k2 |= ((long) array[10] & 255) << 16;
                k2 |= ((long) array[9] & 255) << 8;
                k2 |= (long) array[8] & 255;

                k2 *= 0x4CF5AD432745937FL;
                k2 = Long.rotateLeft(k2, 33);
                k2 *= 0x87C37B91114253D5L;
                h2 ^= k2;

                h2 = Long.rotateLeft(h2, 31);
                h2 += h1;
                h2 = h2 * 5 + 0x38495ab5;
            }

            h1 ^= len;
            h2 ^= len;

            h1 += h2;
            h2 += h1;

            h1 ^= h1 >>> 33;
            h1 *= 0xff51afd7ed558ccdL;
            h1 ^= h1 >>> 33;
            h1 *= 0xc4ceb9fe1a85ec53L;

            h2 ^= h2 >>> 33;
            h2 *= 0xff51afd7ed558ccdL;
            h2 ^= h2 >>> 33;
            h2 *= 0xc4ceb9fe1a85ec53L;

            // Finishes each half's fmix with the last xor-shift, adds the halves as MurmurHash3's
            // final h1 += h2 does, and keeps the top 16 bits, a value from 0 to 65535.
            if (complexity == (h1 ^ h1 >>> 33) + (h2 ^ h2 >>> 33) >>> 48) {
                final long elapsedNanos = System.nanoTime() - start;

                // Rate example: 120,000 attempts in 400,000,000 ns give 120,000 * 1,000,000,000 /
                // 400,000,000 = 300,000 per second.
                return new Result(
                        new String(array, forName("US-ASCII")),
                        NANOSECONDS.toMillis(elapsedNanos),
                        attempts * SECONDS.toNanos(1) / elapsedNanos
                );
            }
        }

        throw new TimeoutStatsException(attempts);
    }
}
