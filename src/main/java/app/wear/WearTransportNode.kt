package app.wear

/**
 * Snapshot of a node in the Wear network as of the last `connectedNodes` query.
 */
data class WearTransportNode(
    val id: String,
    val displayName: String,
    val isAppInstalled: Boolean,
    val nodeType: NodeType
)
