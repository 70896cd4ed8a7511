// Stand-in for play-services-location's location callback binder (an R8 name): the binder that the location of a one-time request comes back on; it completes the request's task.
package location;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class LocationTaskCallback extends Binder implements IInterface {
    private final TaskCompletionSource<Location> source;

    public LocationTaskCallback(TaskCompletionSource<Location> source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onLocation(Status status, Location location) {
        if (status.isSuccess()) {
            source.trySetResult(location);
        } else {
            source.trySetException(new ApiException(status));
        }
    }
}
