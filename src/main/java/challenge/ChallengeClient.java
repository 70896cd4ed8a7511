/*
 * Single-call source of challenges. Every failure surfaces as an IOException.
 */
package challenge;

import java.io.IOException;

/**
 * Fetches and solves a challenge that the token request then carries.
 */
public interface ChallengeClient {

    Challenge fetchChallenge() throws IOException;
}
