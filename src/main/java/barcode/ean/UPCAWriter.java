/*
 * Encodes UPC-A barcodes by handing a zero-prefixed copy of the contents to an EAN-13 writer,
 * because a UPC-A number with a leading zero is a valid EAN-13 number; any other requested format
 * is rejected.
 */
package barcode.ean;

import com.google.zxing.BarcodeFormat;
import barcode.Encoder;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;

import java.util.EnumMap;

public final class UPCAWriter implements Encoder {
    public final com.google.zxing.oned.EAN13Writer ean13Writer = new com.google.zxing.oned.EAN13Writer();

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, EnumMap hints) throws WriterException {
        if (format == BarcodeFormat.UPC_A) {
            // UPC-A is EAN-13 with a leading zero
            return ean13Writer.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
        }
        // Reached for every format other than UPC_A, including null, which String.valueOf renders
        // as the text null.
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
    }
}
