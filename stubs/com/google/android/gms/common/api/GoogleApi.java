// Stand-in for com.google.android.gms.common.api.GoogleApi (play-services-base): builds its API's client and runs calls and listener registrations on it, on the main thread.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public abstract class GoogleApi<O extends Api.ApiOptions> {
    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings(Looper.getMainLooper());

        public final Looper zab;

        private Settings(Looper looper) {
            this.zab = looper;
        }
    }

    private final Context context;
    private final Api<O> api;
    private final O apiOptions;
    private final Handler handler;
    private final Map<ListenerHolder.ListenerKey<?>, RegistrationMethods<?, ?>> registrations = new HashMap<>();
    private Api.Client client;

    protected GoogleApi(Activity activity, Api<O> api, O apiOptions, Settings settings) {
        this((Context) activity, api, apiOptions, settings);
    }

    protected GoogleApi(Context context, Api<O> api, O apiOptions, Settings settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.apiOptions = apiOptions;
        this.handler = new Handler(settings.zab);
    }

    public Context getApplicationContext() {
        return context;
    }

    public Looper getLooper() {
        return handler.getLooper();
    }

    public O getApiOptions() {
        return apiOptions;
    }

    private Api.Client client() {
        if (client == null) {
            // Built once and never connected, with callbacks that do nothing, unlike GoogleApi,
            // which connects the client to its service before any call runs on it.
            client = api.clientBuilder().buildClient(context, handler.getLooper(), ClientSettings.createDefault(context),
                    apiOptions, new ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle connectionHint) {
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                        }
                    }, (OnConnectionFailedListener) result -> {
                    });
        }
        return client;
    }

    private <T> void run(TaskCompletionSource<T> source, RemoteCallRunner runner) {
        handler.post(() -> {
            try {
                runner.run(client());
            } catch (RemoteException | RuntimeException e) {
                source.trySetException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
            }
        });
    }

    private interface RemoteCallRunner {
        void run(Api.Client client) throws RemoteException;
    }

    @SuppressWarnings("unchecked")
    protected <TResult, A extends Api.AnyClient> Task<TResult> doRead(TaskApiCall<A, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        run(source, c -> execute(call, (A) c, source));
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    protected <TResult, A extends Api.AnyClient> Task<TResult> doWrite(TaskApiCall<A, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        run(source, c -> execute(call, (A) c, source));
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    protected <A extends Api.AnyClient, L> Task<Void> doRegisterEventListener(RegistrationMethods<A, L> methods) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ListenerHolder.ListenerKey<L> key = methods.holder.getListenerKey();
        registrations.put(key, methods);
        run(source, c -> methods.register.accept((A) c, source));
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    public Task<Boolean> doUnregisterEventListener(ListenerHolder.ListenerKey<?> key, int methodKey) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        RegistrationMethods<Api.AnyClient, ?> methods = (RegistrationMethods<Api.AnyClient, ?>) registrations.remove(key);
        if (methods == null) {
            source.trySetException(new ApiException(new Status(ConnectionResult.DEVELOPER_ERROR, "Listener not registered")));
            return source.getTask();
        }
        run(source, c -> methods.unregister.accept(c, source));
        return source.getTask();
    }

    public Task<Boolean> doUnregisterEventListener(ListenerHolder.ListenerKey<?> key) {
        return doUnregisterEventListener(key, 0);
    }

    private static <A extends Api.AnyClient, T> void execute(TaskApiCall<A, T> call, A client, TaskCompletionSource<T> source)
            throws RemoteException {
        call.execute(client, source);
    }
}
