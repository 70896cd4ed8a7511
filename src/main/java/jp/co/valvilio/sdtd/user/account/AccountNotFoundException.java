/*
 * Subclass of AuthException carrying a caller-supplied message, so handlers written for
 * AuthException also catch it.
 */
package jp.co.valvilio.sdtd.user.account;

import jp.co.valvilio.sdtd.user.AuthException;

/**
 * Thrown when no stored account matches the requested user id.
 */
public class AccountNotFoundException extends AuthException {
    private static final long serialVersionUID = 1L;

    public AccountNotFoundException(final String msg) {
        super(msg);
    }
}
