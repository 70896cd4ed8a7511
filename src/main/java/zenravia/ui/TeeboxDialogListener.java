/*
 * Handles the teebox dialog's buttons. Kind 0 clears the round's info and closes the screen. Any
 * other kind applies the teebox chosen in a single-choice dialog. It reads the checked index,
 * finds the teebox whose name matches that option while ignoring case, and stores it in the
 * teebox-and-green selection; index 0 stores no teebox. It then recomputes the options while
 * keeping the teebox, refreshes both teebox and green, and dismisses the dialog.
 */
package zenravia.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import timber.log.Timber;

public final class TeeboxDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RakZenraViaActivity activity;

    public TeeboxDialogListener(final RakZenraViaActivity rakZenraViaActivity, final int kind) {
        this.kind = kind;
        this.activity = rakZenraViaActivity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            case 0: {
                final int noRequest = RakZenraViaActivity.NO_REQUEST;
                // Round info is reset before finishing, so the round keeps none of what was
                // entered on this screen.
                this.activity.golfRound.resetInfo();
                this.activity.finish();
                return;
            }
            default: {
                final int noRequest2 = RakZenraViaActivity.NO_REQUEST;
                this.activity.getClass();
                final int checkedPosition = DialogUtils.getCheckedPosition(dialogInterface);
                // The option label is taken from the same index the dialog reports, so
                // teeboxOptions must be in the dialog's order.
                final String s = this.activity.teeboxOptions.get(checkedPosition);
                // Cleared on every selection, including the "no teebox" choice.
                this.activity.needsRefresh = false;
                Teebox matchTeebox;
                // Position 0 means no teebox selected
                if (checkedPosition != 0) {
                    final ArrayList<Teebox> courseTeeboxes = this.activity.getCourseTeeboxes();
                    if (s != null && !s.isEmpty()) {
                        // Kind 0 compares names ignoring case, so an option "Red" matches a course
                        // teebox named "red"; no match gives whatever matchTeebox returns for that
                        // case.
                        matchTeebox = RakZenraViaActivity.matchTeebox(new NameMatchFunction(s, 0), courseTeeboxes);
                    }
                    else {
                        // A blank label at a nonzero index is logged and treated like no
                        // selection.
                        Timber.w("getTeeboxWithNameIn(%s) teebox NOT found:safe-guard failure", s);
                        matchTeebox = null;
                    }
                }
                else {
                    matchTeebox = null;
                }
                Timber.d("user select teebox:%s", matchTeebox);
                final androidx.viewpager2.widget.d_2 teeboxGreenSelection = this.activity.teeboxGreenSelection;
                if (teeboxGreenSelection != null) {
                    // The chosen teebox, possibly null, goes into the existing selection holder.
                    teeboxGreenSelection.g(matchTeebox);
                }
                else {
                    Timber.e("innerDuple is NULL. Something bad happened. RESET to initial status");
                    // When no holder exists, the selection is reinitialised and the chosen teebox
                    // is not applied.
                    this.activity.initSelection();
                }
                // The field is read again here, so it reflects any change made by initSelection
                // above.
                this.activity.configSelectionOptions(this.activity.teeboxGreenSelection, RakZenraViaActivity.KeepMode.KEEP_TEEBOX);
                this.activity.refreshTeebox();
                this.activity.refreshGreen();
                // Dismissed only after every refresh has run.
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
