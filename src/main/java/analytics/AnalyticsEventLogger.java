/*
 * Builds small maps for the point card and SMS authentication screens and passes them, with a
 * fixed event name, to the tracker made for the given kind. Every event carries a page name under
 * "pgn"; error events add an "error_code" and click events a "target". pageName maps a step number
 * to a page: 3 is the PIN page and every other step is the phone page.
 */
package analytics;

import android.content.Context;

import java.util.HashMap;

import app.analytics2.AnalyticsTracker;

/**
 * The analytics session of the point card and SMS authentication screens: it sends their events
 * ("_rpc_...") to the app's analytics through {@link AnalyticsTracker}.
 */
public final class AnalyticsEventLogger {
    public final AnalyticsTracker tracker;
    /** The same tracker, as the SMS authentication flow names it. */
    public final AnalyticsTracker eventTracker;
    /**
     * Kept as given and also handed to the tracker at construction; this class does not read it
     * again.
     */
    public final int kind;

    public AnalyticsEventLogger(Context context, int kind) {
        this.kind = kind;
        this.tracker = new AnalyticsTracker(context, kind);
        this.eventTracker = this.tracker;
    }

    /** The page name of the SMS authentication step: phone number input, or PIN input (step 3). */
    public static String pageName(int step) {
        // Any step other than 3 yields the phone page, so trackAuthOff(1) and trackAuthOff(2)
        // report the same page name.
        return step == 3 ? "rpc_auth_pin" : "rpc_auth_phone";
    }

    /** The barcode was refreshed by the user. */
    public void refresh() {
        // Each call builds a fresh map, so events never share keys or carry them over.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pgn", "rpc_barcode");
        map.put("target", "barcode_refresh");
        tracker.sendExternalEvent("_rpc_click", map);
    }

    /** The user entered a PIN code that is not 4 or 6 digits. */
    public void trackInvalidPinCode() {
        HashMap<String, Object> map = new HashMap<>();
        // The PIN error is always tied to the PIN page through step 3.
        map.put("pgn", pageName(3));
        map.put("error_code", "invalid_pin_code");
        tracker.sendExternalEvent("_rpc_auth_error", map);
    }

    /** The server answered that SMS authentication is off, at the step {@code step}. */
    public void trackAuthOff(int step) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pgn", pageName(step));
        map.put("error_code", "authentication_off");
        tracker.sendExternalEvent("_rpc_auth_error", map);
    }

    /** The user entered a phone number that is not 11 digits. */
    public void trackInvalidPhoneNumber() {
        HashMap<String, Object> map = new HashMap<>();
        // Step 1 resolves to the phone page, the page where the number is entered.
        map.put("pgn", pageName(1));
        map.put("error_code", "invalid_phone_number");
        tracker.sendExternalEvent("_rpc_auth_error", map);
    }
}
