/*
 * Turns shot search data into history items, one per entry and in input order. Each item gets its
 * hole number shifted into the 1 to 9 or 10 to 18 range, and its yyyy-MM-dd date parsed into a
 * Calendar. Each item also gets a ResultDispatcher that holds this list.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.club.detail.ClubHistoryItemHolder;

import app.golf.screens.ResultDispatcher;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.UserShotSearchResponse;

/**
 * ショット検索結果から作る履歴項目のリスト。
 */
public final class UserShotList extends ArrayList<ClubHistoryItemHolder.ClubHistoryItem> {
    /**
     * ResultDispatcher receives defaultValue + 1, which is 1.
     */
    public static final int defaultValue = 0;
    public final ClubDetailActivity activity;
    /**
     * The source data, kept as given.
     */
    public final List list;

    public UserShotList(ClubDetailActivity clubDetailActivity,
                        ArrayList<UserShotSearchResponse.Data> list2) {
        this.activity = clubDetailActivity;
        this.list = list2;
        for (UserShotSearchResponse.Data data : list2) {
            Long holeNumber = data.getHoleNumber();
            // 10番スタートなら10〜18、それ以外は1〜9に揃える
            if (holeNumber != null && "10_to_18".equals(data.getUseRbsHoleNumber())) {
                // Under the 10_to_18 flag, holes below 10 move up by nine: 3 becomes 12, and 12
                // stays 12.
                holeNumber = Long.valueOf(holeNumber < 10 ? holeNumber + 9 : holeNumber);
            } else if (holeNumber != null) {
                // Otherwise holes above 9 move down by nine, so 14 becomes 5; a null hole stays
                // null in both branches.
                holeNumber = holeNumber > 9 ? holeNumber - 9 : holeNumber;
            }
            Long shotId = data.getShotId();
            String date = data.getDate();
            // Each item gets a fresh Calendar, so items share no date object.
            Calendar calendar = Calendar.getInstance();
            try {
                if (date == null) {
                    // A null date surfaces as an exception from here and is turned into epoch
                    // 0.
                    throw new NullPointerException("Pattern or date is null.");
                }
                Locale locale = Locale.getDefault();
                // A parse failure or a missing date falls back to time 0, which is the epoch.
                Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", locale).parse(date);
                if (parsedDate == null) {
                    throw new NullPointerException("Can not parse date.");
                }
                calendar.setTime(parsedDate);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                calendar.setTimeInMillis(0L);
            }
            // Every item's dispatcher is built with 1 and this list.
            add(new ClubHistoryItemHolder.ClubHistoryItem(shotId,
                    calendar, data.getFacilityName(),
                    data.getCourseName(), holeNumber, data.getYardage(),
                    new ResultDispatcher(defaultValue + 1, this)));

        }
    }

}
