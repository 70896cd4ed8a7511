/*
 * A Robolectric lifecycle plugin that runs before each test's application is set up and empties a
 * fixed list of the app's static singletons through reflection. awaitAnswers is called at the end
 * of each test: it waits until the golf API's OkHttp client has no running calls, then runs their
 * posted answers on the main looper, so the server can stop without a late answer reaching the
 * next test.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts as the app does in a new process: Robolectric gives it a new Application, data
 * folder and preferences, and this empties the app's own process-wide singletons that hold the
 * earlier test's context, database, user or round, since all tests share one JVM.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

    /**
     * Pairs of class name and static field name. A pair that no longer matches makes every test's
     * setup fail.
     */
    static final String[][] SINGLETONS = {
            {"app.location.AppPreferences", "instance"},
            {"jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo", "instance"},
            {"jp.co.valvilio.golf.playersapp.persistence.RakDatabase", "INSTANCE"},
            {"jp.co.valvilio.golf.playersapp.persistence.RakDBRepository", "mInstance"},
            {"jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound", "instance"},
            {"login.LoginManager", "instance"},
    };

    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (String[] singleton : SINGLETONS) {
            try {
                // Loaded without initialization, so clearing a field doesn't run the class's
                // static setup.
                Field field = Class.forName(singleton[0], false, loader).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                // A null target sets the static field.
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no singleton " + singleton[0] + "." + singleton[1], e);
            }
        }
    }

    /**
     * A test ends as a process would: the golf API's requests under way answer, and their answers
     * run on the main thread, before the server stops, so that none lands in the next test.
     */
    public static void awaitAnswers() throws Exception {
        Field field = apiclient.ApiClientProvider.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        // The static client is null until the API has first been used, and that case counts as
        // nothing running.
        OkHttpClient client = (OkHttpClient) field.get(null);
        // Polls every 10 ms for up to 60,000 ms while calls are still running.
        for (long end = System.currentTimeMillis() + 60_000; client != null && client.dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertTrue("requests still under way", client == null || client.dispatcher().runningCallsCount() == 0);
        // Runs the answers' callbacks, which the calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
