// Stand-in for Firebase (com.google.firebase.concurrent.ExecutorsRegistrar): the shared background and blocking executors, made on first use.
package com.google.firebase.concurrent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Lazy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar implements ComponentRegistrar {
    public static final Lazy<ScheduledExecutorService> BG_EXECUTOR =
            new Lazy<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final Lazy<ScheduledExecutorService> BLOCKING_EXECUTOR =
            new Lazy<>(() -> Executors.newScheduledThreadPool(4));

    @Override
    public List<Component<?>> getComponents() {
        // This stub offers no executors; Firebase's registrar provides its background, blocking,
        // lightweight and UI executors as components.
        return Collections.emptyList();
    }
}
