/*
 * Declares read-only queries on an indoor building: the active and default level indexes, the
 * level count, the list of levels, and the underground and finished flags.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IndoorBuildingDelegate extends IInterface {
    int getActiveLevelIndex() throws RemoteException;

    int getDefaultLevelIndex() throws RemoteException;

    boolean isUnderground() throws RemoteException;

    boolean isFinished() throws RemoteException;

    int getLevelCount() throws RemoteException;

    List getLevels() throws RemoteException;
}
