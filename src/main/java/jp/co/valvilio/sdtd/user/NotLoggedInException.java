package jp.co.valvilio.sdtd.user;

/**
 * Thrown when an operation needs a logged-in user but there is none.
 *
 * @see #getCause()
 */
public class NotLoggedInException extends AuthException {
    private static final long serialVersionUID = 1L;

    public NotLoggedInException() {
        this("Not logged in");
    }

    public NotLoggedInException(final String msg) {
        super(msg);
    }

    public NotLoggedInException(final Exception e) {
        super(e);
    }
}
