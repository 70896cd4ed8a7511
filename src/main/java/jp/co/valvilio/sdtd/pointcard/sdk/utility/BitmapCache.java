/*
 * Volley image cache in memory, keyed by URL, with least-recently-used eviction once the total
 * byte size passes the budget.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of the point card images, limited to an eighth of the heap by bitmap size.
 */
public final class BitmapCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Sizes are counted in bytes, to match the budget. A 1000x500 ARGB_8888 bitmap
                    // counts 2,000,000.
                    return value.getByteCount();
                }
            };

    @Override
    public Bitmap getBitmap(String url) {
        // Null on a miss, which tells the ImageLoader to fetch the image from the network.
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
