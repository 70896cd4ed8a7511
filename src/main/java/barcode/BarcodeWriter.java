package barcode;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import oned.CodabarWriter;
import oned.Code128Writer;
import oned.Code39Writer;
import oned.Code93Writer;
import oned.EAN8Writer;
import oned.ITFWriter;
import oned.UPCAWriter;
import oned.UpcEanWriter;
import pdf417.PDF417Writer;
import qrcode.QRCodeWriter;
import datamatrix.DataMatrixWriter;

import java.util.EnumMap;

import kotlinx.coroutines.scheduling.i_2;

/**
 * Picks a format-specific encoder per call and forwards all arguments unchanged; a new instance is
 * built on every call, so no state is shared.
 */
public final class BarcodeWriter implements Encoder {
    @Override
    public final BitMatrix encode(
            String contents,
            BarcodeFormat format,
            int width,
            int height,
            EnumMap hints
    ) throws WriterException {
        final Encoder encoder;
        switch (format) {
            case EAN_8: encoder = new EAN8Writer(); break;
            // The int argument selects the variant: 1 for UPC_E and 0 for EAN_13 on the same
            // writer class.
            case UPC_E: encoder = new UpcEanWriter(1); break;
            case EAN_13: encoder = new UpcEanWriter(0); break;
            case UPC_A: encoder = new UPCAWriter(); break;
            case QR_CODE: encoder = new QRCodeWriter(); break;
            case CODE_39: encoder = new Code39Writer(); break;
            case CODE_93: encoder = new Code93Writer(); break;
            case CODE_128: encoder = new Code128Writer(); break;
            case ITF: encoder = new ITFWriter(); break;
            case PDF_417: encoder = new PDF417Writer(); break;
            case CODABAR: encoder = new CodabarWriter(); break;
            case DATA_MATRIX: encoder = new DataMatrixWriter(11); break;
            // AZTEC is served by i_2 built with 20; its meaning is not given here.
            case AZTEC: encoder = new i_2(20); break;
            // Any format without a case above fails here rather than returning null.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        return encoder.encode(contents, format, width, height, hints);
    }
}
