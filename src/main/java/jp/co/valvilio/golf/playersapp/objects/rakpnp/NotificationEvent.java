/*
 * Immutable holder of one message string, fixed at construction.
 */
package jp.co.valvilio.golf.playersapp.objects.rakpnp;

public class NotificationEvent {
    public final String message;

    public NotificationEvent(String message) {
        this.message = message;
    }
}
