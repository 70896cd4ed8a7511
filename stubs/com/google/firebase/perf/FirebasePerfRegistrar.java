// Stand-in for Firebase Performance (com.google.firebase.perf.FirebasePerfRegistrar): makes the performance component for an app.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(
                Component.of(FirebasePerfRegistrar::providesFirebasePerformance, FirebasePerformance.class));
    }

    public static FirebasePerformance providesFirebasePerformance(ComponentContainer container) {
        // Ignores the container, unlike Firebase, which builds performance from its dependencies.
        return new FirebasePerformance();
    }
}
