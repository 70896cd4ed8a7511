/*
 * Makes the CustomTabsClient constructor reachable so ServiceConnectionBase can wrap a bound
 * service and its component in a client.
 */
package customtabs;

import android.content.ComponentName;

public final class SessionConnection extends androidx.browser.customtabs.CustomTabsClient {

    public SessionConnection(android.support.customtabs.ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
