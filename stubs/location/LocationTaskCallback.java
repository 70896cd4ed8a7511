// Stand-in for play-services-location's location callback binder (an R8 name): the binder that the location of a one-time request comes back on; the app's code calls none of its operations.
package location;

import android.os.IInterface;

public interface LocationTaskCallback extends IInterface {
}
