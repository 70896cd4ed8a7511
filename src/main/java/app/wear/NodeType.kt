package app.wear

/**
 * Classification of a connected Wear node by the capability it advertises.
 */
enum class NodeType {
    /** The node advertises neither the phone nor the watch capability. */
    UNKNOWN,

    /** The node advertises the watch capability. */
    WATCH,

    /** The node advertises the phone capability. */
    PHONE,
}
