// Stand-in for Firebase Messaging (com.google.firebase.messaging.FirebaseMessagingRegistrar): makes FirebaseMessaging for an app.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseMessagingRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Declares no dependencies, unlike Firebase's registrar, which declares FirebaseApp among
        // required ones.
        return Collections.<Component<?>>singletonList(
                Component.of(FirebaseMessagingRegistrar::a, FirebaseMessaging.class));
    }

    /** The factory of the messaging component (R8 keeps it as a). */
    public static FirebaseMessaging a(ComponentContainer container) {
        return new FirebaseMessaging(container.get(FirebaseApp.class));
    }
}
