/*
 * Declares Retrofit calls whose complete target address is supplied by each caller through @Url,
 * so nothing here depends on a fixed path. Three POST calls send a caller-built RequestBody and
 * carry the GsonConverted annotation. The campaign list is a plain GET without a body and carries
 * XmlConverted instead.
 */
package jp.co.valvilio.golf.playersapp.network.restFulApi;

import app.api.GsonConverted;
import app.api.XmlConverted;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads.CampaignResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.CompanionReservation;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.RakScoreApiHdcp;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.ReservationResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RakApiInterface {

    /**
     * The handicap request body is sent exactly as the caller builds it, including its content
     * type.
     */
    @GsonConverted
    @POST
    Call<RakScoreApiHdcp> scoresApiHandicap(@Url String where, @Body RequestBody requestBody);

    @GsonConverted
    @POST
    Call<CompanionReservation> companionReservation(@Url String where, @Body RequestBody requestBody);

    @GsonConverted
    @POST
    Call<ReservationResponse> reservation(@Url String where, @Body RequestBody requestBody);

    /**
     * Takes only the address, so any filtering must already be encoded in the url string.
     */
    @XmlConverted
    @GET
    Call<CampaignResponse> getCampaignList(@Url String where);
}
