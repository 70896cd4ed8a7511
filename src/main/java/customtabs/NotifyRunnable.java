/*
 * Holds a navigation event code and extras; when run, it passes them to onNavigationEvent on the
 * owner's delegate, which is read from the owner only at that moment.
 */
package customtabs;

import android.os.Bundle;

public final class NotifyRunnable implements Runnable {

	public final CallbackStub owner;
	public final int navigationEvent;
	public final Bundle extras;

	public NotifyRunnable(CallbackStub owner, int relationship, Bundle extras) {
		this.owner = owner;
		this.navigationEvent = relationship;
		this.extras = extras;
	}

	public final void run() {
		owner.delegate.onNavigationEvent(navigationEvent, extras);
	}
}
