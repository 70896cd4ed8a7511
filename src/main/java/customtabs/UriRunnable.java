/*
 * Carries a relationship validation result, meaning its relationship code, URI, atEnd flag and
 * extras, and when run passes them to onRelationshipValidationResult on the owner's delegate,
 * which is read from the owner at that moment.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class UriRunnable implements Runnable {

	public final CallbackStub owner;
	public final int relationship;
	public final Uri uri;
	public final boolean atEnd;
	public final Bundle extras;

	public UriRunnable(CallbackStub owner, int relationship, Uri uri, boolean atEnd, Bundle extras) {
		this.owner = owner;
		this.relationship = relationship;
		this.uri = uri;
		this.atEnd = atEnd;
		this.extras = extras;
	}

	public final void run() {
		owner.delegate.onRelationshipValidationResult(relationship, uri, atEnd, extras);
	}
}
