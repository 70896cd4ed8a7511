/*
 * Kotlin Function0 callback that runs the Action held in second when the push SDK reports success.
 */
package listeners;

import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Push SDK success listener group; kind picks the body, first and second are the captured
 * objects.
 */
public final class SuccessListener implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SuccessListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // Kind 1: the push history status was set; the waiting task goes on (on force
                // logout it unregisters the device token).
                Action task = (Action) second;
                try {
                    // Any exception from the task is printed and swallowed, so it never reaches
                    // the SDK's caller.
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unit.INSTANCE is the result a Kotlin caller of Function0 expects.
                return Unit.INSTANCE;
            }
        }
    }
}
