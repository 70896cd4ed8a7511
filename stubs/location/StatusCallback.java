// Stand-in for com.google.android.gms.common.api.internal.IStatusCallback (play-services-base): the binder that the status of a location updates request comes back on; the app's code calls none of its operations.
package location;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
}
