package customtabs;

import android.content.ComponentName;

/**
 * Passes the service, which may be null, and its component name to ServiceClient.
 */
public final class SessionConnection extends ServiceClient {

    public SessionConnection(a.b_2 service, ComponentName componentName) {
        super(service, componentName);
    }
}
