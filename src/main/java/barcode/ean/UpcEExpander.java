/*
 * Expands a UPC-E code to UPC-A by keeping its first character, rearranging its six middle digits
 * with zero padding according to the last of them, and appending a trailing check character when
 * present.
 */
package barcode.ean;

public final class UpcEExpander extends UpcEanCommon {
    public static final int[][] expansionTable = {new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

    public static String expandToUpcA(String upce) {
        char[] upceChars = new char[6];
        // Needs at least seven characters or getChars throws; nothing checks that they are digits.
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];
        // Example: 01234565 gives middle digits 123456; 6 takes the default branch, building 0,
        // 12345, 0000, 6 = 01234500006, then the check digit 5 makes 012345000065.
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }
        return result.toString();
    }
}
