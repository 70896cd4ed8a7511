/*
 * Receives custom tabs callbacks over a binder and forwards them to a CustomTabsCallback delegate
 * by posting runnables to a handler on the main looper, so the delegate runs on the main thread;
 * each method returns without posting when the delegate is null.
 */
package customtabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class CallbackStub extends android.support.customtabs.ICustomTabsCallback.Stub {

	public final Handler handler;
	public final androidx.browser.customtabs.CustomTabsCallback delegate;

	public CallbackStub() {
		handler = new Handler(Looper.getMainLooper());
		delegate = null;
	}

	@Override
	public final void onMessageChannelReady(Bundle extras) throws RemoteException {
		if (delegate == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public final void run() {
				delegate.onMessageChannelReady(extras);
			}
		});
	}

	@Override
	public final void onPostMessage(String action, Bundle extras) throws RemoteException {
		if (delegate == null) {
			return;
		}
		handler.post(new MessageRunnable(this, action, extras));
	}
}
