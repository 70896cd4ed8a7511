package app.callbacks;

import android.content.Context;

import java.util.concurrent.Callable;

import support.Checks;

public final class CacheDirProvider implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = Flags.applicationContext;
        if (context != null) {
            return context.getCacheDir();
        }
        // Without an application context this throws; throw null only satisfies the compiler and
        // is never reached.
        Checks.throwUninitialized("applicationContext");
        throw null;
    }
}
