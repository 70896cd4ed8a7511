// Stand-in for Firebase (com.google.firebase.FirebaseCommonRegistrar): tidies the values it reports about the app; it offers no components here.
package com.google.firebase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseCommonRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Always an empty list in this stub, whereas Firebase's registrar offers components such
        // as its user agent publisher.
        return Collections.emptyList();
    }

    /** The value with spaces and slashes made underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
