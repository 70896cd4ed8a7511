/*
 * Two stateless string joins, of two and of three parts, kept as static calls; a null part becomes
 * the text "null", as in any Java concatenation.
 */
package androidx.appcompat.widget;

/**
 * The app's own shared helpers that the build moved into this package (not appcompat code):
 * strings joined in order.
 */
public final class s0_2 {

    private s0_2() {
    }

    /**
     * The two strings joined in order, e.g. a name + " buildId".
     */
    public static String b(String first, String second) {
        return first + second;
    }

    /**
     * The three strings joined in order, e.g. "Key [" + alias + "] disappeared into oblivion".
     */
    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
