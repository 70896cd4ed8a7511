/*
 * Exposes the location API as a GoogleApi and registers location callbacks with it. The static API
 * pairs a name and a client key with LocationClientFactory, which builds the connected client.
 * requestLocationUpdates wraps the callback in a ListenerHolder and a LocationListenerHolder that
 * serves as the unregister call, then hands both to doRegisterEventListener.
 */
package location;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

public final class LocationClient extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new LocationClientFactory(), clientKey);
    }

    public LocationClient(Activity activity) {
        super(activity, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task requestLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback, Looper looper) {
        if (looper == null) {
            // A null looper falls back to the calling thread's looper; a thread without one fails
            // the null check with a NullPointerException.
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, "invalid null looper");
        }
        String simpleName = LocationCallback.class.getSimpleName();
        // A null callback skips registration and reaches the throw at the end.
        if (locationCallback != null) {
            ListenerHolder listenerHolder = new ListenerHolder<>(looper, locationCallback, simpleName);
            LocationListenerHolder locationListenerHolder = new LocationListenerHolder(this, listenerHolder);
            k2.t_2 registerCall = new k2.t_2(4, locationListenerHolder, locationRequest);
            RegistrationMethods.Builder builder = new RegistrationMethods.Builder<>();
            builder.register(registerCall);
            // On unregistration this object's accept() runs, and it removes the updates using the
            // key from the holder it was given.
            builder.unregister(locationListenerHolder);
            builder.withHolder(listenerHolder);
            builder.setMethodKey(2436);
            return doRegisterEventListener(builder.build());
        }
        throw new NullPointerException("Listener must not be null");
    }
}
