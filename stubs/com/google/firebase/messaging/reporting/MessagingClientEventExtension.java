// Stand-in for Firebase Messaging (com.google.firebase.messaging.reporting.MessagingClientEventExtension): the client-event record sent to Firelog, holding one messaging event.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {
    private final Object messaging_client_event;

    public MessagingClientEventExtension(Object messagingClientEvent) {
        this.messaging_client_event = messagingClientEvent;
    }
}
