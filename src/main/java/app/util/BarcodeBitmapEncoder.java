/*
 * Renders text as a barcode Bitmap with ZXing. It chooses an optional character-set hint and asks
 * MultiFormatWriter for a margin-free bit matrix in the requested format and size. It then copies
 * each module of the matrix into an ARGB_8888 bitmap. Null contents, or input that the writer
 * rejects with IllegalArgumentException, produce null. WriterException goes to the caller.
 */
package app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class BarcodeBitmapEncoder {
   public static Bitmap encode(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) throws WriterException {
      if (contents == null) {
         return null;
      } else {
         Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
         String encoding = null;

         // Only switch to UTF-8 when the text has characters outside ISO-8859-1
         int i;
         for(i = 0; i < contents.length(); ++i) {
            if (contents.charAt(i) > 255) {
               // For example, "ABC" or "é" (code 233) set no hint, so the writer's default
               // character set applies, while any character above 255 adds the UTF-8 hint.
               encoding = "UTF-8";
               break;
            }
         }

         if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
         }

         // With a zero margin the writer adds no blank border around the code.
         hints.put(EncodeHintType.MARGIN, 0);
         MultiFormatWriter writer = new MultiFormatWriter();

         BitMatrix result;
         try {
            result = writer.encode(contents, format, desiredWidth, desiredHeight, hints);
         } catch (IllegalArgumentException e) {
            return null;
         }

         // The size is read from the matrix rather than taken from the requested width and height,
         // because the writer can return different dimensions.
         int width = result.getWidth();
         int height = result.getHeight();
         int[] pixels = new int[width * height];

         // Black for set modules, white for the rest
         for(int y = 0; y < height; ++y) {
            // Rows are laid out one after another, so module (x, y) goes to y*width+x, which
            // matches the stride of width given to setPixels.
            int offset = y * width;

            for(int x = 0; x < width; ++x) {
               pixels[offset + x] = result.get(x, y) ? -16777216 : -1;
            }
         }

         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
         return bitmap;
      }
   }
}
