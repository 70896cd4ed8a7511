/*
 * Stateless static helpers grouped only by where they are used: a one-step smoothing formula,
 * string joins, finishing a StringBuilder text, the reply to an unhandled callback code, a round's
 * chosen facility and the action bar's up-button setup. None of them keeps state, and the model
 * reader chains getters without null checks.
 */
package android.support.v4.media;

import android.os.Parcel;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.internal.wearable.zzc;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

/**
 * The app's own shared helpers that the build moved into this package (no media support code):
 * the round's facility, the up button of a screen, a sensor filter step, a wearable callback that
 * has no handler, and joined strings.
 */
public final class a_2 {

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private a_2() {
    }

    /**
     * One low-pass filter step: the new sample moves the previous value by alpha of the
     * difference, e.g. 10 after 0 with alpha 0.1 gives 1.
     */
    public static float a(float sample, float previous, float alpha, float base) {
        // When base equals previous this is previous + alpha × (sample − previous), so a smaller
        // alpha smooths more. For example, sample 4, previous 2, alpha 0.5 and base 2 give 3.
        return ((sample - previous) * alpha) + base;
    }

    /**
     * The label followed by the number, e.g. "Status code: 3".
     */
    public static String c(String label, int value) {
        // Java concatenation writes the int in decimal and keeps its sign, so "Status code: " with
        // -1 gives "Status code: -1".
        return label + value;
    }

    /**
     * The two strings joined in order.
     */
    public static String e(String first, String second) {
        return first + second;
    }

    /**
     * Ends a toString() text: appends the last value and the closing text to builder.
     */
    public static String f(StringBuilder builder, int value, String end) {
        // The caller's builder is changed in place and keeps the appended text; the returned
        // String is a snapshot of it.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * For a callback code that this side does not handle: checks that the whole parcel was read,
     * then gives the exception that the caller throws.
     */
    public static UnsupportedOperationException i(Parcel parcel) {
        zzc.zzb(parcel);
        // A fresh exception is made on each call; it is returned, not thrown, so the caller's own
        // throw statement ends its branch.
        return new UnsupportedOperationException();
    }

    /**
     * The facility chosen in the round's setup (null when none is set). The round, its data and
     * its setup must be present.
     */
    public static FacilityInfo k(GolfRound golfRound) {
        // The getters are chained without checks, so a missing round, round data or setup throws
        // NullPointerException instead of returning null.
        return golfRound.getRound().getZenraVia().getFacilityInfo();
    }

    /**
     * Shows the up arrow (homeAsUp) and the home area of the action bar.
     */
    public static void l(ActionBar actionBar, boolean showHomeAsUp, boolean showHome) {
        // Both flags are set on every call, so passing false hides an arrow or home area that was
        // shown earlier.
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
