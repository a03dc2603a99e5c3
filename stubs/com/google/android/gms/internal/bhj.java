// Stand-in for Google Play Services' binder base: a Binder that is its own interface.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class bhj extends Binder implements IInterface
{
    @Override
    public IBinder asBinder()
    {
        return this;
    }

    /**
     * Serves the Binder's own codes and gives true for them; for a call code it reads the
     * interface token the proxy wrote and gives false, leaving the call to the subclass.
     */
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
