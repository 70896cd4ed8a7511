/*
 * Lets one Runnable type run one of three deferred actions, chosen by kind in run(). Each action
 * uses the stored int count: as a failure code for a font request callback, as the number of
 * events just delivered by an EventSinkFactory, or as a sign test before scrolling a chat list to
 * its end. All three fields are final and set only by the constructor, so run() reads the same
 * inputs every time it is called.
 */
package app.runnable;

import android.provider.FontsContract;
import java.util.concurrent.atomic.AtomicInteger;

import leaderboard.chat.LeaderboardChatFragment;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.analytics.rat.EventSinkFactory;

public final class CountRunnable implements Runnable {

    /**
     * Selects the branch: 0 casts target to a font callback, 1 to EventSinkFactory, and any other
     * value to LeaderboardChatFragment; a mismatched target throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int count;

    /**
     * The count comes first here, unlike the field order, so callers must pass count, kind, target
     * in that order.
     */
    public CountRunnable(int count, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.count = count;
    }

    @Override
    public final void run() {

        int count = this.count;
        var target = this.target;

        switch (kind) {

            case 0: {
                FontsContract.FontRequestCallback callback = (FontsContract.FontRequestCallback) target;
                callback.onTypefaceRequestFailed(count);
                return;
            }

            case 1: {
                EventSinkFactory this$0 = (EventSinkFactory) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Object[] arr = new Object[]{count};
                var logger = this$0.logger;
                logger.debug("Successfully delivered %d events to RAT", arr);
                // The outcome of delete(count) decides the bookkeeping: on success the pending
                // counter drops by count, e.g. 12 pending and 5 deleted leaves 7; on failure the
                // counter is set to -1 instead of being reduced.
                if (this$0.queue.delete(count)) {
                    AtomicInteger atomicInt = this$0.retryCount;
                    atomicInt.addAndGet(count * -1);
                    logger.debug("Deleted %d events from event db, %d events remaining ", count, atomicInt.get());
                } else {
                    logger.warn("Failed to delete %d events from event db", count);
                    this$0.retryCount.set(-1);
                }
                // The sending flag is cleared on both paths, and only after the queue and counter
                // updates.
                this$0.sending.set(false);
                return;
            }

            // With a negative count and a non-empty adapter, only smoothScrollToPosition(size) runs. Otherwise scrollToPosition gets
            // the last index, e.g. size 5 gives 4. An empty adapter does nothing.
            default: {
                LeaderboardChatFragment leaderboardChatFragment = (LeaderboardChatFragment) target;
                int size = leaderboardChatFragment.adapter.getItemCount();
                if (count < 0) {
                    if (size > 0) {
                        leaderboardChatFragment.recyclerView.smoothScrollToPosition(size);
                        return;
                    }
                }
                if (size > 0) {
                    leaderboardChatFragment.recyclerView.scrollToPosition(size - 1);
                }
            }
        }
    }
}
