// Stand-in for Firebase (com.google.firebase.datatransport.TransportRegistrar): makes the event transport factory, which sends nothing here.
package com.google.firebase.datatransport;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class TransportRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(Component.of(TransportRegistrar::a, TransportFactory.class));
    }

    /** The factory of the transport component (R8 keeps it as a). */
    public static TransportFactory a(ComponentContainer container) {
        // This stub returns an empty factory; Firebase's registrar builds one from the transport
        // runtime using the app's context.
        return new TransportFactory() {
        };
    }
}
