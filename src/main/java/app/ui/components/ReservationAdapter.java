/*
 * Shows at most three reservations in a RecyclerView. Each row has a players-and-date line, a
 * shortened course name and a tee time line. Tapping any row adds three entries to the map
 * returned by v_2.c for the AnalyticsTracker, sends it with trackClick, and opens the same
 * reservations page in BrowserActivity.
 */
package app.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.v_2;

import app.common.DateFormatter;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;

public final class ReservationAdapter extends RecyclerView.Adapter {
    public final List<ApplicationInfoList> reservations;
    /**
     * Declared as ScreenTracker but filled from an AnalyticsTracker, which onClick casts back to
     * before building the click event.
     */
    public final ScreenTracker clickListener;

    public final class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView playersText;
        public final TextView courseNameText;
        public final TextView teeTimeText;

        public ReservationViewHolder(View view) {
            super(view);
            this.playersText = view.findViewById(R.id.reservedInfoDatePlayers);
            this.courseNameText = view.findViewById(R.id.reservedInfoGolfCourseName);
            this.teeTimeText = view.findViewById(R.id.reservedInfoCourseName);
            // The holder is its own listener and is set once at creation. The page opened does not
            // depend on the bound reservation, so rebinding needs no new listener.
            view.setOnClickListener(this);
        }

        public final void onClick(View view) {
            HashMap params = v_2.c((AnalyticsTracker) ReservationAdapter.this.clickListener);
            params.put("target_ele", AnalyticsTracker.ServiceSection.MyPage.name());
            params.put("pgn", AnalyticsTracker.PageName.Home.name());
            params.put("ssc", AnalyticsTracker.SourceScreen.Home.name());
            AnalyticsTracker.trackClick(params);
            view.getContext().startActivity(BrowserActivity.createIntent(view.getContext(), "https://reservations.example/?menu=my_rsv&act=disp"));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ReservationViewHolder(androidx.activity.result.c_2.a(parent, R.layout.reserved_info_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        ReservationViewHolder reservationViewHolder = (ReservationViewHolder) holder;
        View view = reservationViewHolder.itemView;
        Context context = view.getContext();
        ApplicationInfoList applicationInfoList = this.reservations.get(i);
        int playMem = applicationInfoList.getPlayMem();
        // The plural form follows playMem, and the play date is converted from yyyy-MM-dd to the
        // date_format1 string pattern. The formatted date and the count fill the plural string's
        // two arguments.
        reservationViewHolder.playersText.setText(context.getResources().getQuantityString(R.plurals.reservation_date_players, playMem, DateFormatter.reformat(applicationInfoList.getPlayDate(), "yyyy-MM-dd", view.getContext().getString(R.string.date_format1)), Integer.valueOf(playMem)));
        String cName = applicationInfoList.getCName();
        // Names longer than 37 characters are cut to their first 37 and given "...". A
        // 45-character name therefore shows as 40 characters.
        if (cName.length() > 37) {
            cName = cName.substring(0, 37) + "...";
        }
        reservationViewHolder.courseNameText.setText(cName);
        String earliestTeeTime = applicationInfoList.getEarliestTeeTime();
        // The tee time string must contain a space: it is split at the last one, so "Front Course
        // 07:42" gives "Front Course" and "07:42".
        int lastIndexOf = earliestTeeTime.lastIndexOf(" ");
        String substring = earliestTeeTime.substring(0, lastIndexOf);
        String substring2 = earliestTeeTime.substring(lastIndexOf + 1);
        // A leading part over 19 characters is cut to 19 and followed by "..." with no space. A
        // shorter part only gets a trailing space, so "Front Course" becomes "Front Course ".
        if (substring.length() > 19) {
            str = String.format(Locale.getDefault(), "%1s...", substring.substring(0, 19));
        } else {
            str = substring.concat(" ");
        }
        reservationViewHolder.teeTimeText.setText(androidx.activity.result.c_2.c(str, substring2, "～"));
    }

    @Override
    public final int getItemCount() {
        List<ApplicationInfoList> list = this.reservations;
        if (list != null) {
            // The list is capped at three rows, so five reservations still show three, and a null
            // list shows none.
            return Math.min(list.size(), 3);
        }
        return 0;
    }

    public ReservationAdapter(List<ApplicationInfoList> list, AnalyticsTracker analyticsTracker) {
        this.reservations = list;
        this.clickListener = analyticsTracker;
    }
}
