/*
 * Shared UPC/EAN guard patterns, per-digit width runs and check-digit arithmetic. The static
 * initializer builds a 20-entry table: the ten L patterns followed by their mirror-image G
 * patterns. checkChecksum treats the last character as the check digit and compares it with
 * computeChecksum over the rest.
 */
package barcode.ean;

import com.google.zxing.FormatException;

public abstract class UpcEanCommon {
    public static final int[] sideGuard = {1, 1, 1};
    public static final int[] centerGuard = {1, 1, 1, 1, 1};
    public static final int[] extendedGuard = {1, 1, 1, 1, 1, 1};

    public static final int[][] lCodes = {new int[]{3, 2, 1, 1}, new int[]{2, 2, 2, 1}, new int[]{2, 1, 2, 2}, new int[]{1, 4, 1, 1}, new int[]{1, 1, 3, 2}, new int[]{1, 2, 3, 1}, new int[]{1, 1, 1, 4}, new int[]{1, 3, 1, 2}, new int[]{1, 2, 1, 3}, new int[]{3, 1, 1, 2}};
    public static final int[][] lAndGCodes;

    static {
        int[][] codes = new int[20][];
        lAndGCodes = codes;
        // Entries 0 to 9 are the same arrays as lCodes; entries 10 to 19 are new reversed copies,
        // e.g. {3,2,1,1} becomes {1,1,2,3}.
        System.arraycopy(lCodes, 0, codes, 0, 10);
        // The G codes are the L codes reversed
        for (int i = 10; i < 20; i++) {
            int[] lCode = lCodes[i - 10];
            int[] reversed = new int[lCode.length];
            for (int j = 0; j < lCode.length; j++) {
                reversed[j] = lCode[(lCode.length - j) - 1];
            }
            lAndGCodes[i] = reversed;
        }
    }

    public static boolean checkChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        // An empty input fails here instead of reaching subSequence with a negative end.
        if (length == 0) {
            return false;
        }
        // A non-digit last character gives -1 from Character.digit, which never matches, so the
        // result is false rather than an exception.
        return computeChecksum(s.subSequence(0, length - 1)) == Character.digit(s.charAt(length - 1), 10);
    }

    public static int computeChecksum(CharSequence s) throws FormatException {
        int sum = 0;
        for (int i = s.length() - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // Digits in odd positions from the right are weighted 3. For 03600029145: (5+1+2+0+6+0)*3
        // = 42, plus 4+9+0+0+3 = 16, gives a total of 58.
        int total = sum * 3;
        for (int j = s.length() - 2; j >= 0; j -= 2) {
            int digit = s.charAt(j) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            total += digit;
        }
        // The result stays within 0 to 9 only while total is at most 1000; for 58 it is 942 % 10 =
        // 2.
        return (1000 - total) % 10;
    }
}
