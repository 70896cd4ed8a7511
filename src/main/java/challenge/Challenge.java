/*
 * An immutable value that pairs a page id with the challenger's sealed envelope and the solving
 * guess, as ApiClient.fetchChallenge builds it.
 */
package challenge;

/**
 * A challenge handed out by the challenger service for a page, with the guess that solves it
 * (null when the challenge is of a type that is not solved here).
 */
public final class Challenge {
    private final String pageId;
    /**
     * The envelope is kept exactly as received and is not opened here.
     */
    private final String sealedEnvelope;
    private final String guess;

    public Challenge(String pageId, String sealedEnvelope, String guess) {
        this.pageId = pageId;
        this.sealedEnvelope = sealedEnvelope;
        this.guess = guess;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSealedEnvelope() {
        return sealedEnvelope;
    }

    public String getGuess() {
        return guess;
    }
}
