package app.wearable;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.m0_2;
import com.google.android.gms.internal.wearable.q_2;
import com.google.android.gms.wearable.internal.zzbw;
import com.google.android.gms.wearable.internal.zzby;
import com.google.android.gms.wearable.internal.zzcc;
import com.google.android.gms.wearable.internal.zzcf;
import com.google.android.gms.wearable.internal.zzdl;
import com.google.android.gms.wearable.internal.zzdn;
import com.google.android.gms.wearable.internal.zzdp;
import com.google.android.gms.wearable.internal.zzdr;
import com.google.android.gms.wearable.internal.zzdt;
import com.google.android.gms.wearable.internal.zzdw;
import com.google.android.gms.wearable.internal.zzdy;
import com.google.android.gms.wearable.internal.zzea;
import com.google.android.gms.wearable.internal.zzeb;
import com.google.android.gms.wearable.internal.zzed;
import com.google.android.gms.wearable.internal.zzef;
import com.google.android.gms.wearable.internal.zzeh;
import com.google.android.gms.wearable.internal.zzej;
import com.google.android.gms.wearable.internal.zzel;
import com.google.android.gms.wearable.internal.zzen;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzer;
import com.google.android.gms.wearable.internal.zzf;
import com.google.android.gms.wearable.internal.zzgo;
import com.google.android.gms.wearable.internal.zzgs;
import com.google.android.gms.wearable.internal.zzgu;
import com.google.android.gms.wearable.internal.zzgy;
import com.google.android.gms.wearable.internal.zzha;
import com.google.android.gms.wearable.internal.zzhc;
import com.google.android.gms.wearable.internal.zzhg;
import com.google.android.gms.wearable.internal.zzq;

/**
 * Binder stub for the wearable callbacks interface: each incoming transaction code is unmarshalled
 * and routed to one WearableCallbacks method.
 */
public abstract class WearableCallbacksStub extends q_2 implements WearableCallbacks {
    /**
     * Returns false only for codes with no case, so the binder can treat them as unknown; handled
     * codes write an empty reply and return true.
     */
    @Override
    public final boolean O(int i, Parcel parcel, Parcel reply) throws RemoteException {

        // Callbacks without a handler here read their argument and then fail
        switch (i) {
            // Unhandled codes still read their parcelable first, so the parcel is consumed before
            // the exception from android.support.v4.media.a_2.i is thrown.
            case 2:
                m0_2.a(parcel, zzed.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 3:
                // The parcelable is read before m0_2.b checks the parcel, and the check runs
                // before the callback so it gets no partly read data.
                zzgu channel = (zzgu) m0_2.a(parcel, zzgu.CREATOR);
                m0_2.b(parcel);
                onChannelResult(channel);
                break;

            case 4:
                m0_2.a(parcel, zzej.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 5:
                DataHolder dataHolder = (DataHolder) m0_2.a(parcel, DataHolder.CREATOR);
                m0_2.b(parcel);
                onDataResult(dataHolder);
                break;

            case 6:
                m0_2.a(parcel, zzdl.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 7:
                zzhc pairResult = (zzhc) m0_2.a(parcel, zzhc.CREATOR);
                m0_2.b(parcel);
                onPairResult(pairResult);
                break;

            case 8:
                m0_2.a(parcel, zzen.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 9:
                m0_2.a(parcel, zzep.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 10:
                zzeh nodesResult = (zzeh) m0_2.a(parcel, zzeh.CREATOR);
                m0_2.b(parcel);
                onNodesResult(nodesResult);
                break;

            case 11:
                // Code 11 carries only a Status, with no payload beyond it.
                Status status = (Status) m0_2.a(parcel, Status.CREATOR);
                m0_2.b(parcel);
                onStatus(status);
                break;

            case 12:
                m0_2.a(parcel, zzhg.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 13:
                m0_2.a(parcel, zzef.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 14:
                m0_2.a(parcel, zzgo.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 15:
                m0_2.a(parcel, zzcc.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            // Codes 15 and 16 both carry a zzcc; they stay separate cases so each code keeps its
            // own slot in the transaction numbering.
            case 16:
                m0_2.a(parcel, zzcc.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 17:
                m0_2.a(parcel, zzdr.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 18:
                m0_2.a(parcel, zzdt.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 19:
                m0_2.a(parcel, zzbw.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 20:
                m0_2.a(parcel, zzby.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            // Codes 21, 24, 25 and 31 to 33 have no case and fall to default, returning false.
            case 22:
                m0_2.a(parcel, zzdp.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 23:
                zzdn entriesResult = (zzdn) m0_2.a(parcel, zzdn.CREATOR);
                m0_2.b(parcel);
                onEntriesResult(entriesResult);
                break;

            case 26:
                m0_2.a(parcel, zzf.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 27:
                m0_2.a(parcel, zzgy.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 28:
                m0_2.a(parcel, zzdw.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 29:
                m0_2.a(parcel, zzea.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 30:
                m0_2.a(parcel, zzdy.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 34:
                m0_2.a(parcel, zzha.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 35:
                m0_2.a(parcel, zzel.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 36:
                m0_2.a(parcel, zzgs.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 37:
                m0_2.a(parcel, zzeb.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 38:
                m0_2.a(parcel, zzcf.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 39:
                m0_2.a(parcel, zzer.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 40:
                m0_2.a(parcel, zzq.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            default:
                return false;
        }
        // Reached only through break; every unhandled case throws before this point.
        reply.writeNoException();
        return true;
    }

    /**
     * The descriptor string must match the one the caller's proxy writes, or the binder rejects
     * the transaction.
     */
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }
}
