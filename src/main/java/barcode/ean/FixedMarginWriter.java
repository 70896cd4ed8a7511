package barcode.ean;

public abstract class FixedMarginWriter extends OneDimensionalWriter {
    /**
     * Final, so every subclass gets a quiet zone of 9 and cannot override it.
     */
    @Override
    public final int getQuietZone() {
        return 9;
    }
}
