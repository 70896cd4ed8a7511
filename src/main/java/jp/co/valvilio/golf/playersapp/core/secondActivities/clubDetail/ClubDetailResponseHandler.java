/*
 * Acts as an Rx Action, Consumer and BiConsumer for the club detail screen, with kind choosing
 * what each entry point does. As a Consumer, kind 0 fills the title, header and distance chart
 * from a club details response, and any other kind fills the two stats rows from a stats response.
 * As an Action, kind 0 reloads history pages, and any other kind marks more pages as available.
 * The BiConsumer ignores kind and forwards a facility choice to applyClubFilter. Each path writes
 * into fields of the activity's adapter and then rebinds just the row it changed.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import app.club.detail.ClubDetailHolder;
import app.club.detail.ClubDistanceViewHolder;
import app.club.detail.ClubHeaderHolder;
import app.club.detail.ClubStatsHolder;
import app.club.detail.ClubTypeLabels;
import app.club.detail.FacilityListHolder;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.DrivingPar3Stats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.DrivingPar4And5Stats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.ClubDetailsResponse;

public final class ClubDetailResponseHandler implements io.reactivex.functions.Action, io.reactivex.functions.BiConsumer, io.reactivex.functions.Consumer {

    public final ClubDetailActivity activity;
    /**
     * Only 0 and "anything else" are told apart, and the meaning differs between run and accept.
     */
    public final int kind;

    public ClubDetailResponseHandler(ClubDetailActivity clubDetailActivity, int i) {
        this.kind = i;
        this.activity = clubDetailActivity;
    }

    @Override
    public void run() {
        int i = this.kind;
        ClubDetailActivity clubDetailActivity = this.activity;
        switch (i) {
            case 0:
                // Reloads history through loadHistoryPages with null and false.
                clubDetailActivity.loadHistoryPages(null, false);
                return;
            default:
                // Every kind other than 0 sets hasMorePages.
                clubDetailActivity.hasMorePages = true;
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        ClubDetailActivity clubDetailActivity = this.activity;
        switch (i) {
            case 0: {
                ClubDetailsResponse clubDetailsResponse2 = (ClubDetailsResponse) obj;
                ClubDetailsResponse.Data data = clubDetailsResponse2.getData();
                // If the adapter or the response data is missing, nothing is drawn and the screen
                // keeps its earlier header and chart.
                if (!(clubDetailActivity.viewModel == null || data == null)) {
                    String clubNameEn = data.getClubNameEn();
                    String categoryJp = data.getCategoryJp();
                    // The club type comes from the Japanese category name through ClubTypeLabels.
                    ClubHeaderHolder.ClubType clubTypeFromCatName = new ClubTypeLabels().get(categoryJp);
                    // The English club name fills the club_detail_title format string.
                    clubDetailActivity.binding.titleView.setText(clubDetailActivity.getString(R.string.club_detail_title, clubNameEn));
                    ClubDetailAdapter clubDetailAdapter = clubDetailActivity.viewModel;
                    clubDetailAdapter.headerListener = new ClubHeaderHolder.ClubInfo(
                            clubTypeFromCatName, clubNameEn, categoryJp);
                    // Row 0 is the header, and only that row is rebound.
                    clubDetailAdapter.notifyItemChanged(0);
                    ClubDetailAdapter clubDetailAdapter2 = clubDetailActivity.viewModel;
                    // The triple is built as minimum, maximum and average yardage, in that order,
                    // and row 5 displays it.
                    clubDetailAdapter2.chartData = new ClubDistanceViewHolder.LongTriple(
                            data.getMinYard(), data.getMaxYard(), data.getAvgYard());
                    clubDetailAdapter2.notifyItemChanged(5);
                }
                return;
            }
            default: {
                StatsResponse statsResponse = (StatsResponse) obj;
                StatsData data = statsResponse.getData();
                ClubDetailAdapter clubDetailAdapter = clubDetailActivity.viewModel;
                if (clubDetailAdapter != null && data != null) {
                    DrivingPar3Stats drivingPar3Stats = data.drivingPar3Stats;
                    // Each stats group is applied only when present, so a response with only one
                    // group updates only its row: par 3 stats go to row 4, par 4 and 5 stats to
                    // row 3.
                    if (drivingPar3Stats != null) {
                        clubDetailAdapter.titleData = new ClubStatsHolder.ClubStatsRow(drivingPar3Stats.over,
                                drivingPar3Stats.hit, drivingPar3Stats.left, drivingPar3Stats.right,
                                drivingPar3Stats.par3Short);
                        clubDetailAdapter.notifyItemChanged(4);
                    }
                    DrivingPar4And5Stats drivingPar4And5Stats = data.drivingPar4And5Stats;
                    if (drivingPar4And5Stats != null) {
                        ClubDetailAdapter clubDetailAdapter2 = clubDetailActivity.viewModel;
                        // The row data starts with false and gets ClubDetailCallback kind 0 as its
                        // callback.
                        clubDetailAdapter2.clubData = new ClubDetailHolder.ClubDetailData(false,
                                drivingPar4And5Stats.left, drivingPar4And5Stats.right, drivingPar4And5Stats.hit,
                                drivingPar4And5Stats.shortStat, drivingPar4And5Stats.par4,
                                drivingPar4And5Stats.par5, new ClubDetailCallback(clubDetailActivity, 0));
                        clubDetailAdapter2.notifyItemChanged(3);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The first value must be a FacilityFilter and the second a String, or the cast throws.
        FacilityListHolder.FacilityFilter facilityFilter = (FacilityListHolder.FacilityFilter) obj;
        String str = (String) obj2;
        ClubDetailActivity clubDetailActivity = this.activity;
        ClubDetailActivity.applyClubFilter(clubDetailActivity, facilityFilter, str);
    }
}
