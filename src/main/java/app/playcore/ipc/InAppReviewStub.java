/*
 * Abstract receiving base for the review service, registered with a null descriptor.
 */
package app.playcore.ipc;

public abstract class InAppReviewStub extends BinderStub implements InAppReviewService {

    static {
        defaultFlags = 0;
    }

    protected InAppReviewStub() {
        super(null);
    }

    public static final int defaultFlags;

}
