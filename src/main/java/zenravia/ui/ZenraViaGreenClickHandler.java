/*
 * Listener class that is both the view click listener of several round setup controls and the
 * dialog listener of the green chooser it opens, so one kind-0 instance handles a whole green
 * pick. The view branches read or update the captured RakZenraViaActivity. The dialog branch
 * resolves the picked name to a green, stores it in the activity's selection, rebuilds the options
 * and redraws the green and tee box rows.
 */
package zenravia.ui;

import android.content.DialogInterface;
import android.view.View;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;

/**
 * Clicks on the round setup screen, by kind: 0 green (whose choice comes back to this listener as
 * a dialog click), 1 elevation switch, 2 sunny weather, 3 snowy weather.
 */
public final class ZenraViaGreenClickHandler implements View.OnClickListener, DialogInterface.OnClickListener {
    public final RakZenraViaActivity activity;
    public final int kind;

    public ZenraViaGreenClickHandler(final RakZenraViaActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        final RakZenraViaActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // greenNames is built with the facility, "unselected" at position 0.
                if (activity.greenNames == null || activity.greenNames.isEmpty()) {
                    DialogUtils.createOkMessageDialog(activity, R.string.enter_course).show();
                    return;
                }
                final String selected = activity.teeboxGreenSelection != null && activity.teeboxGreenSelection.d()
                        ? activity.teeboxGreenSelection.b() : null;
                // indexOf returns -1 when the stored name is not in the current list, and max maps
                // that to 0, the unselected entry. Example: with names unselected, East and West
                // and West selected, position 2 is checked.
                final int checked = selected != null ? Math.max(activity.greenNames.indexOf(selected), 0) : 0;
                // Passing this makes the choice arrive in onClick(DialogInterface, int) of this
                // same instance.
                DialogUtils.showSingleChoiceDialog(activity, activity.greenNames.toArray(new String[0]), checked, this);
                return;
            }
            case 1: {
                // Stores the toggle's state after the click has flipped it.
                activity.golfRound.getRound().getZenraVia().setElevationEnabled(activity.binding.toggleSwitch.isChecked());
                return;
            }
            case 2: {
                activity.refreshWeather(Constants.Weather.Sunny);
                return;
            }
            default: {
                activity.refreshWeather(Constants.Weather.Snowy);
                return;
            }
        }
    }

    /**
     * The green picked by name among the facility's greens (position 0 clears it); the tee box
     * options are then rebuilt for it, which clears a tee box that does not play to it.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final RakZenraViaActivity activity = this.activity;
        // The dialog's checked item is read rather than which.
        final int position = DialogUtils.getCheckedPosition(dialog);
        Green green = null;
        if (position > 0) {
            green = RakZenraViaActivity.matchGreen(new NameMatchPredicate(activity.greenNames.get(position), 1),
                    activity.getFacilityGreens());
        }
        if (activity.teeboxGreenSelection != null) {
            activity.teeboxGreenSelection.f(green);
        } else {
            activity.initSelection();
        }
        // Must run before both refresh calls so they draw from the rebuilt options.
        activity.configSelectionOptions(activity.teeboxGreenSelection, RakZenraViaActivity.KeepMode.KEEP_GREEN);
        activity.refreshGreen();
        activity.refreshTeebox();
        dialog.dismiss();
    }
}
