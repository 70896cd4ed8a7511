/*
 * Two-argument consumer whose accept may throw a RemoteException to its caller.
 */
package api.connection;

import android.os.RemoteException;

public interface RemoteBiConsumer<T, U> {
    void accept(T t, U u) throws RemoteException;
}
