/*
 * Wraps one read of the DataClient's data items in a callbackFlow.
 */
package app.sync

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import deferred.TaskCompletionSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The data item at [path] (null when there is none), read once. */
fun DataClient.dataMapItemFlow(path: String): Flow<DataMapItem?> = callbackFlow {
    @Suppress("UNCHECKED_CAST")
    dataItems.addOnCompleteListener(SyncTaskRunnable(0, path, TaskCompletionSource(this)) as OnCompleteListener<DataItemBuffer>)
    // awaitClose keeps the flow open until the channel closes or the collector cancels; nothing
    // needs releasing.
    awaitClose { }
}
