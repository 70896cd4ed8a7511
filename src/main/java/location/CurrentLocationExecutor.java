/*
 * Fetches a single current location for a task, choosing between a direct service call and a
 * one-shot update subscription. accept() runs as the remote call with the connected
 * LocationServiceClient. When the client's feature check passes, it calls getCurrentLocation on
 * the service and links the returned ICancelToken to the caller's token. Otherwise it registers a
 * CurrentLocationCallback for updates built from the same request. A second instance, holding the
 * client and the listener key, is what the caller's token invokes on cancellation to remove that
 * registration.
 */
package location;

import android.location.Location;
import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Serves two roles, depending on its fields. As onCanceled() it holds a client and a listener key and
 * removes updates. As accept() it holds a request and a cancellation token.
 */
public final class CurrentLocationExecutor implements RemoteCall, OnTokenCanceledListener {
    public final Object first;
    public final Object second;

    public CurrentLocationExecutor(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCanceled() {
        LocationServiceClient locationServiceClient = (LocationServiceClient) this.first;
        ListenerHolder.ListenerKey listenerKey = (ListenerHolder.ListenerKey) this.second;
        try {
            // The removal's outcome task is never observed, and a RemoteException here is dropped,
            // so cancellation reports nothing back to the token.
            locationServiceClient.removeLocationUpdates(listenerKey, true, new TaskCompletionSource<Boolean>());
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest) this.first;
        CancellationToken cancellationToken = (CancellationToken) this.second;
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource<Location> taskCompletionSource = (TaskCompletionSource) source;
        Api api = LocationClient.API;
        locationServiceClient.getClass();
        if (locationServiceClient.isFeatureAvailable(l7.t_2.a)) {
            // The caller's task source goes to the service inside a LocationTaskCallback. No
            // update registration is made on this path, so there is nothing to remove later.
            ICancelToken cancelToken = ((GoogleLocationManagerService) locationServiceClient.getService()).getCurrentLocation(currentLocationRequest, new LocationTaskCallback(taskCompletionSource));
            // A null caller token is allowed and leaves no cancellation hook in place.
            if (cancellationToken != null) {
                androidx.appcompat.app.n_2 cancelAction = new androidx.appcompat.app.n_2(8, cancelToken);
                cancellationToken.onCanceledRequested(cancelAction);
            }
        } else {
            CurrentLocationCallback currentLocationCallback = new CurrentLocationCallback(locationServiceClient, taskCompletionSource);
            CallbackExecutor executor = CallbackExecutor.INSTANCE;
            Preconditions.checkNotNull(executor, "Executor must not be null");
            // This tag matches the one CurrentLocationCallback uses for its removal key, so change
            // them together.
            ListenerHolder listenerHolder = new ListenerHolder<>(executor, currentLocationCallback, "GetCurrentLocation");
            ListenerHolder.ListenerKey listenerKey = listenerHolder.getListenerKey();
            listenerKey.getClass();
            ListenerRegistration registration = new CurrentLocationRegistration(listenerHolder, taskCompletionSource);
            TaskCompletionSource<Void> updatesSource = new TaskCompletionSource<Void>();
            LocationRequest.Builder builder = new LocationRequest.Builder(currentLocationRequest.v);
            builder.c = 0;
            long durationMillis = currentLocationRequest.w;
            // A duration of 0 or less throws IllegalArgumentException before anything is sent,
            // failing accept() itself rather than the task.
            Preconditions.checkArgument(durationMillis > 0, "durationMillis must be greater than 0");
            builder.e = durationMillis;
            builder.b(currentLocationRequest.u);
            long maxUpdateAgeMillis = currentLocationRequest.t;
            // Accepts -1 or any non-negative age; for example -5 throws, while 0 and -1 pass.
            Preconditions.checkArgument(maxUpdateAgeMillis == -1 || maxUpdateAgeMillis >= 0, "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE");
            builder.i = maxUpdateAgeMillis;
            builder.m = currentLocationRequest.x;
            builder.c(currentLocationRequest.y);
            builder.h = true;
            String str = currentLocationRequest.z;
            int sdkInt = Build.VERSION.SDK_INT;
            // The request's string is copied only below API level 30; on 30 and above the builder
            // keeps its own value.
            if (sdkInt < 30) {
                builder.l = str;
            }
            builder.n = currentLocationRequest.A;
            // The registration's outcome goes to updatesSource, not to the caller's task. The
            // listener added next copies only a failure across, while the location itself arrives
            // through CurrentLocationCallback.
            locationServiceClient.requestLocationUpdates(registration, builder.build(), updatesSource);
            updatesSource.getTask().addOnCompleteListener(new LocationCompletionCallback(taskCompletionSource));
            if (cancellationToken != null) {
                // On cancellation, a new instance holding the client and the listener key removes
                // the registration through onCanceled().
                CurrentLocationExecutor currentLocationExecutor = new CurrentLocationExecutor(locationServiceClient, listenerKey);
                cancellationToken.onCanceledRequested(currentLocationExecutor);
            }
        }
    }
}
