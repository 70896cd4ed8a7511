/*
 * Carries a message name and extras posted by CallbackStub; run hands them to onPostMessage on the
 * owner's delegate, which is read from the owner only when run executes.
 */
package customtabs;

import android.os.Bundle;

public final class MessageRunnable implements Runnable {

	public final CallbackStub owner;
	public final String name;
	public final Bundle extras;

	public MessageRunnable(CallbackStub owner, String name, Bundle extras) {
		this.owner = owner;
		this.name = name;
		this.extras = extras;
	}

	public final void run() {
		owner.delegate.onPostMessage(name, extras);
	}
}
