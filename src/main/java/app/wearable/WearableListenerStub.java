/*
 * Receives wearable service events and forwards only capability changes, through an optional
 * ListenerHolder. It closes each incoming DataHolder and does nothing for the other event kinds.
 * The filter array must be non-null. After clear() releases the holder and drops the reference,
 * capability events are no longer delivered.
 */
package app.wearable;

import android.content.IntentFilter;

import com.google.android.gms.common.api.internal.ListenerHolder;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzgm;
import com.google.android.gms.wearable.internal.zzi;
import com.google.android.gms.wearable.internal.zzl;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class WearableListenerStub extends WearableListenerStub2 {
    public final String name;
    public final IntentFilter[] filters;
    /**
     * Mutable and may be null; it is checked on every capability event.
     */
    public ListenerHolder listener;

    public WearableListenerStub(IntentFilter[] filters) {
        Preconditions.checkNotNull(filters);
        this.filters = filters;
        // name is always null for instances built by this constructor.
        this.name = null;
    }

    @Override
    public final void onRpcRequest(zzfx request, RpcResponseCallback callback) {
    }

    @Override
    public final void onChannelInfo(zzl info) {
    }

    @Override
    public final void onCapabilityChanged(zzao info) {
        // Read into a local once, so the null check and the call use the same holder.
        ListenerHolder holder = this.listener;
        if (holder != null) {
            holder.notifyListener(new EventDelivery(info));
        }
    }

    @Override
    public final void onMessageReceived(zzfx message) {
    }

    @Override
    public final void onDataChanged(DataHolder dataHolder) {
        // The holder is closed even though none of its data is read, so its resources are
        // released.
        dataHolder.close();
    }

    @Override
    public final void onBatchChanged(ArrayList list) {
    }

    @Override
    public final void onChannelChanged(zzbf channel) {
    }

    @Override
    public final void onChannelOpened(zzgm channel) {
    }

    @Override
    public final void onChannelClosed(zzgm channel) {
    }

    @Override
    public final void onInputReceived(zzi input) {
    }

    public final void clear() {
        ListenerHolder holder = this.listener;
        if (holder != null) {
            // The holder is cleared before the field is set to null, so a later capability event
            // finds null and does nothing.
            holder.clear();
        }
        this.listener = null;
    }
}
