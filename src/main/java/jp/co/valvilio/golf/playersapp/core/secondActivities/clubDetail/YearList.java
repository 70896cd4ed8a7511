/*
 * Wraps each played year from the response in a YearOption, in response order;
 * CoursesResponseHandler sorts the list afterwards.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;

import app.club.detail.PeriodFilterHolder;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

/**
 * プレイした年の選択肢一覧。
 */
public final class YearList extends ArrayList<PeriodFilterHolder.YearOption> {

    public YearList(CoursesPlayedWithYearsResponse coursesPlayedWithYearsResponse) {
        // A null years list makes the loop throw a NullPointerException.
        for (Integer num: coursesPlayedWithYearsResponse.data.years) {
            add(new PeriodFilterHolder.YearOption(num));
        }
    }
}
