// Stand-in for androidx.browser (android.support.customtabs.ICustomTabsCallback): the AIDL callback of a Custom Tabs session, with the calls the app handles.
package android.support.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsCallback {
        static final int TRANSACTION_onMessageChannelReady = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onPostMessage = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMessageChannelReady:
                    data.enforceInterface(DESCRIPTOR);
                    onMessageChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onPostMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    onPostMessage(message, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                }
                default:
                    // Other codes go to Binder in this stub, unlike androidx.browser's
                    // ICustomTabsCallback, which also dispatches onNavigationEvent and
                    // extraCallback.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
