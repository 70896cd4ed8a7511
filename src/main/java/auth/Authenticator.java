/*
 * Account operations keyed by user id; every method except isLoggedIn reports failure by throwing
 * AuthException.
 */
package auth;

import java.util.List;

import jp.co.valvilio.sdtd.user.AuthException;

/**
 * Keeps the credentials of the logged in account.
 */
public interface Authenticator {

    List<AccountBase> getAccounts(List<String> fields) throws AuthException;

    boolean isLoggedIn(String userId);

    void login(String userId, String password) throws AuthException;

    void logout(String userId) throws AuthException;
}
