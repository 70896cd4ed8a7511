/*
 * Reads up to the first 36 bytes of an app-private file and counts whole days between two dates.
 */
package app.telemetry

import android.content.Context
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

object FileUtils {
    private const val MAX_HEADER_SIZE_BYTES = 36

    internal val logger = RatLogger()

    @Throws(IOException::class)
    fun readFileHeader(context: Context, fileName: String): ByteArray {
        return context.openFileInput(fileName).use {
            // available() may be smaller than the cap; a 10-byte file gives a 10-byte array.
            val byteArray = ByteArray(minOf(it.available(), MAX_HEADER_SIZE_BYTES))
            val bytesRead = it.read(byteArray, 0, byteArray.size)
            // An empty file gives a zero-length array, read returns 0, and this throws.
            if (bytesRead == 0) throw IOException("zero bytes read")
            byteArray
        }
    }
    fun daysBetween(startDate: Date, endDate: Date): Long {
        // toDays truncates: a 47-hour gap gives 1, and an end before the start gives a negative
        // count.
        val timeDiff = endDate.time - startDate.time
        return TimeUnit.MILLISECONDS.toDays(timeDiff)
    }
}
