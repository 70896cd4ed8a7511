/*
 * Lazily builds and caches the app's HTTP clients in static fields: one OkHttpClient shared by
 * every Retrofit instance, one golf backend service and one Google service, while full-URL
 * services are built fresh on each call. The first golf client call records the application
 * context, which later lookups, including getGoogleApi, rely on. The shared client adds the access
 * token through an interceptor and keeps cookies in memory. Each Retrofit instance picks its
 * converters here, so String bodies go out raw and marked replies are read as XML.
 */
package apiclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.simpleframework.xml.core.Persister;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import app.api.XmlConverted;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;
import jp.co.valvilio.golf.playersapp.network.restFulApi.GoogleApiInterface;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RakApiInterface;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import login.LoginManager;
import okhttp3.Interceptor;
import okhttp3.java.net.cookiejar.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Builds the Retrofit clients of the app: the golf backend (RestFulInterface, base URL from
 * R.string.golf_api_base_url), the full-URL services (RakApiInterface, JSON or XML by the method's
 * annotation) and the Google Elevation API (R.string.google_api_base_url). All of them convert
 * JSON with Gson and return Call, Single or Completable. Requests to the golf backend carry the
 * login SDK's access token while a user is logged in, and keep the backend's cookies.
 * Also holds the small JsonObject readers used when binding stored JSON.
 */
public final class ApiClientProvider {

    /**
     * The content type given to the raw String bodies built by RawJsonBodyConverterFactory.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    // Players, hole scores and round setups come in shapes that their own deserializers read.
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Player.class, new Player.PlayerDeserializer())
            .registerTypeAdapter(ScoreInfo.class, new ScoreInfo.ScoreInfoDeserializer())
            .registerTypeAdapter(ZenraVia.class, new ZenraVia.ZenraViaDeserializer()).create();

    /**
     * Set once and never replaced; holding the application context instead of an activity keeps
     * the activity from being kept alive.
     */
    private static Context appContext;
    private static OkHttpClient httpClient;
    private static RestFulInterface restFulInterface;
    private static GoogleApiInterface googleApi;

    private ApiClientProvider() {
    }

    // ---- golf backend ----

    /** The golf backend client, built once from the app's base URL. */
    public static synchronized RestFulInterface getApi(Context context) {
        // The context is remembered first, so the base URL string can be read even on the very
        // first call.
        remember(context);
        // Created once under the class lock; later calls return the same service whatever context
        // they pass.
        if (restFulInterface == null) {
            restFulInterface = retrofit(appContext.getString(R.string.golf_api_base_url))
                    .create(RestFulInterface.class);
        }
        return restFulInterface;
    }

    /**
     * This name and the others below it all delegate to getApi, so they share the one cached
     * service.
     */
    public static RestFulInterface getRestApi(Context context) {
        return getApi(context);
    }

    public static RestFulInterface getRestFulInterface(Context context) {
        return getApi(context);
    }

    public static RestFulInterface createRestFulApi(Context context) {
        return getApi(context);
    }

    public static RestFulInterface getService(Context context) {
        return getApi(context);
    }

    public static RestFulInterface create(Context context) {
        return getApi(context);
    }

    public static RestFulInterface getRestClient(Context context) {
        return getApi(context);
    }

    public static RestFulInterface provide(Context context) {
        return getApi(context);
    }

    public static RestFulInterface getRestInterface(Context context) {
        return getApi(context);
    }

    // ---- full-URL services ----

    /** Every RakApiInterface method takes a full URL, so baseUrl only has to be a valid URL. */
    public static RakApiInterface createRakApi(String baseUrl) {
        // A new Retrofit instance and service on every call; only the OkHttpClient underneath is
        // shared.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                // As Retrofit does on Android: callbacks run on the main thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(new XmlOrJsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RakApiInterface.class);
    }

    /**
     * Alias of createRakApi, and likewise builds a new service each time.
     */
    public static RakApiInterface forBaseUrl(String baseUrl) {
        return createRakApi(baseUrl);
    }

    public static RakApiInterface createApi(String baseUrl) {
        return createRakApi(baseUrl);
    }

    // ---- Google ----

    /**
     * Needs a context seen earlier by one of the golf client methods, which every screen that
     * measures elevation has called first.
     */
    public static synchronized GoogleApiInterface getGoogleApi() {
        if (googleApi == null) {
            // Without a remembered context the base URL cannot be read, so the call fails at once
            // instead of building an unusable client.
            if (appContext == null) {
                throw new IllegalStateException("ApiClientProvider has no context yet");
            }
            // No RxJava call adapter is added here, so RxJava return types are not supported by
            // this service.
            googleApi = new Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.google_api_base_url))
                    .client(client())
                    // As Retrofit does on Android: callbacks run on the main thread.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build()
                    .create(GoogleApiInterface.class);
        }
        return googleApi;
    }

    // ---- JSON helpers ----

    /** The member as an object, or null when it is missing or not an object. */
    public static JsonObject getObjectOrNull(JsonObject json, String name) {
        // A null object yields null, just as a missing member does.
        if (json == null) {
            return null;
        }
        JsonElement element = json.get(name);
        // A JSON null is a JsonNull, not a JsonObject, so it also yields null.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * Alias of getObjectOrNull with the same null rules.
     */
    public static JsonObject getJsonObject(JsonObject json, String name) {
        return getObjectOrNull(json, name);
    }

    /**
     * The member as a string, or "" when it is missing, null or not a primitive: the deserializers
     * that read with it keep their empty-string defaults for absent keys.
     */
    public static String getString(JsonObject json, String name) {
        // A null object returns null, whereas a missing member returns "".
        if (json == null) {
            return null;
        }
        JsonElement element = json.get(name);
        // getAsString turns numbers and booleans into text, so 3 becomes "3"; a nested object,
        // array or JSON null gives "".
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    // ---- building ----

    private static void remember(Context context) {
        // Only the first non-null context is kept; later calls never replace it.
        if (appContext == null && context != null) {
            // Falls back to the given context when it reports no application context.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                // As Retrofit does on Android: callbacks run on the main thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(new RawJsonBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build a single client; every service then shares
     * its connection pool, cookies and interceptor.
     */
    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            CookieManager cookies = new CookieManager();
            // ACCEPT_ALL stores cookies from every host the client talks to; they live only in
            // memory and are lost when the process ends.
            cookies.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            // Connecting and reading each get 30 seconds; a slower server fails the call with a
            // timeout IOException.
            httpClient = new OkHttpClient.Builder()
                    .cookieJar(new JavaNetCookieJar(cookies))
                    .addInterceptor(new AccessTokenInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * Adds "Authorization: OAuth2 token" when a user is logged in. The token request may block on
     * the network, which OkHttp allows here since calls run off the main thread.
     */
    static final class AccessTokenInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // A request that already sets Authorization is left unchanged, so a caller can supply
            // its own header.
            if (request.header("Authorization") == null) {
                String token = null;
                try {
                    // The instance is checked for null before use; with no logged-in user the
                    // request goes out without the header.
                    if (LoginManager.instance != null && LoginManager.instance.isLoggedIn()) {
                        // The token is fetched for each request and not cached here, so a
                        // refreshed token is picked up on the next call.
                        token = LoginManager.instance.getLoginService().authRequest("my-auth-provider").accessToken;
                    }
                } catch (Exception e) {
                    // Any failure is logged, and the request still proceeds without the header,
                    // leaving the server to answer as it does for an unauthenticated call.
                    Timber.e(e, "access token for the golf API failed");
                }
                // An empty token is treated the same as no token.
                if (token != null && !token.isEmpty()) {
                    request = request.newBuilder().header("Authorization", "OAuth2 " + token).build();
                }
            }
            // The possibly rebuilt request goes on down the chain; the original request object is
            // never modified.
            return chain.proceed(request);
        }
    }

    /**
     * The golf API takes prebuilt JSON strings as bodies: a String body is sent as it is, not
     * quoted as a JSON string.
     */
    static final class RawJsonBodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null lets Retrofit ask the next factory, here Gson, for every body that is
            // not a String.
            if (type != String.class) {
                return null;
            }
            // The string's characters are sent unchanged as the body, with the JSON media type.
            return (Converter<String, RequestBody>) value -> RequestBody.create(value, JSON);
        }
    }

    /**
     * Replies of methods marked XmlConverted are read with Simple XML (unknown elements skipped);
     * all others with Gson.
     */
    static final class XmlOrJsonConverterFactory extends Converter.Factory {
        /**
         * JSON delegate that carries the same custom deserializers as the golf client.
         */
        private final Converter.Factory gson = GsonConverterFactory.create(GSON);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            for (Annotation annotation : annotations) {
                // Only a plain Class type qualifies, so a generic return type falls through to
                // Gson even when the method is marked.
                if (annotation instanceof XmlConverted && type instanceof Class) {
                    final Class<?> cls = (Class<?>) type;
                    // One Persister is made per method converter and reused for every reply of
                    // that method.
                    final Persister persister = new Persister();
                    return (Converter<ResponseBody, Object>) body -> {
                        try {
                            // Passing false turns strict mode off, so Simple XML skips elements
                            // and attributes the class does not map.
                            return persister.read(cls, body.charStream(), false);
                        } catch (IOException e) {
                            // IOExceptions pass through unchanged and other parse errors are
                            // wrapped, so the caller sees every failure as an IOException.
                            throw e;
                        } catch (Exception e) {
                            throw new IOException(e);
                        } finally {
                            // The body is closed in every case, releasing the connection even when
                            // parsing fails.
                            body.close();
                        }
                    };
                }
            }
            // Without the XmlConverted annotation, replies are read with the shared Gson and its
            // custom deserializers.
            return gson.responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies are always written as JSON through Gson, even for methods whose
            // replies are XML.
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
