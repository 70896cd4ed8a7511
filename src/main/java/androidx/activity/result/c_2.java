/*
 * Stateless static helpers for adapters and round screens: inflating an item view with its
 * parent's context, joining three strings, reading a round's type from its setup, and a null check
 * of a single value.
 */
package androidx.activity.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;

/**
 * The app's own shared helpers that the build moved into this package (not
 * androidx.activity.result code): a list item inflated in its parent, joined strings, and a
 * round's type.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * Inflates layout with the inflater of parent's context; the adapters pass the parent as root
     * and false, so the view gets the parent's layout params but is not attached.
     */
    public static View a(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view would be added to root and root returned instead;
        // RecyclerView attaches item views itself, so adapters must keep false.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * The three strings joined in order, e.g. latitude + "_" + longitude.
     */
    public static String c(String first, String second, String third) {
        // For example, "35.6", "_" and "139.7" give "35.6_139.7"; a null part appears as the text
        // "null".
        return first + second + third;
    }

    /**
     * The round type (18 holes, front 9 or back 9) from the round's setup. The round, its data
     * and its setup must be present.
     */
    public static Constants.RoundType e(GolfRound golfRound) {
        // The getters are chained without checks, so a missing link throws NullPointerException
        // instead of returning null.
        return golfRound.getRound().getZenraVia().getRoundType();
    }

    /**
     * Called only from case 0 of androidx.room.m_2, right before that case's own null check of
     * its outer instance: an outlined null check of the first argument, as R8 outlines Kotlin's.
     */
    public static void g(Object value) {
        // Throws NullPointerException when value is null and does nothing otherwise.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
