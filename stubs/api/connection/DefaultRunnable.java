// Stand-in for play-services-base's internal default runnable of a listener registration: the registration has nothing to run.
package api.connection;

public final class DefaultRunnable implements Runnable {
    public static final DefaultRunnable INSTANCE = new DefaultRunnable();

    private DefaultRunnable() {
    }

    @Override
    public void run() {
    }
}
