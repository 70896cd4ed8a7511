/*
 * Turns the stats request into an RxJava Single: each subscription sends a getStats call with the
 * fixed first argument "resume" and the stored filters, and a StatsCallback given the emitter
 * handles the reply. The filter values are held unchanged from construction.
 */
package app.stats;

import io.reactivex.SingleOnSubscribe;

import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.StatsCallback;

import io.reactivex.SingleEmitter;

/**
 * Requests the stats data.
 */
public final class ResumeStatsLoader implements SingleOnSubscribe {
    public final RakStatsActivity activity;
    public final String period, course, club, round, hole;
    public final Integer scoreType;

    public ResumeStatsLoader(RakStatsActivity activity, String period, String course, String club, String round, String hole, Integer scoreType) {
        this.activity = activity;
        this.period = period;
        this.course = course;
        this.club = club;
        this.round = round;
        this.hole = hole;
        this.scoreType = scoreType;
    }

    @Override
    public final void subscribe(SingleEmitter onDone) {
        // A scoreType of null or -1 is sent as null, so -1 also means no score type.
        activity.restApi.getStats("resume"
                , period
                , course
                , club
                , round
                , hole
                , scoreType == null || scoreType == -1 ? null : scoreType
        ).enqueue(new StatsCallback(activity, onDone));
    }
}
