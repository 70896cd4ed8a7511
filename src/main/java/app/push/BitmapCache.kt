package app.push

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Thread-safe LRU cache for bitmaps, limited by their byte count.
 *
 * */
internal object BitmapCache {
    val bitmapCache = BitmapLruCache()

    /**
     * The limit is 100 MiB (104,857,600 bytes), because sizeOf counts each bitmap's byte count
     * rather than entries.
     */
    internal class BitmapLruCache : LruCache<String, Bitmap>(100 * 1024 * 1024) {
        override fun sizeOf(key: String?, value: Bitmap): Int {
            return value.byteCount
        }
    }
}
