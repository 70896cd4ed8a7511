/*
 * Stateless static helpers that read nested model fields, test a text field, finish a toString
 * text and turn a binder reply into an object wrapper. The model readers chain getters without
 * null checks, so a missing link throws NullPointerException instead of returning null.
 */
package androidx.datastore.preferences.protobuf;

import android.os.Parcel;
import android.widget.EditText;

import com.google.android.gms.dynamic.IObjectWrapper;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;

/**
 * The app's own shared helpers that the build moved into this package (no DataStore code): a
 * player's user id, whether a round tracks putts, whether a text field is empty, a wrapper read
 * from a binder reply, and the end of a toString() text.
 */
public final class i_2 {

    private i_2() {
    }

    /**
     * Reads the binder that the reply holds as an object wrapper, then recycles the reply.
     */
    public static IObjectWrapper a(Parcel reply) {
        // The binder is read before the reply is recycled, because a recycled parcel must not be
        // read; a null binder yields a null wrapper.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    /**
     * Ends a toString() text: appends the last value and the closing text to builder.
     */
    public static String d(StringBuilder builder, String value, String end) {
        // A null value appends the text "null", as StringBuilder does.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * The player's user id, from the user info in the player's basic info (both must be present).
     */
    public static String e(Player player) {
        return player.getBasicInfo().getUserInfo().getUserId();
    }

    /**
     * Whether the field holds no text at all (spaces count as text).
     */
    public static boolean g(EditText editText) {
        // Only length 0 counts as empty: a single space is one character, so the method returns
        // false for it.
        return editText.getText().toString().isEmpty();
    }

    /**
     * Whether putts are entered in this round, from the round's setup. The round, its data and its
     * setup must be present.
     */
    public static boolean h(GolfRound golfRound) {
        return golfRound.getRound().getZenraVia().isPuttEnable();
    }
}
