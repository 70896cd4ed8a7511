// Stand-in for the Facebook SDK's activity lifecycle tracker (com.facebook.appevents.internal.ActivityLifecycleTracker) under the name the code uses: only its instance, which the codeless-events switch names.
package traces;

public final class TraceRegistry {
    /**
     * Unlike the real tracker, this instance records no activity lifecycle or session.
     */
    public static final TraceRegistry INSTANCE = new TraceRegistry();

    private TraceRegistry() {
    }
}
