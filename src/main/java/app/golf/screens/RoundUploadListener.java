/*
 * Decides what to do with the locally stored round returned by a database query. A round that is
 * not uploaded but whose course or date no longer matches its leaderboard is deleted. A missing or
 * already uploaded round clears the current round id and the shared GolfRound. Any other round
 * becomes the shared GolfRound and is recorded as the user's pending current round.
 */
package app.golf.screens;

import app.common.DateFormatter;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundUploadListener implements RakDBRepository.OnQueryListener<GolfRound> {
    public final HomeFragment owner;

    public RoundUploadListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override // jp.co.valvilio.golf.playersapp.persistence.RakDBRepository.OnQueryListener
    public void onStartQuery() {
    }

    @Override // jp.co.valvilio.golf.playersapp.persistence.RakDBRepository.OnQueryListener
    public void onFinishQuery(GolfRound round) {
        HomeFragment homeFragment;
        if (round != null && !round.isRoundUploaded() && round.getLeaderboardInfo() != null) {
            String roundDate = round.getRound().getZenraVia().getRoundDate();
            String localRoundDate = "";
            // The round date is tried against four patterns, zero-padded or not and slash or dash
            // separated. The first non-empty result in yyyy-MM-dd form wins. A null or empty date,
            // or one for which every attempt returns empty, stays "" and so matches only an empty
            // leaderboard date.
            if (roundDate != null && !roundDate.isEmpty()) {
                localRoundDate = DateFormatter.reformat(roundDate, "yyyy/MM/dd", "yyyy-MM-dd");
                if (localRoundDate.isEmpty()) {
                    localRoundDate = DateFormatter.reformat(roundDate, "yyyy/M/d", "yyyy-MM-dd");
                }
                if (localRoundDate.isEmpty()) {
                    localRoundDate = DateFormatter.reformat(roundDate, "yyyy-MM-dd", "yyyy-MM-dd");
                }
                if (localRoundDate.isEmpty()) {
                    localRoundDate = DateFormatter.reformat(roundDate, "yyyy-M-d", "yyyy-MM-dd");
                }
            }
            String leaderboardDate = round.getLeaderboardInfo().getLeaderboardDate();
            String courseID = round.getRound().getCourseInfo().getCourseID();
            Course courseInfo = round.getLeaderboardInfo().getCourseInfo();
            // A leaderboard without course info compares as "", so it never matches a non-empty
            // course id and the round is deleted.
            String courseId = courseInfo != null ? courseInfo.getCourseId() : "";
            if (!courseID.equals(courseId) || !localRoundDate.equals(leaderboardDate)) {
                homeFragment = this.owner;
                // Returning here skips the branches below; RoundDeleteListener clears the shared
                // GolfRound when the delete finishes.
                homeFragment.dbRepository.deleteRound(round, new RoundDeleteListener());
                return;
            }
        }
        if (round == null || round.isRoundUploaded()) {
            homeFragment = this.owner;
            homeFragment.preferenceHelper.setCurrentRoundId(-1L);
            GolfRound.setInstance(null);
        } else {
            homeFragment = this.owner;
            GolfRound.setInstance(round);
            AppPreferences appPreferences = AppPreferences.getInstance(homeFragment.getContext());
            appPreferences.setPendingRound(homeFragment.userInfo.getUserInfo().getUserId(), true);
            appPreferences.setCurrentRoundId(round.getRoundIdOnDB());
        }
    }
}
