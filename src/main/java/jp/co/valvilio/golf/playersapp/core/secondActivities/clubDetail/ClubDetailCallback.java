/*
 * Routes several club detail callbacks to the activity, with type choosing the branch. As a
 * two-argument callback, it applies a facility selection when type is 0 and a period selection
 * otherwise; each of these reloads data through the activity. As a one-argument callback, it
 * inverts the enabled flag of club data, blocks further history page loads, or shows an error
 * dialog.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import app.club.detail.ClubDetailHolder.ClubDetailData;
import app.club.detail.FacilityListHolder.FacilityFilter;
import app.club.detail.PeriodFilterHolder.PeriodFilter;
import app.club.detail.PeriodFilterHolder.PeriodOption;
import app.dialogs.DialogUtils;
import ui.dialog.callbacks.ActivityDialogClickListener;
import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.R;

/**
 * Callbacks of the club detail screen; {@code type} selects which one runs.
 */
public final class ClubDetailCallback implements ResultConsumer, io.reactivex.functions.BiConsumer {

  public final int type;
  public final ClubDetailActivity activity;

  public ClubDetailCallback(ClubDetailActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void accept(Object value, Object value2) {
    // Type 0 receives the facility filter and the chosen facility id; any other type receives the
    // period filter and the chosen option.
    switch (type) {
      case 0:
        ClubDetailActivity.applyClubFilter(
            activity,
            (FacilityFilter) value,
            (String) value2
        );
        return;
      default:
        ClubDetailActivity.applyPeriodFilter(
            activity,
            (PeriodFilter) value,
            (PeriodOption) value2
        );
        return;
    }
  }

  @Override
  public void accept(Object value) {
    switch (type) {
      case 0: {
        ClubDetailData data = (ClubDetailData) value;
        ClubDetailAdapter adapter = activity.viewModel;
        // Copies the club data with enabled inverted, carries every other field over unchanged,
        // and then redraws adapter row 3.
        adapter.clubData = new ClubDetailData(
            !data.enabled,
            data.name,
            data.model,
            data.shaft,
            data.flex,
            data.lie,
            data.grip,
            data.onMore
        );
        adapter.notifyItemChanged(3);
        return;
      }
      case 1:
        // a page request is running, no further pages are requested meanwhile
        activity.hasMorePages = false;
        return;
      default:
        // Any other type shows an error dialog with no title and a single acknowledge button.
        DialogUtils.createTitledMessageActionDialog(
            activity,
            null,
            activity.getString(R.string.club_detail_delete_history_error_message),
            activity.getString(R.string.got_it),
            new ActivityDialogClickListener(2)
        ).show();
        return;
    }
  }

}
