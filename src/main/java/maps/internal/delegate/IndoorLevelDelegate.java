/*
 * Declares the calls on a single indoor level: its index, long and short names, making it active,
 * and comparing it with another level.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface IndoorLevelDelegate extends IInterface {
    int getLevelIndex() throws RemoteException;

    String getName() throws RemoteException;

    String getShortName() throws RemoteException;

    void activate() throws RemoteException;

    boolean equalsRemote(IndoorLevelDelegate o) throws RemoteException;
}
