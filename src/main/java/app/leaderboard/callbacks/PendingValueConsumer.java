package app.leaderboard.callbacks;

import analytics.Analytics;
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
        Analytics.NotificationStateHolder state = Analytics.notificationState;
        state.pendingValue = updatedValue;
        state.pendingKey = value;
        // Clears any earlier tag so a stale one is not paired with the new key and value.
        state.pendingTag = null;
    }
}
