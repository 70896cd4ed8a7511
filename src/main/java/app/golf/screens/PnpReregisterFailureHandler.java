/*
 * Logs a failed push (PNP) re-registration that follows a failed or cancelled SDK logout, under
 * two tags, then returns null to the Function1 caller with no further action.
 */
package app.golf.screens;

import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Failure handler for PNP re-registration.
 */
public final class PnpReregisterFailureHandler implements Function1 {

    @Override
    public final Object invoke(Object input) {
        Exception e = (Exception) input;
        Timber.tag("PushManager").w(e, "Failed to register on PNP");
        Timber.tag("[c]").e(e, "re-register PNP failed after SDK logout failed/cancelled");
        return null;
    }
}
