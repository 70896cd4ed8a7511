package app.leaderboard.callbacks;

import inappmessaging.Analytics;
import functions.ResultConsumer;

/**
 * Stores the result as the pending value on the shared notification state, keyed by the value
 * given at construction.
 */
public final class PendingValueConsumer implements ResultConsumer {

    public final String value;
    
    public PendingValueConsumer(String value) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        String updatedValue = (String) obj;
        Analytics.NotificationStateHolder state = Analytics.config;
        state.accessToken = updatedValue;
        state.userId = value;
        // Clears any earlier session so a stale one is not paired with the new user and token.
        state.sessionId = null;
    }
}
