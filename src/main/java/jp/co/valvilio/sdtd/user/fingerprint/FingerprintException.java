/*
 * AuthException subtype with a null message; its protected constructor limits creation to
 * subclasses and same-package code.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

import jp.co.valvilio.sdtd.user.AuthException;

public class FingerprintException extends AuthException {
    private static final long serialVersionUID = 1L;

    protected FingerprintException() {
        super((String)null);
    }
}
