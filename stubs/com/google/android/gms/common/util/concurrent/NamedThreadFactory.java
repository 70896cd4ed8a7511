// Stand-in for com.google.android.gms.common.util.concurrent.NamedThreadFactory (play-services-basement): makes threads that carry the given name.
package com.google.android.gms.common.util.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final ThreadFactory delegate = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        if (name == null) {
            throw new NullPointerException("Name must not be null");
        }
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
