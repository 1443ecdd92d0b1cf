/*
 * Defines the Binder contract for delivering an int result code and an optional Bundle. Stub
 * dispatches incoming transactions to send, and asInterface picks between an in-process object and
 * a Proxy around a remote binder. ParcelHelper reads the nullable Bundle that follows the result
 * code. Stub registers itself under DESCRIPTOR, which onTransact also enforces on incoming data.
 */
package resultreceiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which results are delivered to a {@link ResultReceiver}.
 */
public interface IResultReceiver extends android.os.IInterface {
    /**
     * Replacing every '$' with '.' gives the dotted interface name; both ends must use the same
     * string, since Stub registers it and enforceInterface checks it.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public void send(int resultCode, android.os.Bundle resultData);

    abstract class ParcelHelper {
        private static <T> T readParcelable(android.os.Parcel in, android.os.Parcelable.Creator<T> c) {
            // A leading non-zero int marks a present value; zero means null was written, and
            // nothing more is read.
            if (in.readInt() != 0) {
                return c.createFromParcel(in);
            }
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements resultreceiver.IResultReceiver {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an resultreceiver.IResultReceiver interface, generating
         * a proxy if needed.
         */
        public static resultreceiver.IResultReceiver asInterface(android.os.IBinder obj) {
            // A null binder yields null instead of a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A binder in this process returns its own IResultReceiver directly; the instanceof
            // test rejects another interface registered under the same descriptor.
            if (localInterface != null && localInterface instanceof IResultReceiver) {
                return (IResultReceiver) localInterface;
            }
            return new Proxy(obj);
        }

        @java.lang.Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @java.lang.Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            // Codes from 1 through 16777215 have the interface token verified; codes outside that
            // range are not checked.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // This code is answered with the descriptor string and nothing else.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Code 1 is the only handled method. Its payload is read in order: the result code,
            // then a flag-prefixed Bundle.
            send(data.readInt(), ParcelHelper.readParcelable(data, Bundle.CREATOR));
            return true;
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // This proxy does not forward calls.
            @Override
            public void send(int resultCode, Bundle resultData) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
