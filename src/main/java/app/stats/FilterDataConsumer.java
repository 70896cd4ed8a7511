/*
 * Passes a result into a StatsAdapter according to the type code set in the constructor. Type 0
 * takes the courses-and-years response, rebuilds the adapter's period and facility lists, and
 * refreshes rows 0 and 1. Any other type casts the result to StatsData and passes it to
 * setStatsData. A result that does not match the type fails its cast with a ClassCastException.
 */
package app.stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;

/**
 * Callback for course/year list and stats data.
 */
public final class FilterDataConsumer implements ResultConsumer {
    public final int type;
    public final StatsAdapter owner;

    public FilterDataConsumer(StatsAdapter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0: {
                CoursesPlayedAndYears response = (CoursesPlayedAndYears) result;
                owner.coursesPlayed = response;
                // The period list is replaced each time: first resource array, then the years,
                // then the second array, so a repeated response adds no duplicate entries.
                owner.periods = new ArrayList<>(Arrays.asList(owner.activity.getResources().getStringArray(R.array.rak_period_filter_first_part)));
                ArrayList<String> filterYears = new ArrayList<>();
                // Reverse the order of the years
                if (response.getYears() != null) {
                    // Reverses the response's year list in place, e.g. [2021, 2022, 2023] becomes
                    // [2023, 2022, 2021].
                    Collections.reverse(response.getYears());
                }
                boolean isInJapanese = Locale.getDefault().getLanguage().equals("ja");
                if (response.getYears() != null && response.getYears().size() > 0) {
                    for (int i = 0; i < response.getYears().size(); i++) {
                        // In a Japanese locale each year gets the localized year string appended,
                        // otherwise it is the bare number.
                        filterYears.add(String.valueOf(response.getYears().get(i)) + (isInJapanese ? owner.activity.getString(R.string.year) : ""));
                    }
                }
                owner.periods.addAll(filterYears);
                owner.periods.addAll(Arrays.asList(owner.activity.getResources().getStringArray(R.array.rak_period_filter_second_part)));
                owner.facilities = new ArrayList<>();

                if (response.getCourses() != null) {
                    for (FacilityInfo course : response.getCourses()) {
                        String courseName = course.getName();
                        course.setName(courseName);
                        owner.facilities.add(course);
                    }
                }

                // Inserted at index 0 after the courses, so the "all" entry heads the list even
                // when the response has no courses.
                owner.facilities.add(0, new FacilityInfo(owner.activity.getString(R.string.all)));

                // Rows 0 and 1 are refreshed by position, each only when its view type is present
                // in viewTypes.
                if (owner.viewTypes.contains(0)) {
                    owner.notifyItemChanged(0);
                }

                if (owner.viewTypes.contains(1)) {
                    owner.notifyItemChanged(1);
                }

                return;
            }
            default: {
                owner.setStatsData((StatsData) result);
            }
        }
    }
}
