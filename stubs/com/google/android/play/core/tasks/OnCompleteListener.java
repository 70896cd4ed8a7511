// Stand-in for Play Core (com.google.android.play.core.tasks.OnCompleteListener): told when a task completes.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
