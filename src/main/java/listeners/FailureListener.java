/*
 * Kotlin Function1 callback. invoke logs the received error under the "PushManager" tag, then runs
 * the Action held in second so the flow continues after a failure.
 */
package listeners;

import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Push SDK failure listener group; kind picks the body, first and second are the captured
 * objects.
 */
public final class FailureListener implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FailureListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object error) {
        switch (kind) {
            default: {
                // Kind 1: setting the push history status failed; this is logged and the waiting
                // task still goes on, as on success.
                Timber.tag("PushManager").e((Exception) error, "Failed to set push history status");
                Action task = (Action) second;
                try {
                    // An exception from the task is printed and swallowed, so invoke always
                    // returns Unit.
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unit.INSTANCE is what a Kotlin caller expects from a Function1 returning Unit.
                return Unit.INSTANCE;
            }
        }
    }
}
