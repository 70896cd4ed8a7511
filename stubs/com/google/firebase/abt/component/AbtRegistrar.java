// Stand-in for Firebase A/B Testing (com.google.firebase.abt.component.AbtRegistrar): makes the A/B testing component for an app.
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class AbtRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // This stub declares no dependencies and, unlike Firebase's registrar, lists no library
        // version component.
        return Collections.<Component<?>>singletonList(Component.of(AbtRegistrar::a, AbtComponent.class));
    }

    /** The factory of the A/B testing component (R8 keeps it as a). */
    public static AbtComponent a(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
