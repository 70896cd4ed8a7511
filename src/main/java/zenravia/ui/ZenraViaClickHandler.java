/*
 * One click listener class for several controls of the round setup screen, with kind fixed where
 * each control is bound; every branch works on the captured RakZenraViaActivity and its golfRound,
 * binding and facility state. Switch clicks copy the switch's new state into the round's settings,
 * and the weather click hands a fixed value to refreshWeather. The course, date and tee set clicks
 * only open a screen or dialog, and the answer comes back later through onActivityResult,
 * onDateSet or DialogActionListener.
 */
package zenravia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.club.detail.DialogActionListener;
import app.common.DateFormatter;
import app.dialogs.DialogUtils;
import app.gps.elevation.DismissCallback;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

/**
 * Clicks on the round setup screen, by kind: 0 golf course, 1 tee shot club switch, 2 round date,
 * 3 cloudy weather, 4 front nine.
 */
public final class ZenraViaClickHandler implements View.OnClickListener {
    public final RakZenraViaActivity activity;
    public final int kind;

    public ZenraViaClickHandler(final RakZenraViaActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        final RakZenraViaActivity activity = this.activity;
        // Any kind above 3 falls to the front nine branch.
        switch (this.kind) {
            case 0: {
                // The course finder returns the chosen facility as the shared instance, read in
                // onActivityResult under request code 5000.
                activity.startActivityForResult(new Intent(activity, RakSyveVanActivity.class), 5000);
                // Called right after startActivityForResult so the slide animation applies to
                // opening the finder.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 1: {
                // isChecked is read after the click has flipped the toggle, so the round stores
                // the state just chosen.
                activity.golfRound.getRound().getZenraVia().setTeeShotClubSelectEnable(activity.binding.thirdToggle.isChecked());
                return;
            }
            case 2: {
                // The picker opens on the round date, or on today when none is set or it cannot
                // be read; the pick comes back in onDateSet.
                final Calendar calendar = Calendar.getInstance();
                final String roundDate = activity.golfRound.getRound().getZenraVia().getRoundDate();
                if (roundDate != null && !roundDate.isEmpty()) {
                    // Dashes are turned into slashes to fit the slash pattern, so dates stored in
                    // either form parse.
                    final Date date = DateFormatter.parse(roundDate.replace("-", "/"), "yyyy/M/d");
                    if (date != null) {
                        calendar.setTime(date);
                    }
                }
                // Calendar values are passed unchanged, so the month stays zero-based, as Calendar
                // keeps it.
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(activity,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                datePickerDialog.setAccentColor(ContextCompat.getColor(activity, R.color.rak_dark_blue));
                datePickerDialog.setOkColor(Color.WHITE);
                datePickerDialog.setCancelColor(Color.WHITE);
                datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
                // The date row stays highlighted while the picker is open.
                datePickerDialog.setOnDismissListener(new DismissCallback(2, activity));
                ((View) activity.binding.detailView.getParent()).setBackgroundColor(activity.getColor(R.color.rak_link_blue_20));
                activity.binding.centerTitleView.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_darkblue);
                return;
            }
            case 3: {
                activity.refreshWeather(Constants.Weather.Cloudy);
                return;
            }
            default: {
                // Front nine: the facility's named tee sets, after an "unselected" entry at
                // position 0, which DialogActionListener reads as no tee set.
                if (activity.teeSets == null) {
                    // Without tee sets the user gets an OK message asking for a course instead of
                    // the dialog.
                    DialogUtils.createOkMessageDialog(activity, R.string.enter_course).show();
                    return;
                }
                final ArrayList<TeeSet> options = ZenraViaSubmitClickHandler.teeSetOptions(activity);
                // indexOf gives -1 when the current front tee set is not among the rebuilt
                // options, and max turns that into 0, the unselected entry. Example: with options
                // unselected, A and B and B as the front tee set, position 2 is checked; an
                // unlisted tee set checks 0.
                final int checked = activity.frontTeeSet != null ? Math.max(options.indexOf(activity.frontTeeSet), 0) : 0;
                // The listener receives the same options list, so the picked position maps back
                // onto it.
                DialogUtils.showSingleChoiceDialog(activity, DialogUtils.extractNames(options), checked,
                        new DialogActionListener(2, activity, options));
                return;
            }
        }
    }
}
