// Stand-in for com.google.android.gms.tasks.TaskExecutors (play-services-tasks): the main-thread executor posts to the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    static final Executor IMMEDIATE = Runnable::run;

    private TaskExecutors() {
    }
}
