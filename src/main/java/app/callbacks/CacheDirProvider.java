/*
 * Supplies the Facebook SDK application context's cache directory as a Callable result, and throws
 * Kotlin's uninitialized-property exception when that context has not been set.
 */
package app.callbacks;

import android.content.Context;

import java.util.concurrent.Callable;

import com.facebook.FacebookSdk;
import kotlin.jvm.internal.Intrinsics;

public final class CacheDirProvider implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = FacebookSdk.applicationContext;
        if (context != null) {
            return context.getCacheDir();
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }
}
