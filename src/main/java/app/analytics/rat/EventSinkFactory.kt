package app.analytics.rat

import android.content.Context
import app.callback.NetworkCallbackRegistrar
import app.runnable.SwitchRunnable
import app.telemetry.EventBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.min

/**
 * Hands event data to the executor and schedules its delivery on a scheduled thread pool.
 */
internal class EventSinkFactory(
    @JvmField internal val queue: EventQueue<String>,
    @JvmField internal val executor: ExecutorService,
    @JvmField internal val strategy: RatApiClient,
    context: Context
) : EventSink {

    @JvmField val database = NetworkCallbackRegistrar(context)
    @JvmField internal val logger = DebugLogger()
    @JvmField internal val retryCount = AtomicInteger(-1)
    @JvmField val defaultStrategy = EventBuffer.defaultStrategy
    @JvmField val scheduler = ScheduledThreadPoolExecutor(10)
    @JvmField var strategyTask: ScheduledFuture<*>? = null
    @JvmField val intervalMillis = AtomicLong(30000L)
    @JvmField val running = AtomicBoolean(false)
    @JvmField internal val sending = AtomicBoolean(false)
    @JvmField var flushTask: ScheduledFuture<*>? = null

    init {
        // Registration runs before the repeating delivery is scheduled; flushWithRetry(0) allows
        // exactly one retry.
        flushWithRetry(0)
        // Set before the first task is scheduled, so cancelled tasks leave the pool's queue
        // instead of waiting out their delay.
        scheduler.removeOnCancelPolicy = true
        delivery(defaultStrategy, null)
    }

    /**
     *  Calls [NetworkCallbackRegistrar.register], trying once more if it throws.
     */
    fun flushWithRetry(n: Int) {
        try {
            database.register()
        } catch (e: Exception) {
            // n counts attempts: 0 retries once with 1; a second failure is swallowed.
            if (n < 1) {
                flushWithRetry(1)
            }
        }
    }

    /**
     *  Schedules a flush in 30 seconds unless one is still pending.
     */
    fun scheduleFlush() {
        try {
            // Null or done means nothing is pending, so at most one flush waits at a time.
            if (flushTask?.isDone != false) {
                flushTask = scheduler.schedule(
                    RatDeliveryTask(this, 1),
                    30000L,
                    TimeUnit.MILLISECONDS
                )
            }
        } catch (e: Exception) {
            // Scheduling failures are ignored.
        }
    }

    /**
     * Schedule the event delivery to repeat at the interval given by the strategy.
     * Clean old delivery task before scheduling a new
     *
     * @param strategy  Supplies the interval in seconds, kept within 0..60 and at least 100 ms.
     * @param delay  The initial delay in milliseconds, or null to use the interval.
     */
    fun delivery(strategy: DeliveryStrategy, delay: Long?) {
        // cancel(true) may interrupt a delivery that is running.
        strategyTask?.cancel(true)

        // Examples: e()=5 gives 5000 ms, e()=90 gives 60000 ms, and e() of 0 or less gives the 100
        // ms floor.
        val interval = max(100, min(max(0, strategy.e()), 60) * 1000)

        try {
            strategyTask = scheduler.scheduleAtFixedRate(
                RatDeliveryTask(this, 0), delay ?: interval.toLong(), interval.toLong(),
                TimeUnit.MILLISECONDS
            )
        } catch (t: Exception) {
            // Scheduling failures are ignored.
        }
    }

    /**
     * Hands the given event data to the executor.
     *
     * @param data The event data to add.
     */
    override fun send(data: String?) {
        // Null data is dropped without using the executor.
        data?.let { executor.submit(SwitchRunnable(18, this, data)) }
    }

    /**
     * Schedules a single delivery after the strategy's delay, kept within 0..60 seconds.
     */
    override fun flush(strategy: DeliveryStrategy) {
        // Same clamp as delivery but with no 100 ms floor, so e() of 0 or less schedules at once
        // and e()=90 waits 60 s.
        val delay = min(max(0, strategy.e()), 60)
        logger.debug("scheduling delivery in %d seconds", delay)
        try {
            scheduler.schedule(
                RatDeliveryTask(this, 0),
                delay * 1000L,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            // Scheduling failures are ignored.
        }
    }
}
