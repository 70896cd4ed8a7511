/*
 * Handles the reservation list response for HomeFragment. Both success and failure clear
 * refreshPending and ask the home screen to refresh. A successful response with a body also stores
 * the full list on the shared RakUserInfo and shows up to three reservations in the home screen's
 * recycler.
 */
package app.golf.screens;

import android.view.View;

import java.util.List;

import timber.log.Timber;
import app.ui.components.ReservationAdapter;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.ReservationResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Processes reservation list response, 
 * updates stored user reservations and displays upcoming reservations.
 */
public final class ReservationListCallback implements Callback<ReservationResponse> {

    public final HomeFragment home;

    public ReservationListCallback(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onFailure(Call<ReservationResponse> call, Throwable t) {
        Timber.e(t, "getReservationList response error");
        home.refreshPending = false;
        home.refreshIfAttached();
    }

    @Override
    public final void onResponse(Call<ReservationResponse> call, Response<ReservationResponse> resp) {
        Timber.v("getReservationList response:\nresponse:%s", resp.toString());
        home.refreshPending = false;
        home.refreshIfAttached();
        if (resp.isSuccessful() && resp.body() != null) {
            // The count stays 0 when the body has no list, and a count of 0 hides the reservation
            // container below.
            int reservedListCount = 0;
            if (resp.body().getApplicationInfoList() != null) {
                reservedListCount = resp.body().getApplicationInfoList().size();
            }
            // Store reservation objects on the shared user info
            RakUserInfo info = RakUserInfo.sharedInstance();
            // The full list is stored here, even when more than three reservations came back.
            info.mUserReservations = resp.body().getApplicationInfoList();

            home.reservedInfoContainer.setVisibility(reservedListCount > 0 ? View.VISIBLE : View.GONE);
            // show at most three reservations
            List<ApplicationInfoList> items = reservedListCount <= 3
                    ? resp.body().getApplicationInfoList()
                    : resp.body().getApplicationInfoList().subList(0, 3);
            // Example: with 5 reservations, subList(0, 3) passes items 0 to 2; with 2, the whole
            // list is passed. A new adapter is created on each response.
            ReservationAdapter adapter = new ReservationAdapter(items, home.analytics);
            home.reservedInfoRecycler.setAdapter(adapter);
        }
    }
}
