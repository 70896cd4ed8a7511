/*
 * Funnels requests into a MessengerIpcClient for the whole process. getInstance lazily creates one
 * manager with a one-thread scheduled executor. sendRequest queues each request on the current
 * client, swapping in a new client when the current one refuses the request, and returns the
 * request's task.
 */
package app.ipc;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

public final class IpcClientManager {
    public static IpcClientManager instance;
    public final Context context;
    public final ScheduledExecutorService executor;
    public MessengerIpcClient client = new MessengerIpcClient(this);
    public int messageId = 1;

    public IpcClientManager(Context context, ScheduledExecutorService executorService) {
        this.executor = executorService;
        // Only the application context is kept, whatever context the caller passes in.
        this.context = context.getApplicationContext();
    }

    public static synchronized IpcClientManager getInstance(Context context) {
        if (instance == null) {
            // Created once under the class lock; later calls ignore their context and return the
            // first instance.
            instance = new IpcClientManager(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public final synchronized Task sendRequest(IpcRequest request) {
        StringBuilder sendToServerTask;
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            sendToServerTask = new StringBuilder(valueOf.length() + 9);
            sendToServerTask.append("Queueing ");
            sendToServerTask.append(valueOf);
            Log.d("MessengerIpcClient", sendToServerTask.toString());
        }
        // The current client refuses new requests once it is shutting down; start a fresh one.
        if (!client.enqueue(request)) {
            MessengerIpcClient sendTask = new MessengerIpcClient(this);

            client = sendTask;
            sendTask.enqueue(request);
        }

        // The task comes from the request itself, so callers get the same task whichever client
        // accepted it.
        Task task = request.taskSource.getTask();
        return task;
    }
}
