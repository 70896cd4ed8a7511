// Stand-in for com.google.android.gms.location.internal.ISettingsCallbacks (play-services-location): the binder that the answer to a location settings check comes back on; the app's code calls none of its operations.
package location;

import android.os.IInterface;

/**
 * This stub declares no methods, unlike the library's interface, which receives the settings check
 * result.
 */
public interface SettingsCallback extends IInterface {
}
