/*
 * Called with the member's access token, it asks the reservation service for the member's
 * companion reservations and fills the event setup screen with member rows. Only the reservation
 * whose application ID equals reservationId is used. Each tee of that reservation gives up to four
 * companions, and each one is passed to addCompanion, which drops blank names and the member's own
 * entry. Errors and failures are logged and add nothing.
 */
package app.leaderboard.callbacks;

import java.util.Map;

import apiclient.ApiClientProvider;
import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RakApiInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ReservationInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.TeeInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.CompanionReservation;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Receives the member's access token for the event setup screen; kind 1 (the only one): the event
 * is made from a reservation, so the reservation's companions are asked for on the reservation
 * service and each of them, other than the member, is added as a member row of the event.
 */
public final class MemberListActionHandler implements ResultConsumer<String> {

    /**
     * Passed to companionReservation with every request.
     */
    public static final String COMPANION_RESERVATION_PATH = "companion_reservation";

    public final RakCreateLeaderboardActivity activity;
    public final String reservationId;
    public final int kind;

    public MemberListActionHandler(RakCreateLeaderboardActivity activity, String reservationId, int kind) {
        this.activity = activity;
        this.reservationId = reservationId;
        this.kind = kind;
    }

    @Override
    public final void accept(String accessToken) {
        // A client for the reservation service is built on every call from the base URL resource,
        // apart from any client the screen holds.
        RakApiInterface api = ApiClientProvider.createRakApi(activity.getString(R.string.reservation_api_base_url));
        // The token travels as the form field access_token, not as a header.
        FormBody body = new FormBody.Builder().add("access_token", accessToken).build();
        api.companionReservation(COMPANION_RESERVATION_PATH, body).enqueue(new Callback<CompanionReservation>() {
            @Override
            public void onResponse(Call<CompanionReservation> call, Response<CompanionReservation> response) {
                CompanionReservation companions = response.body();
                // A refused answer, an empty body or a missing reservation list is logged with the
                // HTTP code and adds nobody.
                if (!response.isSuccessful() || companions == null || companions.getReservationInfoList() == null) {
                    Timber.w("companionReservation response error: %d", response.code());
                    return;
                }
                for (ReservationInfo reservation : companions.getReservationInfoList()) {
                    // reservationId must not be null, since equals is called on it; a reservation
                    // without tees is skipped.
                    if (reservationId.equals(reservation.getApplicationId()) && reservation.getTeeInfoList() != null) {
                        // Tees are walked in the map's own order; a companion named on two tees
                        // gets two rows, because no name is checked twice.
                        for (Map.Entry<Integer, TeeInfo> tee : reservation.getTeeInfoList().entrySet()) {
                            addCompanion(tee.getValue().getCompanionId1(), tee.getValue().getCompanionName1());
                            addCompanion(tee.getValue().getCompanionId2(), tee.getValue().getCompanionName2());
                            addCompanion(tee.getValue().getCompanionId3(), tee.getValue().getCompanionName3());
                            addCompanion(tee.getValue().getCompanionId4(), tee.getValue().getCompanionName4());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanionReservation> call, Throwable t) {
                Timber.e(t, "companionReservation failure");
            }
        });
    }

    /**
     * The member is the event's owner and joins it anyway, so the member's own entry is left out,
     * as are empty entries.
     */
    public final void addCompanion(String companionId, String name) {
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        // A companion with no ID is always added; only an ID equal to the member's user ID is
        // skipped.
        if (companionId != null && companionId.equals(activity.userInfo.getUserId())) {
            return;
        }
        // The name is trimmed before use, so "  x " gives the row "x".
        activity.addMemberRow(name.trim());
    }
}
