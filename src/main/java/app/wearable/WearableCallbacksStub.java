/*
 * Receives binder transactions for the wearable callbacks interface and dispatches them by code.
 * Codes 3, 5, 7, 10, 11 and 23 each read one parcelable, check the parcel, call the matching
 * WearableCallbacks method, then write an empty no-exception reply and return true. Each other
 * listed code reads its argument and throws. Unknown codes return false and leave the reply
 * untouched. Subclasses supply the six handler methods.
 */
package app.wearable;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.zzc;
import com.google.android.gms.internal.wearable.zzb;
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

public abstract class WearableCallbacksStub extends zzb implements WearableCallbacks {
    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply) throws RemoteException {

        // Callbacks without a handler here read their argument and then fail
        switch (i) {
            case 2:
                zzc.zza(parcel, zzed.CREATOR);
                // The thrown object comes from a helper that is given the parcel. No callback runs
                // and nothing is written to reply.
                throw android.support.v4.media.a_2.i(parcel);

            case 3:
                // The parcelable is read before zzc.zzb checks the parcel, and the check runs
                // before the callback so it gets no partly read data.
                zzgu channel = (zzgu) zzc.zza(parcel, zzgu.CREATOR);
                zzc.zzb(parcel);
                onChannelResult(channel);
                // break leads to the shared reply write below, which only the six handled codes
                // reach.
                break;

            case 4:
                zzc.zza(parcel, zzej.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 5:
                // Uses the same read, check and call order as code 3, and the parsed DataHolder
                // goes straight to onDataResult.
                DataHolder dataHolder = (DataHolder) zzc.zza(parcel, DataHolder.CREATOR);
                zzc.zzb(parcel);
                onDataResult(dataHolder);
                break;

            case 6:
                zzc.zza(parcel, zzdl.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 7:
                // Code 7 parses a zzhc with its CREATOR and passes it to onPairResult.
                zzhc pairResult = (zzhc) zzc.zza(parcel, zzhc.CREATOR);
                zzc.zzb(parcel);
                onPairResult(pairResult);
                break;

            case 8:
                zzc.zza(parcel, zzen.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 9:
                zzc.zza(parcel, zzep.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 10:
                // The parsed nodes reply goes to onNodesResult, where NodesResultCallback copies
                // its list into a StatusListResult.
                zzeh nodesResult = (zzeh) zzc.zza(parcel, zzeh.CREATOR);
                zzc.zzb(parcel);
                onNodesResult(nodesResult);
                break;

            case 11:
                // The Status is parsed with Status.CREATOR and passed to onStatus unchanged.
                Status status = (Status) zzc.zza(parcel, Status.CREATOR);
                zzc.zzb(parcel);
                onStatus(status);
                break;

            case 12:
                // Code 12 reads a zzhg but, like the other unhandled codes, still throws.
                zzc.zza(parcel, zzhg.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 13:
                zzc.zza(parcel, zzef.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 14:
                zzc.zza(parcel, zzgo.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 15:
                zzc.zza(parcel, zzcc.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            // Codes 15 and 16 read the same parcelable type, and both throw.
            case 16:
                zzc.zza(parcel, zzcc.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 17:
                zzc.zza(parcel, zzdr.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 18:
                zzc.zza(parcel, zzdt.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 19:
                zzc.zza(parcel, zzbw.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 20:
                zzc.zza(parcel, zzby.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 22:
                zzc.zza(parcel, zzdp.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 23:
                // The entries reply goes to onEntriesResult, where EntriesResultCallback turns it
                // into a map keyed by entry name.
                zzdn entriesResult = (zzdn) zzc.zza(parcel, zzdn.CREATOR);
                zzc.zzb(parcel);
                onEntriesResult(entriesResult);
                break;

            case 26:
                zzc.zza(parcel, zzf.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 27:
                zzc.zza(parcel, zzgy.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 28:
                zzc.zza(parcel, zzdw.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 29:
                zzc.zza(parcel, zzea.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 30:
                zzc.zza(parcel, zzdy.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 34:
                zzc.zza(parcel, zzha.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 35:
                zzc.zza(parcel, zzel.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 36:
                zzc.zza(parcel, zzgs.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 37:
                zzc.zza(parcel, zzeb.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 38:
                zzc.zza(parcel, zzcf.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 39:
                zzc.zza(parcel, zzer.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            case 40:
                zzc.zza(parcel, zzq.CREATOR);
                throw android.support.v4.media.a_2.i(parcel);

            // Codes with no case, such as 1, 21, 24, 25, 31 to 33 and anything above 40, return
            // false.
            default:
                return false;
        }
        // This is written only after a handler returns normally. If a handler throws, nothing is
        // written here.
        reply.writeNoException();
        return true;
    }

    /**
     * The descriptor string is passed to the base class and names the interface these transaction
     * codes belong to.
     */
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }
}
