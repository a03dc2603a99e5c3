package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.bhj;
import com.google.android.gms.internal.bhk;

public abstract class r
  extends bhj
  implements q
{
  public r()
  {
    attachInterface(this, "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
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
    case 101: 
      a(bhk.a(data, GoogleSignInAccount.CREATOR), bhk.a(data, Status.CREATOR));
      break;
    case 102: 
      a(bhk.a(data, Status.CREATOR));
      break;
    case 103: 
      b(bhk.a(data, Status.CREATOR));
      break;
    default: 
      return false;
    }
    reply.writeNoException();
    return true;
  }
}
