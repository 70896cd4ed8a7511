/*
 * Contract for turning contents into a BitMatrix of a given barcode format and size; BarcodeWriter
 * implements it.
 */
package barcode;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface Encoder {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, EnumMap hints)
            throws WriterException;
}
