/*
 * Asks the elevation service for the heights at two points and sends one derived (String, Int)
 * pair, or null, on the producer channel. The Retrofit callback is built first and handed to
 * ApiRequests.getElevation. When the reply is usable, the callback combines the first two
 * elevation results with the distance between the points. awaitClose then keeps the producer
 * suspended so the callback can still send after the request has been started.
 */
package app.apiflow

import app.api.ApiRequests
import app.common.ElevationUtils
import app.model.GeoPoint
import apiclient.ApiClientProvider
import com.google.android.gms.maps.model.LatLng
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationResponse
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationStatusType
import jp.co.valvilio.golf.playersapp.utils.RakUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps an ApiRequests.getElevation call (Google Elevation).
 * Emits a (String, Int) pair computed from the first two elevation
 * results and the distance between the points, or null on any
 * failure path.
 */
internal suspend fun ProducerScope<Pair<String, Int>?>.fetchElevation(
    start: GeoPoint,
    end: GeoPoint,
) {
    val callback = object : Callback<ElevationResponse> {
        override fun onResponse(call: Call<ElevationResponse>, response: Response<ElevationResponse>) {
            val elevationResponse = response.body()

            // A non-success HTTP status or a missing body sends null before the status field is
            // read.
            if (!response.isSuccessful || elevationResponse == null) {
                trySend(null)
                return
            }

            // Only a status string equal to OK's toString() counts as usable, and any other status
            // sends null.
            if (elevationResponse.status == ElevationStatusType.OK.toString()) {
                val res = elevationResponse.results
                // The distance comes from the haversine formula and is truncated, not rounded, by
                // toInt(), so 152.8 becomes 152 before it goes to the calculator.
                val distance = RakUtils.haversineDistance(
                    start.latitude,
                    start.longitude,
                    end.latitude,
                    end.longitude
                ).toInt()

                // Combines the two elevation samples with the distance between the points
                val (info, value) = ElevationUtils.Calculator.INSTANCE.calculate(res[0], res[1], distance)
                trySend(Pair(info, value))
            } else {
                trySend(null)
            }
        }

        // Transport failures also send null, so a consumer cannot tell a network error from a bad
        // reply.
        override fun onFailure(call: Call<ElevationResponse>, t: Throwable) {
            trySend(null)
        }
    }

    ApiRequests.getElevation(
        callback,
        ApiClientProvider.getGoogleApi(),
        LatLng(start.latitude, start.longitude),
        LatLng(end.latitude, end.longitude)
    )
    // Without this suspension the producer would end as soon as the request was enqueued, before
    // any result could arrive.
    awaitClose {}
}
