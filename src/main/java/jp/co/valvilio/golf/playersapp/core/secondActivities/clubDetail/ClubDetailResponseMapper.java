/*
 * Projects one value out of its input by selector, over a wider range than ClubDetailFieldMapper.
 * Selectors 0 to 4 read club history item fields. Selectors 5 to 7 unwrap an Optional into a
 * my-club, courses-played or clubs response. Selector 8 flattens a club list into names, 9 yields
 * an empty list, and 10 returns stats data. Any other selector computes a non-negative score from
 * a ScoreInfo. ClubDiffCallback applies selectors 0 to 4 to history items.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.Club;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

import functions.Function;
import app.club.detail.ClubHistoryItemHolder;

public final class ClubDetailResponseMapper implements Function {
    /**
     * Fixed at construction; input of the wrong type for it throws ClassCastException.
     */
    public final int selector;

    public ClubDetailResponseMapper(int selector) {
        this.selector = selector;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(Object src) {
        switch (selector) {
            case 0:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).id;

            case 1:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).facilityName;

            case 2:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).date;

            case 3:
                // Unlike ClubDetailFieldMapper, selector 3 returns onRemove here, not holeNumber.
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).onRemove;

            case 4:
                return ((ClubHistoryItemHolder.ClubHistoryItem)src).distance;

            case 5:
                return (MyClubResponse) ((com.google.firebase.perf.util.Optional)src).get();

            case 6:
                return (CoursesPlayedWithYearsResponse) ((com.google.firebase.perf.util.Optional)src).get();

            case 7:
                return (ClubsResponse) ((com.google.firebase.perf.util.Optional)src).get();

            case 8:
                // The cast is unchecked, so each element is checked as a Club only when the loop
                // reads it.
                List<Club> clubs = (List<Club>)src;
                List<String> clubNames = new ArrayList<>();

                // Names keep club order, then each club's own order: clubs [A: a1, a2] and [B: b1]
                // give [a1, a2, b1]. An empty input gives an empty list.
                for (Club club: clubs) {
                    clubNames.addAll(club.getClubStringNameList());
                }

                return clubNames;

            case 9:
                // The input is ignored. The list from Collections.emptyList is immutable, so
                // adding to it throws UnsupportedOperationException.
                return Collections.emptyList();

            case 10:
                return ((StatsResponse)src).getData();

            default:
                // Any selector outside 0 to 10, negatives included, lands here and expects a
                // ScoreInfo.
                return GolfRound.getNonNegativeScore((ScoreInfo)src);
        }
    }
}
