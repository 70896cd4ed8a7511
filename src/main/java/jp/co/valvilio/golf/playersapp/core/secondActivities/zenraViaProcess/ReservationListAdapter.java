/*
 * Lists reservations with a play date and a shortened course name, and turns a tapped row into a
 * round setup. On a tap, the row's reservation writes its reformatted play date and its facility
 * id into the shared GolfRound, and the listener's activity then starts
 * RakLeaderboardIntroActivity with the reservation id. Each holder receives its reservation and
 * listener on every bind, so a recycled row always acts on the item it currently shows.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.l_2;

import app.common.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;

public final class ReservationListAdapter extends RecyclerView.Adapter {

    public final List<ApplicationInfoList> reservations;
    /**
     * Not final and set from outside; each holder copies it at bind time, so rows bound while it
     * is null ignore taps until they are bound again.
     */
    public ReservationSelectListener listener;

    public interface ReservationSelectListener {

        /** The activity that shows the list and starts the setup from the chosen reservation. */
        ReservationsListActivity getActivity();
    }

    public static final class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ApplicationInfoList reservation;
        public ReservationSelectListener listener;
        public final TextView dateText;
        public final TextView courseNameText;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.reservationDate);
            courseNameText = itemView.findViewById(R.id.courseName);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            ReservationSelectListener selectListener = listener;
            if (selectListener != null) {
                ApplicationInfoList selected = reservation;
                // The listener holds the activity that shows the list.
                Context activity = (ReservationsListActivity) selectListener.getActivity();
                GolfRound round = GolfRound.sharedInstance();
                try {
                    // Turns a play date in yyyy-MM-dd form into yyyy/MM/dd form for the round. If
                    // parsing fails, the trace is printed, the round date keeps its old value, and
                    // the facility id and the start still go ahead.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    Date date = inputFormat.parse(selected.getPlayDate());
                    if (date != null) {
                        round.getRound().getZenraVia().setRoundDate(outputFormat.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                android.support.v4.media.a_2.k(round).setFacilityExternalID(selected.getCId());
                // The activity taken from the listener is the context both for building the intent
                // and for starting it.
                Intent intent = new Intent(activity, RakLeaderboardIntroActivity.class);
                intent.putExtra("isReservation", true);
                intent.putExtra("reservationId", selected.getApplicationId());
                activity.startActivity(intent);
            }
        }
    }

    public ReservationListAdapter(List<ApplicationInfoList> reservations) {
        this.reservations = reservations;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = c_2.a(parent, R.layout.reservation_list_item, parent, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReservationViewHolder reservationViewHolder = (ReservationViewHolder) holder;
        final ApplicationInfoList reservation = reservations.get(position);
        reservationViewHolder.reservation = reservation;
        reservationViewHolder.listener = listener;
        String bookingDate = DateFormatter.format(reservation.getPlayDate());
        reservationViewHolder.dateText.setText(bookingDate);
        // Course names over 30 characters are cut to the first 30 plus an ellipsis, so a
        // 35-character name shows as 33 characters; a name of exactly 30 stays whole, and getCName
        // must not return null.
        String courseName = reservation.getCName().length() > 30 ? reservation.getCName().substring(0, 30)+"..." : reservation.getCName();
        reservationViewHolder.courseNameText.setText(courseName);
    }

    @Override
    public final int getItemCount() {
        return reservations.size();
    }
}
