/*
 * Holds one golf round's state outside the API model: the Round itself, optional event and
 * leaderboard data, the database id, creator id, mode and several status flags. An instance starts
 * either empty through the no-argument constructor or as a snapshot of a GolfRound's values
 * through the second constructor. After that, every field is read and replaced only through the
 * plain getters and setters, which do no checks.
 */
package jp.co.valvilio.golf.playersapp.objects.roundPersistence;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.EventRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Round;

public class BasicGolfRound {
    /**
     * Non-null after the no-argument constructor, but setRound stores whatever it is given,
     * including null.
     */
    private Round round;
    private EventRound eventRound;
    private Leaderboard leaderboardInfo;
    private boolean submitted;
    private boolean showMissingTeeAlert;
    private long roundIdOnDB;
    private String createrId;
    private boolean roundUploaded;
    private Constants.GolfRoundMode golfRoundMode;

    /**
     * Starts with an empty Round rather than null, no event or leaderboard, not submitted and the
     * tee alert on. By Java defaults roundIdOnDB stays 0, createrId and golfRoundMode stay null
     * and roundUploaded stays false.
     */
    public BasicGolfRound() {
        this.round = new Round();
        this.eventRound = null;
        this.leaderboardInfo = null;
        this.submitted = false;
        this.showMissingTeeAlert = true;
    }

    public String getCreaterId() {
        return this.createrId;
    }

    public EventRound getEventRound() {
        return this.eventRound;
    }

    public Constants.GolfRoundMode getGolfRoundMode() {
        return this.golfRoundMode;
    }

    public Leaderboard getLeaderboardInfo() {
        return leaderboardInfo;
    }

    public Round getRound() {
        return round;
    }

    public long getRoundIdOnDB() {
        return roundIdOnDB;
    }

    public boolean isRoundUploaded() {
        return roundUploaded;
    }

    public boolean isShowMissingTeeAlert() {
        return showMissingTeeAlert;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public void setEventRound(EventRound eventRound) {
        this.eventRound = eventRound;
    }

    public void setGolfRoundMode(Constants.GolfRoundMode golfRoundMode) {
        this.golfRoundMode = golfRoundMode;
    }

    public void setLeaderboardInfo(Leaderboard leaderboardInfo) {
        this.leaderboardInfo = leaderboardInfo;
    }

    public void setRound(Round round) {
        this.round = round;
    }

    public void setRoundIdOnDB(long roundIdOnDB) {
        this.roundIdOnDB = roundIdOnDB;
    }

    public void setRoundUploaded(boolean roundUploaded) {
        this.roundUploaded = roundUploaded;
    }

    public void setShowMissingTeeAlert(boolean showMissingTeeAlert) {
        this.showMissingTeeAlert = showMissingTeeAlert;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /**
     * Takes each value from the GolfRound's getters except the event round, which is not read here
     * and so stays null; call setEventRound afterwards when one is needed.
     */
    public BasicGolfRound (GolfRound golfRound) {
        this.round = golfRound.getRound();
        this.leaderboardInfo = golfRound.getLeaderboardInfo();
        this.roundIdOnDB = golfRound.getRoundIdOnDB();
        this.createrId = golfRound.getCreaterId();
        this.submitted = golfRound.isSubmitted();
        this.roundUploaded = golfRound.isRoundUploaded();
        this.golfRoundMode = golfRound.getGolfRoundMode();
        this.showMissingTeeAlert = golfRound.isShowMissingTeeAlert();
    }


}
