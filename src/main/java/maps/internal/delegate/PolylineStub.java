/*
 * Base for receiver-side polyline implementations, registered under the descriptor that
 * PolylineProxy writes as its token.
 */
package maps.internal.delegate;

public abstract class PolylineStub extends BinderStub implements PolylineDelegate {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected PolylineStub() {
        super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}
