// Play Core's context module (an R8 name): provides the application context to Play Core's asset pack components.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import app.playcore.ipc.ValueProvider;

public final class e2 implements ValueProvider<Context> {
    public final Context context;

    public e2(Context context) {
        this.context = context;
    }

    /**
     * Returns the context given to the constructor, the same object on every call.
     */
    public Context a() {
        return context;
    }

    @Override
    public Context get3() {
        // get3 only forwards to a(), so both return the same context.
        return a();
    }
}
