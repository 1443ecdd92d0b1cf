/*
 * Lets results travel across processes. writeToParcel publishes a Binder whose send either posts
 * to a Handler or calls onReceiveResult directly, and the reading side rebuilds a ResultReceiver
 * around the binder it gets back. The receiver field holds either the interface read from a parcel
 * or a ResultReceiverBinder created on first parceling.
 */
package resultreceiver;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ResultReceiver you can use to communicate from one process to another
 * using {@link android.os.IBinder} interfaces.
 */
public class ResultReceiver implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    class ResultReceiverBinder extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, android.os.Bundle resultData) {
            // With no handler, onReceiveResult runs on whichever thread delivered the binder call.
            Handler handler = ResultReceiver.this.handler;
            if (handler != null) {
                handler.post(new ReceiveRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ReceiveRunnable implements Runnable {
        final int resultCode;
        final android.os.Bundle resultData;

        ReceiveRunnable(int resultCode, android.os.Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    final boolean local;
    final Handler handler;
    IResultReceiver receiver;

    /**
     * Instances read from a parcel have no handler and are marked non-local; receiver is what
     * asInterface returns for the read binder, or null when the parcel held none.
     */
    ResultReceiver(Parcel in) {
        local = false;
        handler = null;
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Override this function to receive results.
     *
     * @param resultCode The integer result code returned by the remote receiver.
     * @param resultData The additional data provided by the remote receiver.
     */
    protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
    }

    /**
     * {@inheritDoc}
     */
    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @java.lang.Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        // The lock keeps concurrent writes from each creating a binder; once set, every later
        // parcel carries the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverBinder();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }
}
