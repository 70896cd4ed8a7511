/*
 * Serves two screens through one pair of fields. As a row listener, it rebuilds row headers and
 * cells from a WeldaNorActivity's table model and inserts them starting at currentPage. As an
 * Action, it resets the club detail page counter, reloads club data and history pages, and marks
 * the activity result as changed.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import timber.log.Timber;
import app.weldanor.ScoreTableAdapter;

import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;

/**
 * Refreshes the round history table, or reloads the club detail history.
 */
public final class HistoryUpdater implements io.reactivex.functions.Action, WeldaNorActivity.RowChangeListener {

  /**
   * Must be a WeldaNorActivity for updateTable and a ClubDetailActivity for run; otherwise the
   * cast throws ClassCastException.
   */
  public final BaseUserInfoActivity activity;
  /**
   * Row position for updateTable, and the last history page for run to reload.
   */
  public final int currentPage;

  public HistoryUpdater(BaseUserInfoActivity activity, int currentPage) {
    this.activity = activity;
    this.currentPage = currentPage;
  }

  @Override
  public final void updateTable() {
    WeldaNorActivity activity = (WeldaNorActivity) this.activity;
    ArrayList headers = activity.tableModel.buildRowHeaders();
    ArrayList cells = activity.tableModel.buildCellRows();
    // Logs the insert position and both row counts, which should match for a consistent table.
    Timber.d(
        "onTableContentUpdate currentSize:%d headerSize:%d cellSize:%d",
        new Object[]{this.currentPage, headers.size(), cells.size()}
    );
    ScoreTableAdapter tableAdapter = activity.tableAdapter;
    tableAdapter.addRowRange(this.currentPage, headers, cells);
  }

  @Override
  public final void run() {
    ClubDetailActivity activity = (ClubDetailActivity) this.activity;
    if (activity.viewModel != null) {
      // Resetting the counter makes loadHistoryPages refetch pages 1 through currentPage. That
      // load does nothing while hasMorePages is false.
      activity.currentPage = 0;
      activity.requestData(
          ClubDetailActivity.RequestStep.REQUEST_CLUB
      );
      activity.loadHistoryPages(currentPage, true);
    }
    // The result is set even when there is no adapter, so the calling screen is still told the
    // history changed.
    activity.setResult(
        Activity.RESULT_OK,
        new Intent().putExtra("result_has_history_change", true)
    );
  }

}
