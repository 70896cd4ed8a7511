// Stand-in for com.google.android.gms.common.api.internal.RegisterListenerMethod (play-services-base): registers the listener of its holder on a client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RegisterListenerMethod<A extends Api.AnyClient, L> {
    private final ListenerHolder<L> holder;

    protected RegisterListenerMethod(ListenerHolder<L> holder) {
        this.holder = holder;
    }

    public ListenerHolder.ListenerKey<L> getListenerKey() {
        return holder.getListenerKey();
    }

    public void clearListener() {
        holder.clear();
    }

    protected abstract void registerListener(A client, TaskCompletionSource<Void> source) throws RemoteException;
}
