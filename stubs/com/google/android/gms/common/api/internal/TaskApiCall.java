// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall (play-services-base): a call that a GoogleApi runs on its client to complete a Task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<A extends Api.AnyClient, ResultT> {
    private final int methodKey;

    /**
     * The features and auto-resolve flag are ignored here, unlike the library, which stores them
     * so that a call needing a feature the client lacks can be held back or resolved.
     */
    protected TaskApiCall(Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.methodKey = methodKey;
    }

    protected abstract void doExecute(A client, TaskCompletionSource<ResultT> source) throws RemoteException;

    public final int getMethodKey() {
        return methodKey;
    }

    // Lets GoogleApi run the call.
    public final void execute(A client, TaskCompletionSource<ResultT> source) throws RemoteException {
        doExecute(client, source);
    }

    public static <A extends Api.AnyClient, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    public static class Builder<A extends Api.AnyClient, ResultT> {
        private RemoteCall<A, TaskCompletionSource<ResultT>> execute;
        private Feature[] features;
        private boolean autoResolveMissingFeatures = true;
        private int methodKey;

        private Builder() {
        }

        public Builder<A, ResultT> run(RemoteCall<A, TaskCompletionSource<ResultT>> execute) {
            this.execute = execute;
            return this;
        }

        public Builder<A, ResultT> setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        public Builder<A, ResultT> setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public Builder<A, ResultT> setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public TaskApiCall<A, ResultT> build() {
            if (execute == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            RemoteCall<A, TaskCompletionSource<ResultT>> call = execute;
            return new TaskApiCall<A, ResultT>(features, autoResolveMissingFeatures, methodKey) {
                @Override
                protected void doExecute(A client, TaskCompletionSource<ResultT> source) throws RemoteException {
                    call.accept(client, source);
                }
            };
        }
    }
}
