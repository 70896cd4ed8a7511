package app.wearmodel

import app.wear.capability.MessageType
import bundle.RoundBundle

/** A message from the watch, as the screens see it. */
data class WatchEvent(
    val type: MessageType,
    val bundle: RoundBundle?
)
