package app.wear.capability

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Emits 0, 1, 2, ... every [periodMillis] milliseconds, the first after one period. */
internal fun ticker(periodMillis: Long): Flow<Long> = flow {
    var tick = 0L
    // The loop ends only when the collector cancels, which takes effect at the delay.
    while (true) {
        delay(periodMillis)
        // Post-increment emits the old value, so the first tick is 0.
        emit(tick++)
    }
}
