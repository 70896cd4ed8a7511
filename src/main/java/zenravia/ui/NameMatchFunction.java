/*
 * Per-item function used to search round data by a name, with the field compared chosen by kind.
 * Kind 0 tests a teebox's name and kind 1 a green's id; both ignore case and return a boxed
 * Boolean. Any other kind returns the HoleInfo's score info for the player with that name.
 * TeeboxDialogListener uses kind 0 to find the chosen teebox.
 */
package zenravia.ui;

import functions.Function;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

public final class NameMatchFunction implements Function {
    public final int kind;
    public final String name;

    public NameMatchFunction(final String name, final int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            default: {
                // The only branch whose result is not a Boolean.
                return ((HoleInfo)o).getScoreInfoForPlayer(this.name);
            }
            case 1: {
                final Green green = (Green)o;
                final int noRequest = RakZenraViaActivity.NO_REQUEST;
                // name is the receiver, so it must be non-null here; a null green id simply gives
                // false.
                return this.name.equalsIgnoreCase(green.getGreenId());
            }
            case 0: {
                final Teebox teebox = (Teebox)o;
                final int noRequest2 = RakZenraViaActivity.NO_REQUEST;
                // Case-insensitive, so "Blue" matches a teebox named "BLUE".
                return this.name.equalsIgnoreCase(teebox.getTeeboxName());
            }
        }
    }
}
