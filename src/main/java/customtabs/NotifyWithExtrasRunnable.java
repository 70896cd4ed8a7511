/*
 * When run, forwards an action string and its extras to extraCallback on the owner's delegate,
 * looking the delegate up on the owner at run time.
 */
package customtabs;

import android.os.Bundle;

public final class NotifyWithExtrasRunnable implements Runnable {

	public final CallbackStub owner;
	public final String action;
	public final Bundle extras;

	public NotifyWithExtrasRunnable(CallbackStub owner, String action, Bundle extras) {
		this.owner = owner;
		this.action = action;
		this.extras = extras;
	}

	public final void run() {
		owner.delegate.extraCallback(this.action, this.extras);
	}
}
