/*
 * Mutable holder of the picked tee box and green. The getters turn an unset pick into null, so
 * callers and toString need no null checks. The setters store whatever they are given, including
 * null to clear a pick; keeping the two picks consistent is left to the screen.
 */
package androidx.viewpager2.widget;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

/**
 * The tee box and green picked on the round setup screen ("innerDuple"); either may be unset
 * (null). The screen keeps the two consistent: a green that no picked tee box plays to, or a tee
 * box that does not play to the picked green, is cleared.
 */
public final class d_2 {

    public Teebox teebox;

    public Green green;

    /** The picked green's id. */
    public final String a() {
        return green != null ? green.getGreenId() : null;
    }

    /** The picked green's name. */
    public final String b() {
        return green != null ? green.getGreenName() : null;
    }

    /** The picked tee box's name. */
    public final String c() {
        return teebox != null ? teebox.getTeeboxName() : null;
    }

    /** Whether a green is picked. */
    public final boolean d() {
        return green != null;
    }

    /** Whether a tee box is picked. */
    public final boolean e() {
        return teebox != null;
    }

    public final void f(Green green) {
        this.green = green;
    }

    public final void g(Teebox teebox) {
        this.teebox = teebox;
    }

    @Override
    public final String toString() {
        // For example, with only a tee box named "Back" picked, the text is {teebox:Back,
        // green:null/null}.
        return "{teebox:" + c() + ", green:" + a() + "/" + b() + "}";
    }
}
