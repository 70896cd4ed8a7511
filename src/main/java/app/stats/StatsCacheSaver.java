/*
 * Stores loaded StatsData as JSON under the "stats_data" preference key. It does so only for the
 * unfiltered view and never when the activity shows a single round.
 */
package app.stats;

import android.content.SharedPreferences;

import app.common.NetworkUtils;

import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;

public final class StatsCacheSaver implements ResultConsumer {
    public final RakStatsActivity activity;
    public final String period, course, club, round;

    public StatsCacheSaver(RakStatsActivity activity, String period, String course, String club, String round) {
        this.activity = activity;
        this.period = period;
        this.course = course;
        this.club = club;
        this.round = round;
    }

    @Override
    public final void accept(Object result) {
        // Cache the unfiltered stats
        StatsData data = (StatsData) result;
        // Stats of a single round are never cached.
        if (!activity.justOneRoundStats) {
            // Unfiltered means period exactly "All" and empty course, club and round; a null in
            // any of them throws a NullPointerException here.
            boolean isAll = period.equals("All") && course.isEmpty() && club.isEmpty() && round.isEmpty();
            if (isAll) {
                // Each qualifying result overwrites the JSON stored before.
                String json = NetworkUtils.getJsonConverter().toJson(data);
                SharedPreferences.Editor editor = activity.appPreferences.prefs.edit();
                editor.putString("stats_data", json);
                editor.apply();
                editor.commit();
            }
        }
    }
}
