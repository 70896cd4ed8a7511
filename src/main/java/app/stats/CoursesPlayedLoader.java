/*
 * Turns the request for courses played and years into an RxJava Single: each subscription sends
 * one asynchronous REST call, and a CoursesCallback given the emitter handles the reply.
 */
package app.stats;

import io.reactivex.SingleOnSubscribe;

import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.CoursesCallback;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;

import io.reactivex.SingleEmitter;

/**
 * Requests the course/year list.
 */
public final class CoursesPlayedLoader implements SingleOnSubscribe {
    public final RakStatsActivity activity;
    public final boolean useFilter;
    public final String filterValue;

    public CoursesPlayedLoader(RakStatsActivity activity, boolean useFilter, String filterValue) {
        this.activity = activity;
        this.useFilter = useFilter;
        this.filterValue = filterValue;
    }

    @Override
    public final void subscribe(SingleEmitter onDone) {
        // When useFilter is false an empty string is sent in place of filterValue, and the second
        // argument is always "18".
        activity
                .restApi
                .getCoursesPlayedAndYears(useFilter ? filterValue : "", "18")
                .enqueue(new CoursesCallback(activity, onDone));
    }
}
