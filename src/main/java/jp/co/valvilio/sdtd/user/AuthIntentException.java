/*
 * AuthException subtype that carries no message.
 */
package jp.co.valvilio.sdtd.user;

public class AuthIntentException extends AuthException {
    private static final long serialVersionUID = 1L;

    protected AuthIntentException() {
        // The cast picks the String constructor; a bare null would be ambiguous.
        super((String) null);
    }
}
