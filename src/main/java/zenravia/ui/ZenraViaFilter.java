/*
 * Function class with two unrelated bodies chosen by kind, each casting owner to the screen it was
 * built for; a wrong owner or input type fails with ClassCastException.
 */
package zenravia.ui;

import java.util.Optional;

import functions.Function;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;

/**
 * Function group; kind picks the body and owner is the captured screen.
 */
public final class ZenraViaFilter implements Function {
    public final int kind;
    public final Object owner;

    public ZenraViaFilter(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(final Object o) throws Exception {
        switch (this.kind) {
            case 1: {
                // Green matcher for the picked selection: the green id must match, ignoring case.
                // Throws when no green is selected, as ApplyDispatcher kind 1 does for the tee box.
                final RakZenraViaActivity activity = (RakZenraViaActivity) this.owner;
                final Green green = (Green) o;
                // Read at apply time, so the stream uses the selection that is current when it
                // runs, not the one at construction.
                final androidx.viewpager2.widget.d_2 selection = activity.teeboxGreenSelection;
                if (selection == null || !selection.d()) {
                    throw new Exception("innerDuple is null or green NOT selected");
                }
                // The result is a Boolean, so this kind serves as a predicate over greens; an id
                // that differs only in letter case still matches.
                return selection.a().equalsIgnoreCase(green.getGreenId());
            }
            // Every kind other than 1 takes this body.
            default: {
                // Kind 2: the round read back from the database gives the id it is stored under;
                // without a stored round the screen's own round id is kept.
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) this.owner;
                // Unchecked cast: the upstream must emit an Optional of GolfRound.
                final Optional<GolfRound> storedRound = (Optional<GolfRound>) o;
                if (storedRound.isPresent()) {
                    return storedRound.get().getRoundIdOnDB();
                }
                // Requires the screen's golfRound; a null round here throws NullPointerException.
                return activity.golfRound.getRoundIdOnDB();
            }
        }
    }
}
