/*
 * Click handler for three controls on the leaderboard setup screen, chosen by kind. Kind 0 opens
 * HandicapSettingActivity once, guarded by isRefreshing. Kind 1 opens the front-nine tee set
 * picker, whose choice is applied by DialogSelectionListener kind 0. Other kinds open a date
 * picker set to the round date, with the activity receiving the chosen date. Opening the tee set
 * picker or the date picker highlights its own row and button.
 */
package app.leaderboard.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.DateFormatter;
import app.dialogs.DialogUtils;
import app.gps.elevation.DismissCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.HandicapSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class ZenraViaClickListener implements View.OnClickListener {
    public final int kind;
    public final RakCreateLeaderboardActivity activity;

    public ZenraViaClickListener(RakCreateLeaderboardActivity rakCreateLeaderboardActivity, int i) {
        this.kind = i;
        this.activity = rakCreateLeaderboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                RakCreateLeaderboardActivity rakCreateLeaderboardActivity = this.activity;
                // isRefreshing is set before the launch so a second tap does nothing; this
                // listener never resets it.
                if (!rakCreateLeaderboardActivity.isRefreshing) {
                    rakCreateLeaderboardActivity.isRefreshing = true;
                    rakCreateLeaderboardActivity.startActivity(new Intent(rakCreateLeaderboardActivity, HandicapSettingActivity.class));
                    rakCreateLeaderboardActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                return;
            case 1:
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                // The options list is the placeholder at index 0 followed by the non-null tee
                // sets, so option positions differ from the raw list by one.
                ArrayList<TeeSet> arrayList = new ArrayList<TeeSet>();
                List<TeeSet> list = activity.golfRound.getRound().getZenraVia().getFacilityInfo().getTeeSetsList();
                // The picker opens only when the activity is active, its data is loaded and the
                // facility has a tee set list.
                if (RakUtils.isActivityActive(activity) && activity.isDataLoaded && list != null) {
                    for (int i = 0; i < list.size(); ++i) {
                        if (list.get(i) != null) {
                            arrayList.add(list.get(i));
                        }
                    }
                    TeeSet teeSet = new TeeSet();
                    teeSet.setTeeName(activity.getString(R.string.unselected));
                    arrayList.add(0, teeSet);
                    ((View)activity.front9SelectedLabel.getParent()).setBackgroundColor(activity.getColor(R.color.rak_link_blue_20));
                    activity.front9SelectButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_darkblue);
                    int selectedIndex = 0;
                    if (activity.frontTeeSet != null) {
                        // The current front tee set is preselected by equals. A tee set not in the
                        // list gives -1.
                        selectedIndex = arrayList.indexOf(activity.frontTeeSet);
                    }
                    // Both the options list and the raw list are passed; DialogSelectionListener
                    // uses the raw list's size to decide whether to fill in the back nine.
                    DialogUtils.showSingleChoiceDismissDialog(activity, DialogUtils.extractNames(arrayList), selectedIndex, new DialogSelectionListener(activity, arrayList, list, 0), new TeeSetDismissListener(activity, 1));
                }
                return;
            default:
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                // calendar starts at the current time and is replaced by instance only when a
                // round date exists. If parsing fails, instance still holds the current time.
                Calendar calendar = Calendar.getInstance();
                Calendar instance = Calendar.getInstance();
                // roundDate is reread from the round on every tap, so the picker follows any later
                // change to the round.
                activity.roundDate = DateFormatter.format(activity.golfRound.getRound().getZenraVia().getRoundDate());

                if (!activity.roundDate.isEmpty()) {
                    Date date = DateFormatter.parse(activity.roundDate, "yyyy/MM/dd");

                    if (date != null) {
                        instance.setTime(date);
                    }
                    calendar = instance;
                }
                // Fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so March is
                // passed as month 2.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                // The activity is the date-set listener, so the chosen date is delivered to it and
                // not to this class.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(activity, year, month, day);
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);

                int textColor = androidx.core.content.ContextCompat.getColor(activity, R.color.rak_dark_blue);
                datePickerDialog.setAccentColor(textColor);
                datePickerDialog.setOkColor(Color.WHITE);
                datePickerDialog.setCancelColor(Color.WHITE);
                datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
                // The dismiss listener is attached after show and is given the activity with kind
                // 1.
                datePickerDialog.setOnDismissListener(new DismissCallback(1, activity));
                ((View)activity.courseSelectedLabel.getParent()).setBackgroundColor(activity.getColor(R.color.rak_link_blue_20));
                // The date row and button stay highlighted while the picker is open.
                activity.courseSelectButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_darkblue);
                return;
        }
    }
}
