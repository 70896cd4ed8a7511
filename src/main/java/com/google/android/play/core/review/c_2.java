// Play Core's in-app review callback (an R8 name): the binder that the review service answers on; it hands the service's reply to the task that asked for it.
package com.google.android.play.core.review;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.playcore.ipc.InAppReviewCallbackStub;

public class c_2 extends InAppReviewCallbackStub {
    /**
     * Completing this source completes the Task from its getTask, which is how the reply reaches
     * whoever asked for it.
     */
    public final TaskCompletionSource<Bundle> reply;

    public c_2(TaskCompletionSource<Bundle> reply) {
        this.reply = reply;
    }

    // The service's answer to a review request; a later answer to the same request is dropped.
    public void R(Bundle bundle) {
        // trySetResult returns false instead of throwing when the task is already complete.
        reply.trySetResult(bundle);
    }
}
