/*
 * Handles the courses-played request for the club detail screen, with the kind choosing the work.
 * Kind 0 shows the progress view for any value. Kind 1 handles a failure. Any other kind rebuilds
 * the period and facility filters from the response. During a rebuild, each filter keeps its
 * current selection, so a reload does not lose what the user chose. Each new filter also gets a
 * callback that applies the next choice through the activity.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import android.view.View;

import java.util.Collections;

import app.club.detail.FacilityListHolder;
import app.club.detail.PeriodFilterHolder;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

public final class CoursesResponseHandler implements io.reactivex.functions.Consumer {

    public final ClubDetailActivity activity;
    public final int kind;

    public CoursesResponseHandler(ClubDetailActivity clubDetailActivity, int i) {
        this.kind = i;
        this.activity = clubDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ClubDetailActivity clubDetailActivity = this.activity;
        switch (i) {
            case 0:
                // The incoming value is ignored; only the progress view changes.
                clubDetailActivity.binding.progressView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                ClubDetailAdapter clubDetailAdapter = clubDetailActivity.viewModel;
                // After a failure, loading is marked done and the last row is rebound so it can
                // leave its loading state.
                clubDetailAdapter.loaded = true;
                clubDetailAdapter.notifyItemChanged(clubDetailAdapter.getItemCount() - 1);
                return;
            default:
                CoursesPlayedWithYearsResponse coursesPlayedWithYearsResponse =
                        (CoursesPlayedWithYearsResponse) obj;
                if (clubDetailActivity.viewModel != null) {
                    YearList yearList = new YearList(coursesPlayedWithYearsResponse);
                    // The year options are sorted in place with the comparator from n0.d_2 kind 3
                    // before the filter gets them.
                    Collections.sort(yearList, new n0.d_2(3));
                    PeriodFilterHolder.PeriodFilter currentFilter =
                            clubDetailActivity.viewModel.filterListener;
                    PeriodFilterHolder.PeriodOption selectedPeriod =
                            currentFilter == null ? null : currentFilter.selected;
                    // With no earlier filter or no earlier choice, the new filter starts at
                    // AllOption; otherwise the previous option object is reused as it is.
                    clubDetailActivity.viewModel.setFilterListener(new PeriodFilterHolder.PeriodFilter(
                            selectedPeriod == null ? new PeriodFilterHolder.AllOption() : selectedPeriod,
                            yearList,
                            new ClubDetailCallback(clubDetailActivity, 1)
                    ));
                    FacilityNameMap facilityNameMap = new FacilityNameMap(coursesPlayedWithYearsResponse);
                    FacilityListHolder.FacilityFilter currentFacility =
                            clubDetailActivity.viewModel.itemListener;
                    // The previously selected facility key carries over, or null if there was
                    // none; ClubDetailResponseHandler kind 1, used as a BiConsumer, routes the
                    // next choice to applyClubFilter.
                    clubDetailActivity.viewModel.setItemListener(new FacilityListHolder.FacilityFilter(
                            facilityNameMap,
                            currentFacility != null ? currentFacility.selected : null,
                            new ClubDetailResponseHandler(clubDetailActivity, 1)
                    ));
                    return;
                }
                return;
        }
    }
}
