/*
 * Base for receiver-side implementations of the factory interface, registered under the same
 * descriptor the proxy writes as its token.
 */
package maps.internal.delegate;

public abstract class BitmapDescriptorFactoryStub extends BinderStub implements BitmapDescriptorFactoryDelegate {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
