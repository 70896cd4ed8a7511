// Stand-in for Play Core's com.google.android.play.core.assetpacks.protocol.IAssetModuleService: the binder interface of the Play Store's asset pack service.
package app.playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * This stub declares only some of the binder calls, while Play Core's IAssetModuleService also has
 * others such as startDownload and getSessionStates.
 */
public interface AssetModuleService extends IInterface {
    void requestDownloadMany(String pkgName, ArrayList packBundles, Bundle extras,
            com.google.android.play.core.assetpacks.j_2 callback) throws RemoteException;

    void requestDownloadSize(String pkgName, Bundle parameters, Bundle options,
            com.google.android.play.core.assetpacks.n_2 callback) throws RemoteException;

    void requestPackageSizes(String pkgName, Bundle parameters,
            com.google.android.play.core.assetpacks.m_2 callback) throws RemoteException;

    void requestChunkStatus(String pkgName, Bundle parameters,
            com.google.android.play.core.assetpacks.l_2 callback) throws RemoteException;

    void cancelDownload(String pkgName, Bundle parameters, Bundle options,
            com.google.android.play.core.assetpacks.k_2 callback) throws RemoteException;

    void sendModuleRequest(String pkgName, Bundle parameters, Bundle options,
            com.google.android.play.core.assetpacks.k_2 callback) throws RemoteException;

    void sendPackRequest(String pkgName, Bundle parameters, Bundle options,
            com.google.android.play.core.assetpacks.j_2 callback) throws RemoteException;
}
