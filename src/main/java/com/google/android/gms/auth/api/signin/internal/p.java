/*
 * Base for incoming revocation-service calls: it registers itself under that descriptor and lets
 * zza handle a transaction first. Code 1 then calls a(), code 2 calls b(), and other codes return
 * false.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.bhj;

public abstract class p
  extends bhj
  implements o
{
  public p()
  {
    attachInterface(this, "com.google.android.gms.auth.api.signin.internal.IRevocationService");
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (zza(code, data, reply, flags)) {
      return true;
    }
    switch (code)
    {
    case 1: 
      a();
      break;
    case 2: 
      b();
      break;
    default: 
      return false;
    }
    return true;
  }
}
