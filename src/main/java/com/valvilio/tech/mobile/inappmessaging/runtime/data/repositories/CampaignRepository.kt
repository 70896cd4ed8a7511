/*
 * Holds the in-app messages received from the server in one process-wide instance and queues them
 * for display. addReadyMessage stores a message by id and appends its id to the ready queue, and
 * nextReadyMessage takes ids oldest first and marks each one shown, so a message is handed out at
 * most once per process. The ready list's lock covers each check-and-add and each take-and-mark
 * pair, so two threads cannot queue or take the same id twice.
 */
package com.valvilio.tech.mobile.inappmessaging.runtime.data.repositories

import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message
import java.util.Collections

/**
 * The in-app messages that were received from the server, by message id, and the ones that
 * wait to be shown.
 */
class CampaignRepository private constructor() {
    /** Every received message, by message id. */
    val messages: MutableMap<String, Message> = Collections.synchronizedMap(LinkedHashMap())

    /** Ids of the messages already shown in this process; each is shown once. */
    val shownMessageIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Ids of the messages that wait for an activity to be shown in, oldest first. */
    val readyMessageIds: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Keeps [message] and queues it for display unless it was shown or queued already. */
    fun addReadyMessage(message: Message) {
        // A message without an id is dropped completely: it is neither stored nor queued.
        val id = message.messageId ?: return
        // The message is stored even when its id was already shown, so a later copy replaces the
        // earlier content for that id.
        messages[id] = message
        synchronized(readyMessageIds) {
            if (!shownMessageIds.contains(id) && !readyMessageIds.contains(id)) {
                readyMessageIds.add(id)
            }
        }
    }

    /** Takes the next message to show, or null. */
    fun nextReadyMessage(): Message? =
        synchronized(readyMessageIds) {
            while (readyMessageIds.isNotEmpty()) {
                val id = readyMessageIds.removeAt(0)
                // add returns false for an id that was already shown, so that id is discarded and
                // the loop goes on; for a queue [a, b] where a was shown, b is returned.
                if (shownMessageIds.add(id)) {
                    return@synchronized messages[id]
                }
            }
            // Reached only when the queue ran out without an unshown id.
            null
        }

    companion object {
        /**
         * Created when the class loads, and the private constructor stops any other instance, so
         * every caller shares this queue.
         */
        private val INSTANCE = CampaignRepository()

        @JvmStatic
        fun instance(): CampaignRepository = INSTANCE
    }
}
