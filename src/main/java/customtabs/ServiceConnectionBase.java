package customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ServiceConnectionBase implements ServiceConnection {

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		a.b_2 customTabsService;
		// A null binder still yields a connection, with a null service. Subclasses must handle
		// that.
		if (service == null) {
			customTabsService = null;
		} else {
			// Use the local interface when available, otherwise wrap the binder in a proxy
			IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
			// The descriptor must match the service interface's name, or the proxy path is taken.
			customTabsService = localInterface instanceof a.b_2 ? (a.b_2) localInterface : new a.b_2.a_2.a_3(service);
		}
		// onServiceConnected is final, so subclasses only ever get the wrapped connection.
		onConnectionReady(name, new SessionConnection(customTabsService, name));
	}

	public abstract void onConnectionReady(ComponentName name, SessionConnection connection);
}
