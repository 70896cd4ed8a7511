package app.wear.capability

import kotlinx.coroutines.flow.FlowCollector

class PendingRequestCollector(
    val manager: WearDataRequestManager
): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if(manager.requestQueue.isEmpty()){
            return
        }
        // Older queued updates are skipped because the last one carries the newest scores.
        val dataEvent = manager.requestQueue.last()

        manager.wearConfig.sendMessageAsBroadcast(dataEvent.message) // return different states of connectivity and / or errors
        // The queue is cleared whatever the send result was, so a failed update is not retried.
        manager.requestQueue = mutableListOf()
    }
}
