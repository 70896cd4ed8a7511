/*
 * Per-item test that compares a name, ignoring case, with one field of a teebox or green and
 * returns a boxed Boolean. Kind 0 compares with a teebox's green id; any other kind compares with
 * a green's name.
 */
package zenravia.ui;

import functions.Function;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

public final class NameMatchPredicate implements Function {
    public final int kind;
    public final String name;

    public NameMatchPredicate(final String name, final int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final Green green = (Green)o;
                final int noRequest = RakZenraViaActivity.NO_REQUEST;
                // A null green name gives false, but a null name here throws, since it is the
                // receiver.
                return this.name.equalsIgnoreCase(green.getGreenName());
            }
            case 0: {
                final Teebox teebox = (Teebox)o;
                final int noRequest2 = RakZenraViaActivity.NO_REQUEST;
                // Compares with the teebox's green id, not its name, which finds the teeboxes that
                // belong to a given green.
                return this.name.equalsIgnoreCase(teebox.getGreenId());
            }
        }
    }
}
