/*
 * Immutable holder for one cached barcode result, built by CardStatus from a decrypted four-string
 * list: number, renew time in epoch milliseconds, points flag and user name.
 */
package barcode2;

public final class BarcodeCacheEntry {

    public final String barcodeNumber;
    public final long renewTime;
    public final boolean pointsUsable;
    public final String userName;

    public BarcodeCacheEntry(final String barcodeNumber, final long renewTime,
                             final boolean pointsUsable, final String userName) {
        this.barcodeNumber = barcodeNumber;
        this.renewTime = renewTime;
        this.pointsUsable = pointsUsable;
        this.userName = userName;
    }
}
