/*
 * Retrofit endpoints of the challenge service, relative to the base URL: a GET of proof-of-work
 * parameters for an attempt id sent as cid, and a POST of a challenge request body.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Request;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response;
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Challenger$Api {
    @GET("m?mtype=0")
    Call<ProofOfWorkParams> proofOfWorkParams(@Query("cid") String attemptId);

    @POST("c")
    Call<Response> challenge(@Body Request params);
}
