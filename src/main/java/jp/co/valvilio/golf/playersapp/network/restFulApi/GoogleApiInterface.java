/*
 * Declares one Retrofit GET to the Google Maps Elevation API, sending the locations string and key
 * as query parameters and parsing the JSON result into an ElevationResponse.
 */
package jp.co.valvilio.golf.playersapp.network.restFulApi;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleApiInterface {
    @GET("maps/api/elevation/json")
    Call<ElevationResponse> getElevation(@Query("locations") String locations, @Query(value = "key") String who);
}
