/*
 * Picks a ZXing writer for the requested barcode format and hands it the call unchanged, which is
 * how the Encoder interface is implemented. A new writer is created on every call, so no writer
 * state carries over from one call to the next.
 */
package barcode;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.EnumMap;

import com.google.zxing.aztec.AztecWriter;

public final class BarcodeWriter implements Encoder {
    @Override
    public final BitMatrix encode(
            String contents,
            BarcodeFormat format,
            int width,
            int height,
            EnumMap hints
    ) throws WriterException {
        // The switch assigns this exactly once, because every branch either sets it or throws.
        final com.google.zxing.Writer encoder;
        switch (format) {
            case EAN_8: encoder = new EAN8Writer(); break;
            case UPC_E: encoder = new UPCEWriter(); break;
            case EAN_13: encoder = new EAN13Writer(); break;
            case UPC_A: encoder = new UPCAWriter(); break;
            case QR_CODE: encoder = new QRCodeWriter(); break;
            case CODE_39: encoder = new Code39Writer(); break;
            case CODE_93: encoder = new Code93Writer(); break;
            case CODE_128: encoder = new Code128Writer(); break;
            case ITF: encoder = new ITFWriter(); break;
            case PDF_417: encoder = new PDF417Writer(); break;
            case CODABAR: encoder = new CodaBarWriter(); break;
            case DATA_MATRIX: encoder = new DataMatrixWriter(); break;
            case AZTEC: encoder = new AztecWriter(); break;
            // Any format not listed above fails with an IllegalArgumentException that names it. A
            // null format throws NullPointerException at the switch itself.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        // The contents, size and hints go to the chosen writer as given, and any WriterException
        // it throws reaches the caller.
        return encoder.encode(contents, format, width, height, hints);
    }
}
