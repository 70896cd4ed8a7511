/*
 * Converts a raw IBinder into a typed interface of type T.
 */
package app.playcore.ipc;

import android.os.IBinder;

public interface InterfaceFactory<T> {
    T asInterface(IBinder iBinder);
}
