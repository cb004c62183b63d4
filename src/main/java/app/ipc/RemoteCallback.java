package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of CallbackHolder, in the form AIDL generates for
 * {@code oneway interface RemoteCallback { void onCallback(int code, in Bundle data); }}.
 */
public interface RemoteCallback extends IInterface {

    /** Local-side IPC implementation stub class. */
    abstract class CallbackStubBase extends Binder implements RemoteCallback {
        /**
         * Both sides must use this descriptor: enforceInterface and queryLocalInterface compare
         * against it.
         */
        private static final String DESCRIPTOR = "app.ipc.RemoteCallback";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in method order. Reordering methods changes
         * them, so both sides must agree.
         */
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

        /** Construct the stub and attach it to the interface. */
        public CallbackStubBase() {
            // Registers this stub so queryLocalInterface in the same process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a RemoteCallback interface, generating a proxy if needed.
         */
        public static RemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Same process: calls go straight to the object, with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RemoteCallback) {
                return (RemoteCallback) iin;
            }
            // Other process: calls are parceled through the binder.
            return new CallbackStubBase.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onCallback: {
                    // Throws SecurityException if the caller's interface token differs.
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    Bundle _arg1;
                    // This is the flag the proxy writes: 0 means a null Bundle, otherwise the
                    // Bundle follows.
                    if (0 != data.readInt()) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.onCallback(_arg0, _arg1);
                    // Oneway, so no reply is written.
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements RemoteCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCallback(int code, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The write order must match the reads in onTransact: token, code, null flag,
                    // then the Bundle.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting, so exceptions in the receiver are not
                    // reported back here; the reply is null.
                    mRemote.transact(CallbackStubBase.TRANSACTION_onCallback, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled Parcel is returned even if transact
                    // throws.
                    _data.recycle();
                }
            }
        }
    }

    void onCallback(int code, Bundle data) throws RemoteException;
}
