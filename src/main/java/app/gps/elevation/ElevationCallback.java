/*
 * Handles the asynchronous elevation lookup for two points and fills the fragment's elevation
 * panel with the result. A successful HTTP reply with status OK supplies two elevation results.
 * These are combined with the straight-line distance between the stored points to produce a
 * predicted-distance text and a signed height difference, and the icon, texts and progress/result
 * visibility are updated from them. A transport failure, HTTP error, null body or non-OK status
 * ends in GpsCourseFragment.onElevationFailed; every case except the transport failure is logged
 * first with a mapped status.
 */
package app.gps.elevation;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.google.ElevationResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationStatusType;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.common.ElevationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ElevationCallback implements Callback<ElevationResponse> {
    public final GpsCourseFragment activity;
    public final LatLng startPoint;
    public final LatLng endPoint;

    public ElevationCallback(GpsCourseFragment activity, LatLng startPoint, LatLng endPoint) {
        this.activity = activity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public final void onFailure(Call<ElevationResponse> call,
                                Throwable throwable) {
        GpsCourseFragment.onElevationFailed(this.activity);
    }

    @Override
    public final void onResponse(Call<ElevationResponse> call,
                                 Response<ElevationResponse> response) {
        ElevationResponse elevationResponse = response.body();
        GpsCourseFragment activity = this.activity;
        if (response.isSuccessful() && elevationResponse != null) {
            ElevationStatusType status;
            if (ElevationStatusType.OK.toString().equals(elevationResponse.status)) {
                // At least two results are needed: entries 0 and 1 are passed to the calculator as
                // the first and second point.
                List<ElevationResult> results = elevationResponse.getResults();
                Location current = GpsCourseFragment.currentLocation;
                activity.getClass();
                // Great-circle distance between the stored points, truncated toward zero to a
                // whole number before it is passed to the calculator.
                int distance = (int) RakUtils.haversineDistance(
                        startPoint.latitude, startPoint.longitude,
                        endPoint.latitude, endPoint.longitude);
                kotlin.Pair<String, Integer> diff =
                        ElevationUtils.Calculator.INSTANCE.calculate(results.get(0), results.get(1), distance);
                Integer heightDifference = diff.getSecond();

                // The sign picks the icon: positive shows the up arrow, negative the down arrow,
                // and zero hides the icon but keeps its layout space.
                if (heightDifference > 0) {
                    activity.altitudeUpDownIcon.setImageResource(R.drawable.altitude_up);
                    activity.altitudeUpDownIcon.setVisibility(View.VISIBLE);
                } else if (heightDifference < 0) {
                    activity.altitudeUpDownIcon.setImageResource(R.drawable.altitude_down);
                    activity.altitudeUpDownIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.altitudeUpDownIcon.setVisibility(View.INVISIBLE);
                }

                activity.predictedDistanceText.setText(diff.getFirst());
                // Only positive values get an explicit plus sign; negatives carry their own minus
                // from the integer text, so 12 shows "+12", -5 shows "-5" and 0 shows "0".
                activity.altitudeDiffText.setText(
                        (heightDifference > 0 ? "+" : "") + heightDifference);
                activity.elevationProgressBar.setVisibility(View.INVISIBLE);
                activity.elevationSuccessfulLayout.setVisibility(View.VISIBLE);
            } else {
                // Maps the raw status text to the enum for logging; a null or unrecognised status
                // is treated as UNKNOWN_ERROR.
                if (elevationResponse.status == null) {
                    status = ElevationStatusType.UNKNOWN_ERROR;
                } else {
                    switch (elevationResponse.status) {
                        case "OK":
                            status = ElevationStatusType.OK;
                            break;
                        case "REQUEST_DENIED":
                            status = ElevationStatusType.REQUEST_DENIED;
                            break;
                        case "OVER_QUERY_LIMIT":
                            status = ElevationStatusType.OVER_QUERY_LIMIT;
                            break;
                        case "INVALID_REQUEST":
                            status = ElevationStatusType.INVALID_REQUEST;
                            break;
                        case "UNKNOWN_ERROR":
                        default:
                            status = ElevationStatusType.UNKNOWN_ERROR;
                            break;
                    }
                }
                GpsCourseFragment.logElevationFailure(activity, status);
                GpsCourseFragment.onElevationFailed(activity);
            }
        } else {
            // A non-successful HTTP code or a null body has no status to read, so it is logged as
            // UNKNOWN_ERROR.
            GpsCourseFragment.logElevationFailure(activity, ElevationStatusType.UNKNOWN_ERROR);
            GpsCourseFragment.onElevationFailed(activity);
        }
    }
}
