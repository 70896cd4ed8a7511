package customtabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class CallbackStub extends a.a_2.a_3 {

	public final Handler handler;
	public final kotlinx.coroutines.scheduling.i_2 delegate;

	public CallbackStub() {
		// Callbacks post to the main looper, so delegate methods run on the main thread.
		handler = new Handler(Looper.getMainLooper());
		delegate = null;
	}

	@Override
	public final void s2(Bundle extras) throws RemoteException {
		// Without a delegate the call is dropped, and nothing is posted.
		if (delegate == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public final void run() {
				delegate.j();
			}
		});
	}

	@Override
	public final void Z(Bundle extras, String action) throws RemoteException {
		if (delegate == null) {
			return;
		}
		handler.post(new MessageRunnable(this, action, extras));
	}
}
