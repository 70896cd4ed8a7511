/*
 * Function class with two unrelated bodies chosen by kind: a teebox predicate against a captured
 * course, and an error handler for the stats screen's stream. owner holds the course or the
 * screen, to match the kind.
 */
package zenravia.ui;

import app.dialogs.DialogUtils;
import functions.Function;
import io.reactivex.Maybe;

import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

/**
 * Function group; kind picks the body and owner is the captured object.
 */
public final class ZenraViaMapper implements Function {
    public final int kind;
    public final Object owner;

    public ZenraViaMapper(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                // Teebox matcher for the course matched from the tee sets: its most convenient
                // teebox, by tee number.
                final CourseInfo courseMatched = (CourseInfo) this.owner;
                final Teebox teebox = (Teebox) o;
                // equals is called on the teebox's tee number, so a teebox without one throws
                // NullPointerException; a null convenient id never matches.
                return teebox.getTeeNumber().equals(courseMatched.getMostConvenientTeeboxID());
            }
            default: {
                // Kind 1: the score stats failed. A server message carried by ApiErrorException is
                // shown, and the stream ends without stats instead of failing the others.
                final RakStatsActivity activity = (RakStatsActivity) this.owner;
                final Throwable error = (Throwable) o;
                error.printStackTrace();
                // The dialog appears only for API errors and only while the screen is active;
                // other errors are only printed.
                if (error instanceof RakStatsActivity.ApiErrorException && RakUtils.isActivityActive(activity)) {
                    DialogUtils.createAppTitledDialog(activity, error.getMessage()).show();
                }
                // Example: an ApiErrorException shows its server message once and yields no stats,
                // while an IOException shows nothing and also yields no stats.
                return Maybe.empty();
            }
        }
    }
}
