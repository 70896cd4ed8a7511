/*
 * Acts as a BiConsumer that passes a period filter and the chosen option to
 * ClubDetailActivity.applyPeriodFilter, and as an Action that hides the progress view.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import android.view.View;

import app.club.detail.PeriodFilterHolder;

/**
 * 期間の選択を画面に渡し、読み込み表示を隠すリスナ。
 */
public final class ClubDetailSelectionListener implements io.reactivex.functions.BiConsumer, io.reactivex.functions.Action {

    public final ClubDetailActivity activity;

    public ClubDetailSelectionListener(ClubDetailActivity clubDetailActivity) {
        this.activity = clubDetailActivity;
    }

    @Override
    public final void run() {
        // GONE also removes the view from layout; CoursesResponseHandler kind 0 is what makes it
        // VISIBLE again.
        this.activity.binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The arguments must arrive as PeriodFilter then PeriodOption, or the casts throw.
        PeriodFilterHolder.PeriodFilter periodFilter = (PeriodFilterHolder.PeriodFilter) obj;
        PeriodFilterHolder.PeriodOption dataSelect = (PeriodFilterHolder.PeriodOption) obj2;
        ClubDetailActivity clubDetailActivity = this.activity;
        ClubDetailActivity.applyPeriodFilter(clubDetailActivity, periodFilter, dataSelect);
    }
}
