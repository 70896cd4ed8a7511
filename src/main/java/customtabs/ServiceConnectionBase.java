/*
 * Turns a bound service into a SessionConnection: the raw binder is converted to the custom tabs
 * service interface and passed, with the component name, to the subclass's onConnectionReady.
 */
package customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ServiceConnectionBase implements ServiceConnection {

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		android.support.customtabs.ICustomTabsService customTabsService;
		// A null binder still yields a SessionConnection, one that wraps a null service.
		if (service == null) {
			customTabsService = null;
		} else {
			// Use the local interface when available, otherwise wrap the binder in a proxy
			customTabsService = android.support.customtabs.ICustomTabsService.Stub.asInterface(service);
		}
		onConnectionReady(name, new SessionConnection(customTabsService, name));
	}

	public abstract void onConnectionReady(ComponentName name, SessionConnection connection);
}
