// Stand-in for Play Core (com.google.android.play.core.tasks.Task): the result of a Play Core call, with listeners told when it completes.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Exception getException();

    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
