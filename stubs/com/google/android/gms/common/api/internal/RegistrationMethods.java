// Stand-in for com.google.android.gms.common.api.internal.RegistrationMethods (play-services-base): the register and unregister calls of one listener.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public class RegistrationMethods<A extends Api.AnyClient, L> {
    public final RemoteCall<A, TaskCompletionSource<Void>> register;
    public final RemoteCall<A, TaskCompletionSource<Boolean>> unregister;
    public final ListenerHolder<L> holder;
    public final int methodKey;

    private RegistrationMethods(RemoteCall<A, TaskCompletionSource<Void>> register,
            RemoteCall<A, TaskCompletionSource<Boolean>> unregister, ListenerHolder<L> holder, int methodKey) {
        this.register = register;
        this.unregister = unregister;
        this.holder = holder;
        this.methodKey = methodKey;
    }

    public static <A extends Api.AnyClient, L> Builder<A, L> builder() {
        return new Builder<>();
    }

    public static class Builder<A extends Api.AnyClient, L> {
        private RemoteCall<A, TaskCompletionSource<Void>> register;
        private RemoteCall<A, TaskCompletionSource<Boolean>> unregister;
        private ListenerHolder<L> holder;
        private int methodKey;

        public Builder<A, L> register(RemoteCall<A, TaskCompletionSource<Void>> register) {
            this.register = register;
            return this;
        }

        public Builder<A, L> unregister(RemoteCall<A, TaskCompletionSource<Boolean>> unregister) {
            this.unregister = unregister;
            return this;
        }

        public Builder<A, L> withHolder(ListenerHolder<L> holder) {
            this.holder = holder;
            return this;
        }

        public Builder<A, L> setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public RegistrationMethods<A, L> build() {
            // The library checks each of the three parts separately, each with its own message,
            // while this stub joins them into one check.
            if (register == null || unregister == null || holder == null) {
                throw new IllegalArgumentException("Must set register, unregister and holder");
            }
            return new RegistrationMethods<>(register, unregister, holder, methodKey);
        }
    }
}
