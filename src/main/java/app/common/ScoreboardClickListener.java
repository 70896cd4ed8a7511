/*
 * Decodes a photo file in two steps. A bounds-only pass reads its size, then a subsampled decode
 * and, if needed, an exact scale bring the shorter side down to the limit.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads a photo from its file scaled down so that its shorter side is at most the given number of
 * pixels; a smaller photo keeps its size. The result is in photoBitmap.
 */
public final class ScoreboardClickListener {
    public final Bitmap photoBitmap;

    public ScoreboardClickListener(File file, int shorterMaxPixel) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // With inJustDecodeBounds, no pixels are loaded; only outWidth and outHeight are filled.
        int shorter = Math.min(bounds.outWidth, bounds.outHeight);
        // Decodes at the largest power-of-two reduction that still leaves the shorter side at
        // least shorterMaxPixel, then scales the rest of the way.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // For example, with a 4000x3000 photo and a limit of 1080, 3000 / 2 = 1500 is at least
        // 1080, so the sample size becomes 2. The check 3000 / 4 = 750 then stops the loop, and
        // decoding gives 2000x1500.
        while (shorter / (opts.inSampleSize * 2) >= shorterMaxPixel) {
            opts.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, opts);
        if (decoded == null) {
            throw new IllegalArgumentException("Cannot decode " + path);
        }
        int decodedShorter = Math.min(decoded.getWidth(), decoded.getHeight());
        if (decodedShorter <= shorterMaxPixel) {
            photoBitmap = decoded;
            return;
        }
        // Continuing the example, 1080 / 1500 = 0.72 scales 2000x1500 to 1440x1080; Math.max keeps
        // each side at least 1 pixel.
        float scale = (float) shorterMaxPixel / decodedShorter;
        int width = Math.max(1, Math.round(decoded.getWidth() * scale));
        int height = Math.max(1, Math.round(decoded.getHeight() * scale));
        photoBitmap = Bitmap.createScaledBitmap(decoded, width, height, true);
        // createScaledBitmap can return its input unchanged, and that bitmap is photoBitmap, so it
        // is recycled only when a new one was made.
        if (photoBitmap != decoded) {
            decoded.recycle();
        }
    }
}
