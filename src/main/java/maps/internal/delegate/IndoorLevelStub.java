/*
 * Base for receiver-side indoor level implementations, bound to the descriptor that
 * IndoorLevelProxy writes as its token.
 */
package maps.internal.delegate;

public abstract class IndoorLevelStub extends BinderStub implements IndoorLevelDelegate {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected IndoorLevelStub() {
        super("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
    }
}
