/*
 * Client-side proxy that turns asset-pack requests into one-way binder transactions to the remote
 * asset-module service. Each method gets a Parcel already headed by the interface token, writes
 * the package name, then its list or Bundle arguments, then the callback binder. It then passes
 * the parcel to transactAndRecycle with a fixed transaction code. Because the calls are one-way,
 * every method returns once the call is queued, and results come back only through the callback.
 * The write order and the codes must match what the service reads, so changing either breaks the
 * call.
 */
package app.playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AssetModuleServiceProxy extends BinderProxy implements AssetModuleService {

    public AssetModuleServiceProxy(IBinder iBinder) {
        // The descriptor is written as the interface token at the head of every parcel this proxy
        // builds.
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void requestDownloadMany(
            String pkgName,
            ArrayList packBundles,
            Bundle extr,
            com.google.android.play.core.assetpacks.j_2 callback) throws RemoteException {

        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        // writeTypedList writes the element count and then each Parcelable element, or -1 for a
        // null list.
        parcel.writeTypedList(packBundles);
        final int flg = ParcelHelper.flags;
        // The 1 is the presence marker that precedes a non-null Parcelable. Since the marker is
        // always written and writeToParcel is called directly, extr must not be null.
        parcel.writeInt(1);
        extr.writeToParcel(parcel,0);
        // The callback is sent as a binder so the service can call back into this process after
        // the one-way call has returned.
        parcel.writeStrongBinder(callback);
        // Code 14 selects the remote method. The parcel is recycled afterwards and must not be
        // used again.
        transactAndRecycle(parcel, 14);
    }

    @Override
    public final void requestDownloadSize(
            String pkgName,
            Bundle parameters,
            Bundle options,
            com.google.android.play.core.assetpacks.n_2 callback) throws RemoteException {

        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        final int flg = ParcelHelper.flags;
        // Both bundles use the same marker-then-contents layout, always in parameters-then-options
        // order.
        parcel.writeInt(1);
        parameters.writeToParcel(parcel,0);
        parcel.writeInt(1);
        options.writeToParcel(parcel,0);
        parcel.writeStrongBinder(callback);
        transactAndRecycle(parcel, 7);
    }

    @Override
    public final void requestPackageSizes(String pkgName, Bundle parameters,
            com.google.android.play.core.assetpacks.m_2 packageDownloadSizeObserver) throws RemoteException {

        // Same layout as requestDownloadSize without the options bundle, sent under code 10.
        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        final int flg = ParcelHelper.flags;
        parcel.writeInt(1);
        parameters.writeToParcel(parcel,0);
        parcel.writeStrongBinder(packageDownloadSizeObserver);
        transactAndRecycle(parcel, 10);
    }

    @Override
    public final void requestChunkStatus(String pkgName, Bundle parameters,
            com.google.android.play.core.assetpacks.l_2 chunkDecodeStatusObserver) throws RemoteException {

        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        final int flg = ParcelHelper.flags;
        parcel.writeInt(1);
        parameters.writeToParcel(parcel,0);
        parcel.writeStrongBinder(chunkDecodeStatusObserver);
        transactAndRecycle(parcel, 5);
    }

    @Override
    public final void cancelDownload(
            String pkgName,
            Bundle parameters,
            Bundle options,
            com.google.android.play.core.assetpacks.k_2 callback) throws RemoteException {

        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        // cancelDownload and sendModuleRequest write identical parcels and take the same callback
        // type; only their codes, 11 and 6, tell the service which call is meant.
        final int flg=ParcelHelper.flags;
        parcel.writeInt(1);
        parameters.writeToParcel(parcel,0);
        parcel.writeInt(1);
        options.writeToParcel(parcel,0);
        parcel.writeStrongBinder(callback);
        transactAndRecycle(parcel, 11);
    }

    @Override
    public final void sendModuleRequest(
            String pkgName,
            Bundle parameters,
            Bundle options,
            com.google.android.play.core.assetpacks.k_2 callback) throws RemoteException {

        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        final int flg = ParcelHelper.flags;
        parcel.writeInt(1);
        parameters.writeToParcel(parcel,0);
        parcel.writeInt(1);
        options.writeToParcel(parcel,0);
        parcel.writeStrongBinder(callback);
        transactAndRecycle(parcel, 6);
    }

    @Override
    public final void sendPackRequest(
            String pkgName,
            Bundle parameters,
            Bundle options,
            com.google.android.play.core.assetpacks.j_2 callback) throws RemoteException {

        Parcel parcel= newParcel();
        parcel.writeString(pkgName);
        final int flg = ParcelHelper.flags;
        parcel.writeInt(1);
        parameters.writeToParcel(parcel,0);
        parcel.writeInt(1);
        options.writeToParcel(parcel,0);
        parcel.writeStrongBinder(callback);
        transactAndRecycle(parcel, 9);
    }


}
