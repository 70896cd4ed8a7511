// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): this app's instance id and the tokens stored for it; no token is ever fetched from a server.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FirebaseInstanceId {
    private static final long TOKEN_REFRESH_MS = TimeUnit.DAYS.toMillis(7);

    public static Store store;

    public final FirebaseApp app;
    public final Metadata metadata;
    public final FirebaseInstallationsApi firebaseInstallations;
    public final RequestDeduplicator requestDeduplicator;

    public FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
        this.metadata = new Metadata(app.getApplicationContext());
        this.firebaseInstallations = new FirebaseInstallations(app);
        this.requestDeduplicator = new RequestDeduplicator(Executors.newSingleThreadExecutor());
        synchronized (FirebaseInstanceId.class) {
            if (store == null) {
                store = new Store(app.getApplicationContext());
            }
        }
    }

    /** Waits up to 30 seconds for the task's result. */
    public static <T> T awaitTask(Task<T> task) throws InterruptedException {
        try {
            return Tasks.await(task, 30000L, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (TimeoutException e) {
            // This stub throws IllegalStateException in this case and for checked causes;
            // Firebase's awaitTask throws an IOException with this message.
            throw new IllegalStateException("SERVICE_NOT_AVAILABLE");
        }
    }

    /** True when there is no token, or it was stored for another app version or more than a week ago. */
    public boolean tokenNeedsRefresh(Store.Token token) {
        if (token == null) {
            return true;
        }
        synchronized (metadata) {
            if (metadata.appVersionCode == null) {
                metadata.populateAppVersionInfo();
            }
            return System.currentTimeMillis() > token.timestamp + TOKEN_REFRESH_MS
                    || !metadata.appVersionCode.equals(token.appVersion);
        }
    }
}
