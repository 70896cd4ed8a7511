/*
 * Projects one value out of its input, chosen by selector. Selectors 0 to 4 read a field of a club
 * history item, 6 returns a courses-played response's data, and 7 returns a club list. Selector 5
 * unwraps an Optional into a ClubsResponse, and any selector outside 0 to 7 unwraps it into a
 * StatsResponse. ClubDiffCallback uses selectors 0 to 4 to compare history items.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

import functions.Function;
import app.club.detail.ClubHistoryItemHolder;

public final class ClubDetailFieldMapper implements Function {
    /**
     * Fixed at construction, so one instance always applies the same projection.
     */
    public final int selector;

    public ClubDetailFieldMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object src) {
        // Input of the wrong type for the selector throws ClassCastException at the cast.
        switch (selector) {
            case 0:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).id;

            case 1:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).facilityName;

            case 2:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).date;

            case 3:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).holeNumber;

            case 4:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).distance;

            case 5:
                return (ClubsResponse) ((com.google.firebase.perf.util.Optional)src).get();

            case 6:
                return ((CoursesPlayedWithYearsResponse)src).getData();

            case 7:
                ClubsResponse clubsResponse = ((ClubsResponse)src);
                // If getClub() returns null, this throws NullPointerException.
                return clubsResponse.getClub().getClubList();

            default:
                return (StatsResponse) ((com.google.firebase.perf.util.Optional)src).get();
        }
    }
}
