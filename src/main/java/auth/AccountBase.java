/*
 * Value object for one stored account; equals and hashCode use all three fields, so two instances
 * match only when user id, timestamp and attributes are all the same.
 */
package auth;

import java.util.HashMap;

/**
 * A stored account: its user id, when it was stored, and its user data (e.g. "_firstName").
 */
public class AccountBase {
    public final HashMap<String, String> attributes;
    public final String userId;
    public final long timestamp;

    public AccountBase(HashMap<String, String> attributes, String userId, long timestamp) {
        this.attributes = attributes;
        this.userId = userId;
        this.timestamp = timestamp;
    }

    /**
     * Returns the user data value for the key, or the default value when it is not set.
     */
    public String getString(String key, String defaultValue) {
        String value = attributes.get(key);
        // A key mapped to a null value also yields defaultValue.
        return value != null ? value : defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        // Because the check is instanceof, a subclass instance can equal an AccountBase that has
        // the same fields.
        if (!(other instanceof AccountBase)) {
            return false;
        }
        AccountBase account = (AccountBase) other;
        // userId and attributes must be non-null, or equals and hashCode throw
        // NullPointerException.
        return timestamp == account.timestamp && userId.equals(account.userId) && attributes.equals(account.attributes);
    }

    @Override
    public int hashCode() {
        return (userId.hashCode() * 31 + attributes.hashCode()) * 31 + Long.hashCode(timestamp);
    }
}
