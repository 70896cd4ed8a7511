package app.gps.elevation;

/**
 * Listener for round status events.
 */
public interface RoundStatusListener {
    /**
     * Called when a round begins. Paired with onRoundStopped.
     */
    void onRoundStarted();

    void onRoundStopped();
}
