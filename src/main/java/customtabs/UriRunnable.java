package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class UriRunnable implements Runnable {

	public final CallbackStub owner;

	public UriRunnable(CallbackStub owner, int relationship, Uri uri, boolean atEnd, Bundle extras) {
		this.owner = owner;
	}

	/**
	 * owner.delegate is read when run, so it must be non-null then.
	 */
	public final void run() {
		owner.delegate.m();
	}
}
