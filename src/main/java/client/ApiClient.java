/*
 * Builds a Retrofit interface to the challenger service. fetchChallenge then makes one or two
 * blocking calls. The first asks for a challenge for pageId. For type 0, a second call sends the
 * sealed envelope back to get proof-of-work parameters, and ProofOfWork.solve turns them into a
 * guess. Both calls pass through execute, which turns a non-2xx status or an empty body into an
 * IOException. A solving timeout is also rethrown as an IOException, so callers handle one
 * exception type. Response bodies left after the envelope converter are parsed with Moshi.
 */
package client;

import android.content.Context;

import challenge.Challenge;
import challenge.ChallengeClient;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import jp.co.valvilio.sdtd.user.challenges.internal.Challenger$Api;
import jp.co.valvilio.sdtd.user.challenges.internal.EnvelopeConverterFactory;
import jp.co.valvilio.sdtd.user.challenges.internal.ProofOfWork;
import jp.co.valvilio.sdtd.user.challenges.internal.RequiredFieldsAdapter;
import jp.co.valvilio.sdtd.user.challenges.internal.TaggingSocketFactory;
import jp.co.valvilio.sdtd.user.challenges.internal.TimeoutStatsException;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Request;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response;
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Client of the challenger API at the configured base URL: asks for a challenge for the login page
 * and solves a proof-of-work challenge, so that the token request can carry the solution.
 */
public final class ApiClient implements ChallengeClient {

    /** Challenge type that is answered with the proof-of-work parameters ("m?mtype=0"). */
    public static final int TYPE_PROOF_OF_WORK = 0;

    /**
     * Read only by fetchChallenge, to build the challenge request.
     */
    public final Context context;

    /** The page id ("pid") that challenges are requested for. */
    public final String pageId;

    public final Challenger$Api api;

    public ApiClient(Context context, String baseUrl, String pageId) {
        this.context = context;
        this.pageId = pageId;

        // Sockets come from the platform default factory wrapped in TaggingSocketFactory. Every
        // other client setting keeps OkHttp's defaults.
        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .socketFactory(new TaggingSocketFactory(SocketFactory.getDefault()))
                .build();
        // User-added factories take precedence over Moshi's built-in adapters, so
        // RequiredFieldsAdapter.FACTORY is asked first for each type.
        final Moshi moshi = new Moshi.Builder().add(RequiredFieldsAdapter.FACTORY).build();
        // Retrofit rejects a base URL whose path does not end in "/", so such a baseUrl makes this
        // constructor throw IllegalArgumentException.
        this.api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                // The envelope converter goes first: it unwraps {"result": ...} and hands the rest
                // to the JSON converter after it.
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(new MoshiConverterFactory(moshi))
                .build()
                .create(Challenger$Api.class);
    }

    /**
     * Requests a challenge for the page; a proof-of-work challenge is solved here, any other type
     * is returned without a guess.
     */
    @Override
    public Challenge fetchChallenge() throws IOException {
        // This is a blocking network call, so fetchChallenge must run off the Android main thread,
        // which would raise NetworkOnMainThreadException.
        final Response challenge = execute(api.challenge(Request.with(context, pageId).build()));

        String guess = null;
        // Only type 0 costs a second request and the solving work. Any other type returns a
        // Challenge whose guess stays null.
        if (challenge.type() == TYPE_PROOF_OF_WORK) {
            // The parameters request is keyed on the sealed envelope from the first reply, so the
            // two calls must happen in this order.
            final ProofOfWorkParams params = execute(api.proofOfWorkParams(challenge.sealedEnvelope()));
            try {
                // Solving runs on the calling thread. When ProofOfWork.solve gives up with
                // TimeoutStatsException, that is rethrown as an IOException with the original as
                // its cause, and the exception's t field is reported as the attempt count.
                guess = ProofOfWork.solve(params.key(), params.mask(), params.seed(), TimeUnit.SECONDS).guess;
            } catch (TimeoutStatsException e) {
                throw new IOException("Proof-of-work not solved after " + e.t + " attempts", e);
            }
        }
        return new Challenge(pageId, challenge.sealedEnvelope(), guess);
    }

    /**
     * Runs the call synchronously. A network failure propagates as the IOException from
     * Call.execute, and a reply that arrives but is unusable is turned into one here.
     */
    private static <T> T execute(Call<T> call) throws IOException {
        final retrofit2.Response<T> response = call.execute();
        final T body = response.body();
        // An empty body is treated like an error status, so callers never get null. For example,
        // HTTP 204 gives "Challenger request failed with HTTP 204".
        if (!response.isSuccessful() || body == null) {
            throw new IOException("Challenger request failed with HTTP " + response.code());
        }
        return body;
    }

    /**
     * Reads and writes bodies as JSON with Moshi.
     */
    public static final class MoshiConverterFactory extends Converter.Factory {
        /**
         * Content type for every request body this factory writes.
         */
        private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

        public final Moshi moshi;

        public MoshiConverterFactory(Moshi moshi) {
            this.moshi = moshi;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // This never returns null, so it accepts every type and, as the last factory, handles
            // whatever the envelope factory leaves.
            final JsonAdapter<Object> adapter = moshi.adapter(type);
            return body -> {
                try {
                    return adapter.fromJson(body.source());
                } finally {
                    // The body is closed even when parsing throws, which releases the underlying
                    // connection.
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            final JsonAdapter<Object> adapter = moshi.adapter(type);
            return value -> {
                final Buffer buffer = new Buffer();
                // The JSON is written into an in-memory buffer and read out whole, so the request
                // body has a known length.
                adapter.toJson(buffer, value);
                return RequestBody.create(buffer.readByteString(), JSON);
            };
        }
    }
}
