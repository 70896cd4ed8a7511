/*
 * Static helpers that build each request and hand it to the Retrofit interface the caller passes
 * in, so the caller owns the client and the thread on which results arrive. getHandicap is the
 * only blocking request: it wraps a synchronous execute() in a lazy Single, so the subscriber's
 * scheduler decides where it runs. The other requests are enqueued and answer through callbacks.
 * getCourseGpsInfo wraps its callback in RetryingCallback, so an expired session is renewed once
 * before any consumer sees the answer. deliver lets the Rx consumers, whose accept may throw
 * checked exceptions, be called from inside a Retrofit callback.
 */
package app.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.network.restFulApi.GoogleApiInterface;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RakApiInterface;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.RakScoreApiHdcp;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.ReservationResponse;

import okhttp3.FormBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The requests that several screens send the same way: the member's handicap and reservations on
 * the handicap/reservation service (paths relative to the RakApiInterface client's base URL), the
 * elevation of two map points, and the GPS data of a course.
 */
public final class ApiRequests {

    /** Paths of the handicap/reservation service, relative to the client's base URL. */
    public static final String HANDICAP_PATH = "hdcp";
    public static final String RESERVATION_PATH = "reservation";

    /** Sent as the "key" of every elevation request. */
    public static final String ELEVATION_API_KEY = "golf-players-app";

    private ApiRequests() {
    }

    /**
     * The member's handicap and JGA status. The request runs when the Single is subscribed to; the
     * client adds the member's token. A failed request or an empty answer is an error.
     */
    public static Single<RakScoreApiHdcp> getHandicap(Context context, RakApiInterface api) {
        // fromCallable defers execute() until subscription and runs it on the subscribing thread,
        // which blocks until the answer arrives.
        return Single.fromCallable(() -> {
            // An empty form body: the request carries no fields of its own.
            Response<RakScoreApiHdcp> response = api.scoresApiHandicap(HANDICAP_PATH, new FormBody.Builder().build()).execute();
            RakScoreApiHdcp body = response.body();
            // A non-2xx answer and a 2xx without a body both become an IOException that the Single
            // emits as its error; for example, a 500 gives "handicap request failed: HTTP 500".
            if (!response.isSuccessful() || body == null) {
                throw new IOException("handicap request failed: HTTP " + response.code());
            }
            return body;
        });
    }

    /**
     * The member's upcoming reservations, first page; the answer goes to the callback.
     */
    public static void getReservations(Context context, String accessToken, Callback<ReservationResponse> callback, RakApiInterface api) {
        FormBody.Builder body = new FormBody.Builder();
        // A null or empty token is left out, so the form then holds only page=1.
        if (accessToken != null && !accessToken.isEmpty()) {
            body.add("access_token", accessToken);
        }
        body.add("page", "1");
        api.reservation(RESERVATION_PATH, body.build()).enqueue(callback);
    }

    /**
     * The elevations of the two points, in that order; the answer goes to the callback.
     */
    public static void getElevation(Callback<ElevationResponse> callback, GoogleApiInterface api, LatLng from, LatLng to) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so the commas
        // stay the only separators within each pair. %f prints six decimals, so (35.5, 139.25) and
        // (35.6, 139.3) give "35.500000,139.250000|35.600000,139.300000".
        String locations = String.format(Locale.US, "%f,%f|%f,%f", from.latitude, from.longitude, to.latitude, to.longitude);
        api.getElevation(locations, ELEVATION_API_KEY).enqueue(callback);
    }

    /**
     * The GPS data of the course (holes, tee boxes, greens), for the given hole order and green
     * (an empty green id takes the course's default). A successful answer goes to onSuccess, the
     * error body of an unsuccessful one to onErrorBody, and a transport failure to onFailure.
     */
    public static void getCourseGpsInfo(Context context, Consumer onSuccess, Consumer onFailure, Consumer onErrorBody,
                                        RestFulInterface api, String courseId, boolean reverseHoles, String greenId) {
        // RetryingCallback hands every final response to onErrorResponse, successes included, so
        // success and error are told apart here.
        api.getCourseGPS(courseId, reverseHoles, greenId).enqueue(new RetryingCallback<CourseInfoResponse>(context) {
            @Override
            public void onErrorResponse(Response<CourseInfoResponse> response) {
                // A 2xx answer with no body also takes the else branch; errorBody() is null for a
                // successful response, so onErrorBody then receives null.
                if (response.isSuccessful() && response.body() != null) {
                    deliver(onSuccess, response.body());
                } else {
                    ResponseBody errorBody = response.errorBody();
                    Timber.w("getCourseGPS response error: %d", response.code());
                    deliver(onErrorBody, errorBody);
                }
            }

            @Override
            public void onFailure(Call<CourseInfoResponse> call, Throwable t) {
                Timber.e(t, "getCourseGPS failure");
                // Besides transport failures of the course request, this also receives the failure
                // of the authorize call that RetryingCallback sends during a session renewal.
                deliver(onFailure, t);
            }
        });
    }

    /**
     * Consumer is raw, hence the unchecked call. A RuntimeException from accept is rethrown as is
     * and a checked one is wrapped, so the failure propagates out of the Retrofit callback instead
     * of being lost.
     */
    @SuppressWarnings("unchecked")
    static void deliver(Consumer consumer, Object value) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
