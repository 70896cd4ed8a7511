/*
 * Turns stored push history records into DisplayNotice objects and keeps those the predicate
 * accepts. Each record's JSON data is parsed with the shared parser. The notice then gets its
 * request id, registration date and unread flag, plus an expiry flag computed from its end date.
 * filter simply delegates to parseNotices.
 */
package app.common;

import android.text.TextUtils;

import app.callbacks.DispatchAdapter;
import app.leaderboard.callbacks.MultiPurposeTask;
import app.push2.HistoryData;
import app.push2.ReadStatus;

import java.util.function.Predicate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;

import timber.log.Timber;

public final class ListFilter {

    public static final MultiPurposeTask emptyNoticeMapper = new MultiPurposeTask(19);
    public static final DispatchAdapter emptyNoticeHandler = new DispatchAdapter(28);

    /** What the inbox and the home badge show: every notice that parsed and has not expired. */
    public static final Predicate<DisplayNotice> DEFAULT_FILTER = notice -> notice != null && !notice.isExpired();

    /** The notices of the pushed history that pass the filter. */
    public static ArrayList<DisplayNotice> filter(List<HistoryData> historyRecordList, Predicate<DisplayNotice> filter) {
        return parseNotices(historyRecordList, filter);
    }

    /**
     * Returns a new list, possibly empty, in input order. Records that are null, have empty data
     * or fail to parse still reach the predicate as null, so any predicate passed here must accept
     * a null argument.
     */
    public static ArrayList<DisplayNotice> parseNotices(List<HistoryData> historyRecordList, Predicate<DisplayNotice> history) {
        ArrayList<DisplayNotice> notices = new ArrayList<>();
        if (historyRecordList == null || historyRecordList.isEmpty()) {
            return notices;
        }

        for (HistoryData entity : historyRecordList) {
            DisplayNotice displayNotice = null;
            if (entity != null && !TextUtils.isEmpty(entity.data)) {
                try {
                    displayNotice = (DisplayNotice) NetworkUtils.getJsonParser().fromJson(DisplayNotice.class, entity.data);
                } catch (Exception e) {
                    Timber.tag("[c]").e(e, "Parse DisplayNotice from json error.");
                }
                if (displayNotice != null) {
                    displayNotice.setRequestId(entity.requestId);
                    displayNotice.setRegisterDate(String.valueOf(entity.registerDate));
                    displayNotice.setUnread(entity.status == ReadStatus.UNREAD);
                    String end = displayNotice.getDateEnd();
                    boolean isExpired = false;
                    if (!TextUtils.isEmpty(end)) {
                        try {
                            // A 10-character end value holds only a date, so noon is appended and
                            // the notice expires at 12:00 that day rather than at midnight.
                            if (end.length() == 10)
                                end += " 12:00:00";
                            LocalDateTime date = LocalDateTime.parse(end, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                            // An end time equal to now already counts as expired. An end value
                            // that can't be parsed leaves the notice unexpired.
                            isExpired = !date.isAfter(LocalDateTime.now());
                        } catch (Exception e) {
                            Timber.tag("[c]").e(e, "DisplayNotice isExpired parse field:end error for %s", e.getClass().getSimpleName());
                        }
                    }
                    displayNotice.setExpired(isExpired);
                }
            }

            if (history.test(displayNotice)) {
                notices.add(displayNotice);
            }
        }

        return notices;
    }

}
