// Stand-in for the Facebook SDK's conversions-API manager (R8 name n3.d_2): its log tag.
package n3;

public final class d_2 {
    public static final String b = d_2.class.getCanonicalName();

    private d_2() {
    }
}
