// Stand-in for Firebase Installations (com.google.firebase.installations.FirebaseInstallationsRegistrar): makes the installations service for an app.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Declares no dependencies, unlike Firebase's registrar, which declares FirebaseApp as a
        // required one.
        return Collections.<Component<?>>singletonList(
                Component.of(FirebaseInstallationsRegistrar::a, FirebaseInstallationsApi.class));
    }

    /** The factory of the installations component (R8 keeps it as a). */
    public static FirebaseInstallationsApi a(ComponentContainer container) {
        return new FirebaseInstallations(container.get(FirebaseApp.class));
    }
}
