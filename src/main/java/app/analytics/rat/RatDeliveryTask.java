/*
 * Runs one of two jobs on the state it shares with an EventSinkFactory, picked by the mode fixed
 * at construction. Mode 0 makes its checks in a fixed order: a request already in flight, the
 * pending event count, then the network. If all pass, it takes a batch from the queue, sets the
 * sending flag and hands the batch bytes to the strategy, with success and failure callbacks that
 * both carry the batch size. Any other mode flushes the queue, but only while sending is not set.
 */
package app.analytics.rat;

import java.util.Collection;
import java.util.concurrent.Future;

public final class RatDeliveryTask implements Runnable {
    public final int mode;
    public final EventSinkFactory eventSinkFactory;

    public RatDeliveryTask(EventSinkFactory eventSinkFactory, int mode) {
        this.mode = mode;
        this.eventSinkFactory = eventSinkFactory;
    }

    @Override
    public final void run() {
        int i = this.mode;
        EventSinkFactory eventSinkFactory = this.eventSinkFactory;
        switch (i) {
            case 0:
                if (eventSinkFactory.sending.get()) {
                    eventSinkFactory.logger.debug("Skipping request delivery because there already is a request in flight");
                    return;
                }
                // A count of -1 or less is treated as unset and is filled from the current queue
                // size before the test below reads it.
                if (eventSinkFactory.retryCount.get() <= -1) {
                    eventSinkFactory.retryCount.set(eventSinkFactory.queue.size());
                }
                // With nothing pending, the task clears sending and calls delivery with the
                // default strategy and a null delay, then stops.
                if (eventSinkFactory.retryCount.get() <= 0) {
                    eventSinkFactory.logger.debug("Skipping request delivery there are no events to deliver to RAT");
                    eventSinkFactory.sending.set(false);
                    eventSinkFactory.delivery(eventSinkFactory.defaultStrategy, null);
                    return;
                }
                if (!eventSinkFactory.database.connected.get()) {
                    eventSinkFactory.logger.debug("Rescheduling deliver due to no network connection.");
                    // Doubles the delay and adds 1 to 30 seconds of random jitter
                    long previousDelay = eventSinkFactory.intervalMillis.getAndSet((kotlin.random.Random.Default.nextInt(30) + 1) * 1000 + eventSinkFactory.intervalMillis.get() * 2);
                    eventSinkFactory.running.set(true);
                    eventSinkFactory.delivery(eventSinkFactory.defaultStrategy, previousDelay);
                    return;
                }
                // Once the network is back, the backoff returns to its 30000 ms base, so the next
                // offline doubling starts from there.
                eventSinkFactory.running.set(false);
                eventSinkFactory.intervalMillis.set(30000L);
                Collection collection;
                try {
                    // If taking the batch throws, the task clears sending and calls delivery again
                    // with the default strategy and no delay.
                    collection = eventSinkFactory.queue.take();
                } catch (Exception e) {
                    eventSinkFactory.logger.error(e, "An error occurred while retrieving payload from database.");
                    eventSinkFactory.sending.set(false);
                    eventSinkFactory.delivery(eventSinkFactory.defaultStrategy, null);
                    return;
                }
                Integer eventCount = Integer.valueOf(collection.size());
                // An empty batch returns here without changing sending and without calling
                // delivery.
                if (eventCount.intValue() == 0) {
                    return;
                }
                // Sending is set before the hand-off, so any later run of either mode returns
                // early while it stays set.
                eventSinkFactory.sending.set(true);
                Future future = eventSinkFactory.flushTask;
                if (future != null) {
                    // A pending flush task is cancelled, with interruption allowed, before the
                    // request starts.
                    future.cancel(true);
                }
                eventSinkFactory.logger.debug("RAT PAYLOAD ->\n%s", collection.toString());
                eventSinkFactory.logger.debug("Starting request to send %d events to RAT", eventCount);
                byte[] bytes = android.support.v4.media.a_2.e("cpkg_none=", collection.toString()).getBytes(kotlin.text.Charsets.UTF_8);
                eventSinkFactory.strategy.E(bytes, new SendSuccessCallback(eventSinkFactory, eventCount), new SendFailureCallback(eventSinkFactory, eventCount));
                return;
            default:
                if (eventSinkFactory.sending.get()) {
                    return;
                }
                eventSinkFactory.queue.flush();
                return;
        }
    }
}
