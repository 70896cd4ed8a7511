package testsupport;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts as the app does in a new process: Robolectric gives it a new Application, data
 * folder and preferences, and this empties the app's own process-wide singletons that hold the
 * earlier test's context, database, user or round, since all tests share one JVM.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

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
                Field field = Class.forName(singleton[0], false, loader).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no singleton " + singleton[0] + "." + singleton[1], e);
            }
        }
    }
}
