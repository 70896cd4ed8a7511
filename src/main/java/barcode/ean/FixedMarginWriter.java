/*
 * Subclasses of this one-dimensional writer get a fixed default margin of 9.
 */
package barcode.ean;

public abstract class FixedMarginWriter extends com.google.zxing.oned.OneDimensionalCodeWriter {
    @Override
    public final int getDefaultMargin() {
        return 9;
    }
}
