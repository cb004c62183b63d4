/*
 * Carries a callback across processes inside a parcel as a strong binder, so the receiving side
 * can call back into the sender. The writing side creates a CallbackStub on its first
 * writeToParcel and reuses it after that. The reading side wraps the binder it reads with
 * asInterface. Calls that arrive on the stub reach onCallback, either directly or through a
 * CallbackRunnable posted to handler.
 */
package app.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackHolder implements Parcelable {
    final Handler handler = null;
    /**
     * Callback binder; read from the parcel, or created on first write to
     * dispatch to the handler or to onCallback.
     */
    RemoteCallback callback;

    public static final Creator<CallbackHolder> CREATOR = new Creator<CallbackHolder>() {
        @Override
        public CallbackHolder createFromParcel(Parcel in) {
            return new CallbackHolder(in);
        }

        @Override
        public CallbackHolder[] newArray(int size) {
            return new CallbackHolder[size];
        }
    };

    /**
     * Handles a result delivered through the callback.
     *
     * @param result The extended data sent back by the remote callback.
     */
    protected void onCallback(int code, Bundle result) {
    }

    CallbackHolder(Parcel in) {
        // This constructor reads the single binder that writeToParcel writes, so the two must keep
        // the same parcel layout.
        callback = RemoteCallback.CallbackStubBase.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    class CallbackStub extends RemoteCallback.CallbackStubBase {
        @Override
        public void onCallback(int code, Bundle data) {
            Handler handler = CallbackHolder.this.handler;
            if (handler != null) {
                handler.post(new CallbackRunnable(code, data));
            } else {
                CallbackHolder.this.onCallback(code, data);
            }
        }
    }

    class CallbackRunnable implements Runnable {
        final int code;
        final Bundle data;

        CallbackRunnable(int code, Bundle data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void run() {
            CallbackHolder.this.onCallback(code, data);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock stops concurrent writes from creating two stubs, so every parcel carries the
        // same binder and all receivers reach this one instance.
        synchronized (this) {
            if (callback == null) {
                callback = new CallbackStub();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }
}
