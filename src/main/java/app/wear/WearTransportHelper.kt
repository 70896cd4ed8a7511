package app.wear

import android.annotation.SuppressLint
import android.content.Context
import androidx.wear.remote.interactions.RemoteActivityHelper
import app.sync.dataMapItemFlow
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Thin wrapper around the Wear `DataClient`, `MessageClient`, `CapabilityClient`, `NodeClient`,
 * and `RemoteActivityHelper` APIs.
 */
class WearTransportHelper(
    private val context: Context
) {
    internal val dataClient = Wearable.getDataClient(context)
    private val messageClient = Wearable.getMessageClient(context)
    internal val capabilityClient = Wearable.getCapabilityClient(context)
    private val nodeClient = Wearable.getNodeClient(context)
    private val remoteActivityHelper by lazy { RemoteActivityHelper(context) }

    /**
     * The application's package name.
     */
    private val packageName = context.packageName

    /**
     * Returns the nearby connected Wear nodes with their installed-app state and detected type.
     *
     * Combines `NodeClient.getConnectedNodes()` with `CapabilityClient.getAllCapabilities()`.
     * On failure, returns an empty list.
     */
    suspend fun connectedNodes(): List<WearTransportNode> = try {
        // Only nearby nodes are kept; connected but distant nodes are never returned.
        val resolvedNodes = nodeClient.connectedNodes.await()
            .filter { it.isNearby }
        // FILTER_ALL includes capabilities of nodes that are not currently reachable;
        // classification still only applies to the nearby nodes kept above.
        val supportCapabilities = capabilityClient.getAllCapabilities(CapabilityClient.FILTER_ALL).await()

        val phonesWithPlayers = supportCapabilities[COMPAT_PHONE]
            ?.nodes
            ?.map { it.id }
            .orEmpty()
        val watchesWithPlayers = supportCapabilities[COMPAT_WATCH]
            ?.nodes
            ?.map { it.id }
            .orEmpty()
        val installedNodeIds = phonesWithPlayers + watchesWithPlayers

        // A node advertising both capabilities is classed as PHONE because that branch is checked
        // first.
        resolvedNodes.map { node ->
            WearTransportNode(
                id = node.id,
                displayName = node.displayName,
                isAppInstalled = node.id in installedNodeIds,
                nodeType = when (node.id) {
                    in phonesWithPlayers -> NodeType.PHONE
                    in watchesWithPlayers -> NodeType.WATCH
                    else -> NodeType.UNKNOWN
                }
            )
        }
    } catch (exception: Exception) {
        // Any failure, including cancellation of the awaited tasks, yields an empty list, so
        // callers cannot tell an error from having no nodes.
        emptyList()
    }

    /**
     *  Sends [message] to every connected node that has the app installed.
     *
     *  Returns -1 when no node is connected; otherwise 1 for a node of unknown type and 0 for a
     *  node with the app installed, the last node checked deciding the result.
     */
    suspend fun sendMessageAsBroadcast(message: String?): Int {
        // With two nodes, one UNKNOWN without the app then one with it, the result is 0; in the
        // reverse order an installed UNKNOWN node still ends at 0, because the installed check
        // runs after.
        var errorCode = -1
        connectedNodes().forEach { transportNode ->
            if (transportNode.nodeType == NodeType.UNKNOWN) {
                errorCode = 1
            }

            if (transportNode.isAppInstalled) {
                errorCode = 0
                try {
                    // The send task is not awaited, so the catch only sees synchronous errors and
                    // delivery is not confirmed.
                    Wearable.getMessageClient(context).sendMessage(
                        transportNode.id,
                        message.orEmpty(),
                        message?.toByteArray()
                    )
                } catch (exception: Exception) {
                    // Send failures are ignored.
                }
            }
        }
        return errorCode
    }

    /**
     * Writes [dataMessage] under [key] into the data item at [path], creating the item if it
     * does not exist yet and keeping the other entries of an existing one. Failures are ignored.
     */
    @SuppressLint("VisibleForTests")
    fun sendDataItem(path: String, key: String, dataMessage: String) {
        // A new scope per call that is never cancelled; the write runs detached and the caller
        // cannot wait for it.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Only the first emitted item is read; if the flow never emits, the write never
            // happens.
            dataClient.dataMapItemFlow(path).firstOrNull().let { dataItem ->
                if (dataItem == null) {
                    try {
                        PutDataMapRequest.create(path).run {
                            dataMap.putString(key, dataMessage)
                            dataClient.putDataItem(asPutDataRequest())
                        }
                    } catch (exception: Exception) {

                    }
                } else {
                    try {
                        // The new key is set on the existing map before it is copied into the
                        // request, so other entries are kept.
                        dataItem.dataMap.run {
                            putString(key, dataMessage)
                            dataClient.putDataItem(
                                PutDataMapRequest.createFromDataMapItem(dataItem)
                                    .asPutDataRequest()
                            )
                        }
                    } catch (exception: Exception) {

                    }
                }
            }
        }
    }

    private companion object {
        // Capability names used to classify connected nodes as phones or watches.
        private const val COMPAT_PHONE = "playersapp_watch_compat_phone_v1"
        private const val COMPAT_WATCH = "playersapp_watch_compat_watch_v1"
    }
}
