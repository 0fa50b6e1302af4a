package com.evtetia;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls of the Play services advertising id service: the id and the limit-ad-tracking flag.
 */
final class AdIdInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private final IBinder binder;

    AdIdInterface(final IBinder binder) {
        this.binder = binder;
    }

    String getId() throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            // The service checks this token first; it must match the remote interface's
            // descriptor.
            data.writeInterfaceToken(DESCRIPTOR);
            // Transaction 1 returns the id; flags 0 makes the call synchronous, so it blocks until
            // the reply.
            this.binder.transact(1, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool even when the call throws.
            reply.recycle();
            data.recycle();
        }
    }

    boolean getTrackingFlag(final boolean defaultValue) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Transaction 2 sends the default as 1 or 0 and gets the flag back as an int.
            data.writeInt(defaultValue ? 1 : 0);
            this.binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
