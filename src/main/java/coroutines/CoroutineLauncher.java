/*
 * Static helpers so Java callers can start coroutines without Kotlin's default arguments. launch
 * maps the default mask or a null context to an empty context and always starts at once. scopeOf
 * wraps a context in a new scope that callers can then pass to launch.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Lets Java code start a coroutine: Kotlin's launch with its default arguments, which Java cannot
 * leave out.
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /**
     * Launches block in scope. As in Kotlin's launch, bit 1 of defaults leaves the context out
     * (the scope's own is used); the start is always the default one.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                             int defaults) {
        // A null context counts as an omitted one. EmptyCoroutineContext adds nothing, so the
        // coroutine runs on the scope's context alone; with defaults = 1, any context passed in is
        // ignored.
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // DEFAULT schedules the block right away; the returned Job can cancel it.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** A scope of its own on the given context, for work that outlives the screen. */
    public static CoroutineScope scopeOf(CoroutineContext context) {
        // CoroutineScope adds a Job when the context lacks one, so cancelling this scope cancels
        // every coroutine launched in it.
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
