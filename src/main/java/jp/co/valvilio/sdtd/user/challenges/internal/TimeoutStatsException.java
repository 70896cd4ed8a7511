/*
 * TimeoutException thrown by ProofOfWork.solve when its deadline passes; t holds how many hashes
 * were tried.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import java.util.concurrent.TimeoutException;

public class TimeoutStatsException extends TimeoutException {
    private static final long serialVersionUID = -1L;

    public final long t;

    public TimeoutStatsException(final long t) {
        super("Timed out while computing Proof-of-Work");

        this.t = t;
    }
}
