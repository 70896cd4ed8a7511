package app.session;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import auth.AccountBase;
import auth.Authenticator;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;

public final class AccountManager implements Authenticator {

    // -- constants

    public static final Logger LOG = new Logger("Account");

    /**
     * Encrypted storage of the account values.
     */
    public final EncryptedStore store;

    /**
     * Instantiates a new local authenticator.
     *
     * @param context the context
     */
    public AccountManager(Context context) {
        this.store = new EncryptedStore(context, "user");
    }

    // -- Authenticator

    @Override
    public List<AccountBase> getAccounts(List<String> fields) throws AuthException {
        LOG.log(Log.DEBUG, "#getAccounts(fields:", fields, ")");

        final String userId = store.get("");
        if (userId == null) {
            return Collections.emptyList();
        }

        final ArrayList<AccountBase> accounts = new ArrayList<>(1);
        accounts.add(loadAccount(userId));
        return accounts;
    }

    @Override
    public synchronized boolean isLoggedIn(String userId) {
        LOG.log(Log.DEBUG, "#isLoggedIn(userId:", userId, ")");
        String storedUserId = store.get("");
        return (storedUserId != null && storedUserId.equals(userId) && (store.get("") != null));
    }

    @Override
    public synchronized void login(String userId, String password) throws AuthException {
        LOG.log(Log.DEBUG, "#login(userId:", userId, ", password:", (password != null) ? "#########" : null, ")");

        final String storedUserId = store.get("");
        final boolean hasStoredAccount = (storedUserId != null);

        // check whether the login call is for the stored user
        final boolean userMatches = (hasStoredAccount && userId.equals(storedUserId));

        // check whether we should logout before
        final boolean shouldLogout = (hasStoredAccount && !userMatches);

        if (shouldLogout) {
            // this will clear all existing values
            logout(storedUserId);
        }

        String credential = password;
        if (credential == null) {
            credential = store.get("p");
        }

        if (credential == null) {
            throw new NotLoggedInException("No password provided");
        }

        boolean ok = true;
        ok = ok && store.put("p", credential);
        ok = ok && store.put("", userId);
        ok = ok && store.put("", String.valueOf(System.currentTimeMillis()));

        if (!ok) {
            // something went wrong, we clear all values
            store.prefs.edit().clear().apply();
            throw new NotLoggedInException("Could not persist credentials");
        }
    }

    @Override
    public synchronized void logout(String userId) throws AuthException {
        LOG.log(Log.DEBUG, "#logout(userId:", userId, ")");
        if (isLoggedIn(userId)) {
            store.prefs.edit().clear().apply();
        }
    }

    // -- Internal methods

    /**
     * Check whether the stored user matches the given ID.
     * <p>
     * Throws if the stored user does not match the given value.
     *
     * @param userId the user id to check
     * @throws AccountNotFoundException when the given id and the stored id don't match
     */
    public void useAccount(String userId) throws AccountNotFoundException {
        // get the currently stored user id
        final String storedUserId = store.get("");
        final boolean hasStoredAccount = (storedUserId != null);

        if (!hasStoredAccount || !storedUserId.equals(userId)) {
            throw new AccountNotFoundException("Account not found: " + userId);
        }
    }

    /**
     * Loads the account for the given user id.
     * <p>
     * Throws if the stored user does not match the given value.
     *
     * @param userId the user id
     * @return account holder with all values
     * @throws AuthException when the given id and the stored id don't match
     */
    public synchronized AccountData loadAccount(String userId) throws AuthException {

        // not logged in or wrong user id
        useAccount(userId);

        // read and decrypt all available tuples
        final HashSet<String> allKeys = store.getAllKeys();
        final HashMap<String, String> attributes = new HashMap<>(allKeys.size());

        final String attrPrefix = "x-";
        for (String key : allKeys) {
            // attributes have a special key prefix
            if (key.startsWith(attrPrefix)) {
                final String val = store.get(key);
                if (val != null) {
                    attributes.put(key.substring(2), val);
                }
            }
        }

        long timestamp = 0;
        try {
            final String ts = store.get("");
            if (ts != null) {
                timestamp = Long.parseLong(ts);
            }
        }
        catch (NumberFormatException e) {
            // an unreadable timestamp counts as zero
            timestamp = 0;
        }

        final String sessionToken = store.get("");

        return new AccountData(userId, sessionToken, attributes, timestamp);
    }

    /**
     * Account read from the local store.
     */
    public static final class AccountData extends AccountBase {

        public final String sessionToken;

        /**
         * Creates a new account instance.
         *
         * @param userId the stored user id
         * @param sessionToken the authentication token
         * @param attributes attribute values, if any
         * @param timestamp the timestamp of creation
         */
        public AccountData(String userId, String sessionToken, HashMap<String, String> attributes, long timestamp) {
            super(attributes, userId, timestamp);
            this.sessionToken = sessionToken;
        }

        @Override
        public boolean equals(Object other) {
            return (other != null) && (other.getClass() == AccountData.class) && super.equals(other) && this.sessionToken.equals(((AccountData)other).sessionToken);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

}
