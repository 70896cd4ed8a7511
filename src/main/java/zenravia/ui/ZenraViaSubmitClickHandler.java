/*
 * Handles the round setup screen's button taps and the answer from the back nine dialog, reading
 * and changing the activity's fields directly. One class serves several buttons: the kind fixed at
 * construction picks the branch of onClick(View). For the back nine, onClick(View) builds
 * backOptions and shows a single-choice dialog with this same object as its listener. The answer,
 * in onClick(DialogInterface, int), indexes the list built by that tap, so a tap must always come
 * before an answer. Tee box picks go to a separate TeeboxDialogListener instead.
 */
package zenravia.ui;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import ui.dialog.callbacks.ActionDialogClickListener;

/**
 * Clicks on the round setup screen, by kind: 0 the decision button, 1 tee box, 2 rainy weather,
 * 3 back nine (whose choice comes back to this listener as a dialog click).
 */
public final class ZenraViaSubmitClickHandler implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * The screen whose fields every branch reads and changes; apart from backOptions, the handler
     * keeps no state of its own.
     */
    public final RakZenraViaActivity activity;
    /**
     * Chosen per button; any value other than 0, 1 or 2 falls into the back nine branch.
     */
    public final int kind;
    /** The back nine choices last shown, position 0 being "unselected". */
    public ArrayList<TeeSet> backOptions;

    public ZenraViaSubmitClickHandler(final RakZenraViaActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The facility's named tee sets after an "unselected" placeholder at position 0. */
    public static ArrayList<TeeSet> teeSetOptions(final RakZenraViaActivity activity) {
        // Null entries and entries without a tee set name are skipped, so a position in this list
        // need not match the same position in activity.teeSets.
        final ArrayList<TeeSet> options = new ArrayList<>();
        for (final TeeSet teeSet : activity.teeSets) {
            if (teeSet != null && teeSet.getTeeSetName() != null) {
                options.add(teeSet);
            }
        }
        // The caller must ensure activity.teeSets is non-null, because the loop above would throw
        // on null; the back nine branch checks this before calling.
        final TeeSet placeholder = new TeeSet();
        placeholder.setTeeName(activity.getString(R.string.unselected));
        // Inserted last at index 0, which moves every real tee set one position later; a facility
        // with no named tee sets gives a one-item list holding only the placeholder.
        options.add(0, placeholder);
        return options;
    }

    @Override
    public void onClick(final View view) {
        final RakZenraViaActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // A course request already on its way is not sent twice.
                if (activity.requestingCourses) {
                    return;
                }
                // The course details need a course matched from the chosen nines, and the round
                // needs a tee box; whatever is missing first is asked for.
                if (!activity.facilityApplied) {
                    DialogUtils.createOkMessageDialog(activity, R.string.enter_course).show();
                } else if (activity.golfRound.getRound().getCourseInfo() == null) {
                    DialogUtils.createOkMessageDialog(activity, R.string.please_select_courses_for_gps_map).show();
                } else if (activity.teeboxGreenSelection == null || !activity.teeboxGreenSelection.e()) {
                    DialogUtils.createOkMessageDialog(activity, R.string.please_select_tee).show();
                } else if (!RakUtils.isNetworkConnected(activity)) {
                    // When offline, a retry dialog is shown; its try-again button goes to an
                    // ActionDialogClickListener with action code 8, and cancel has no listener.
                    DialogUtils.createDualButtonDialog(activity, R.string.connection_problem_title,
                            R.string.connection_problem_msg, R.string.try_again, R.string.cancel,
                            new ActionDialogClickListener(8, activity), null).show();
                } else {
                    // Reached only when the facility is applied, a course is matched, a tee box is
                    // chosen and the device is online.
                    activity.fetchCourseDetails();
                }
                return;
            }
            case 1: {
                // With no tee box names yet, the message depends on how far setup got: it asks for
                // a facility first, then for courses.
                if (activity.teeboxOptions == null || activity.teeboxOptions.isEmpty()) {
                    DialogUtils.createOkMessageDialog(activity, activity.facilityApplied
                            ? R.string.please_select_courses_for_gps_map : R.string.enter_course).show();
                    return;
                }
                final String selected = activity.teeboxGreenSelection != null && activity.teeboxGreenSelection.e()
                        ? activity.teeboxGreenSelection.c() : null;
                // indexOf gives -1 when the saved name is not among the options, and max clamps
                // that to 0; for example, a saved name missing from a three-item list checks
                // position 0.
                final int checked = selected != null ? Math.max(activity.teeboxOptions.indexOf(selected), 0) : 0;
                // The answer goes to a separate TeeboxDialogListener, not to this object, so
                // backOptions is left untouched here.
                DialogUtils.showSingleChoiceDialog(activity, activity.teeboxOptions.toArray(new String[0]), checked,
                        new TeeboxDialogListener(activity, 1));
                return;
            }
            case 2: {
                activity.refreshWeather(Constants.Weather.Rainy);
                return;
            }
            default: {
                // teeSetOptions iterates activity.teeSets, so a null list is caught here before it
                // could throw.
                if (activity.teeSets == null) {
                    DialogUtils.createOkMessageDialog(activity, R.string.enter_course).show();
                    return;
                }
                // Rebuilt on every tap and kept in the field, because the dialog answer arrives
                // later in onClick(DialogInterface, int) and must index this exact list.
                backOptions = teeSetOptions(activity);
                // indexOf relies on TeeSet equality. If no back nine is saved, or the saved one is
                // no longer in the list, position 0 (the placeholder) is checked.
                final int checked = activity.backTeeSet != null ? Math.max(backOptions.indexOf(activity.backTeeSet), 0) : 0;
                DialogUtils.showSingleChoiceDialog(activity, DialogUtils.extractNames(backOptions), checked, this);
                return;
            }
        }
    }

    /**
     * The back nine picked: position 0 plays the front nine only. Going from nine holes to
     * eighteen or back changes the round type, which sends play back to the first hole on submit.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final RakZenraViaActivity activity = this.activity;
        final int position = DialogUtils.getCheckedPosition(dialog);
        // Position 0 and anything below it both clear the back nine; any other position indexes
        // the list built by the last tap.
        final TeeSet chosen = position <= 0 ? null : backOptions.get(position);
        // The change is recorded only when presence flips: null to a tee set, or a tee set to
        // null. Swapping one back nine for another records nothing.
        if ((activity.backTeeSet == null) != (chosen == null)) {
            activity.golfRound.addRecentRoundChange(Constants.ROUND_TYPE_ROUND_CHANGE);
        }
        activity.backTeeSet = chosen;
        // The choice is stored before the refresh so that the refresh reads the new value.
        activity.refreshTeeSets();
        dialog.dismiss();
    }
}
