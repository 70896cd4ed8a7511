// Stand-in for com.google.android.gms.common.api.internal.BaseImplementation (play-services-base): the holder that an API call's result is handed to, and the API calls made on a GoogleApiClient.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class BaseImplementation {
    private BaseImplementation() {
    }

    public interface ResultHolder<R> {
        void setResult(R result);

        void setFailedResult(Status status);
    }

    /** A call of an API on a GoogleApiClient: run on the API's client, its result comes back through the holder. */
    public abstract static class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R>
            implements ResultHolder<R> {
        private final Api<?> api;

        /**
         * A null api or client is accepted here; the library's constructor rejects either with a
         * null check.
         */
        protected ApiMethodImpl(Api<?> api, GoogleApiClient client) {
            super(client);
            this.api = api;
        }

        public final Api<?> getApi() {
            return api;
        }

        protected abstract void doExecute(A client) throws RemoteException;

        public final void run(A client) {
            try {
                doExecute(client);
            } catch (RemoteException e) {
                setFailedResult(new Status(CommonStatusCodes.INTERNAL_ERROR, e.getLocalizedMessage()));
            }
        }

        @Override
        public final void setFailedResult(Status status) {
            if (status.isSuccess()) {
                throw new IllegalArgumentException("Failed result must not be success");
            }
            setResult(createFailedResult(status));
        }
    }
}
