package app.wear.capability

import kotlinx.coroutines.flow.FlowCollector

class PendingRequestCollector(
    val manager: WearDataRequestManager
): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // The queue is taken and replaced under the manager's lock, so an update queued while
        // this one is sent waits for the next tick.
        val queue = synchronized(manager) { manager.requestQueue.also { manager.requestQueue = mutableListOf() } }
        if(queue.isEmpty()){
            return
        }
        // Older queued updates are skipped because the last one carries the newest scores.
        val dataEvent = queue.last()

        // The queue was cleared whatever the send result is, so a failed update is not retried.
        manager.wearConfig.sendMessageAsBroadcast(dataEvent.message) // return different states of connectivity and / or errors
    }
}
