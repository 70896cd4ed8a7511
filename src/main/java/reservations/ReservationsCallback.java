/*
 * Updates the list activity's views directly from the result of the reservation call. onResponse
 * picks between the empty label and a new adapter. onFailure only hides the progress bar and shows
 * a connection dialog, leaving the list and label as they were.
 */
package reservations;

import android.view.View;

import java.util.List;

import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ReservationListAdapter;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ReservationsListActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.ReservationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the reservation list with the member's reservations; a tap on a row starts the round
 * setup from that reservation. The progress view is hidden on every outcome.
 */
public final class ReservationsCallback implements Callback<ReservationResponse> {

    public final ReservationsListActivity activity;

    public ReservationsCallback(ReservationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ReservationResponse> call, Response<ReservationResponse> response) {
        activity.progressBar.setVisibility(View.GONE);
        ReservationResponse body = response.body();
        // A failed status, a missing body or a null list all count as empty; for example, HTTP 500
        // shows the label.
        List<ApplicationInfoList> reservations = response.isSuccessful() && body != null ? body.getApplicationInfoList() : null;
        // In the empty case the recycler keeps whatever adapter it already had.
        if (reservations == null || reservations.isEmpty()) {
            activity.noReservationLabel.setVisibility(View.VISIBLE);
            return;
        }
        activity.noReservationLabel.setVisibility(View.GONE);
        // A new adapter is built for each successful load and replaces the old one.
        ReservationListAdapter adapter = new ReservationListAdapter(reservations);
        // The adapter reaches the activity through this listener.
        adapter.listener = () -> activity;
        activity.reservationRecycler.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Call<ReservationResponse> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        DialogUtils.createOkMessageDialog(activity, R.string.connection_problem_msg).show();
    }
}
