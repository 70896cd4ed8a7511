/*
 * Each collection registers a new completion listener on dataItems, so values come only from that
 * listener.
 */
package app.wear

import app.sync.DataItemValueTask
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItemBuffer
import deferred.TaskCompletionSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The string under [key] of the data item at [path], or [defaultValue], read once. */
fun DataClient.dataItemStringFlow(defaultValue: String, path: String, key: String): Flow<String> = callbackFlow {
    @Suppress("UNCHECKED_CAST")
    dataItems.addOnCompleteListener(DataItemValueTask(path, key, defaultValue, TaskCompletionSource(this)) as OnCompleteListener<DataItemBuffer>)
    // Keeps the callbackFlow open until the collector cancels or the channel is closed; returning
    // without awaitClose would make callbackFlow fail with IllegalStateException.
    awaitClose { }
}
