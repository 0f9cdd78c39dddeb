/*
 * Wraps a remote IBinder behind helpers that build, send and dispose of Parcels. A caller gets a
 * data Parcel from obtainInterfaceParcel, writes its arguments, then passes it to one of the
 * transact helpers, each of which recycles the data Parcel. transact hands the reply back to the
 * caller, who must read and recycle it. The other helpers consume or skip the reply themselves.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    public final int stubKind;
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor, int stubKind) {
        this.stubKind = stubKind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * The interface token is written first so that the receiving stub's interface check matches;
     * arguments must follow it.
     */
    public Parcel obtainInterfaceParcel() {
        switch (stubKind) {
            case 1: {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(descriptor);
        return _data;
    }
            default: {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(descriptor);
        return _data;
    }
        }
    }

    /**
     * readException rethrows any exception the remote side wrote into the reply; on a
     * RuntimeException the reply is recycled before rethrowing.
     */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            asBinder().transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Although this method declares no checked exception, a RemoteException still propagates
     * unchanged through sneakyThrow.
     */
    public Parcel transactUnchecked(Parcel data, int code) {
        try {
            return transact(data, code);
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * FLAG_ONEWAY returns without waiting for the remote side, so no reply Parcel exists; the
     * transaction code is always 2.
     */
    public void transactOneway(Parcel data) throws RemoteException {
        IBinder b = asBinder();
        try {
            b.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Both Parcels are recycled even when the call fails, so nothing from the reply is available
     * afterwards.
     */
    public void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                asBinder().transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (stubKind) {
            case 0: return remote;
            case 1: return remote;
            default: return remote;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
