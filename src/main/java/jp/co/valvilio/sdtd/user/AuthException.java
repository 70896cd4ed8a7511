/*
 * Checked base for authentication failures; the Exception constructor wraps the cause under a
 * fixed forced-logout message.
 */
package jp.co.valvilio.sdtd.user;

public class AuthException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthException(final String msg) {
        super(msg);
    }

    public AuthException(final Exception e) {
        super("Forced logout caused by re-authentication error", e);
    }
}
