// Stand-in for Play Core (com.google.android.play.core.tasks.Tasks): makes tasks that are already complete.
package com.google.android.play.core.tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A task that has already succeeded with the result; a listener added later is told at once. */
    public static <ResultT> Task<ResultT> forResult(final ResultT result) {
        return new Task<ResultT>() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public ResultT getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
