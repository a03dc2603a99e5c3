/*
 * Converts a binder to an a: null stays null, and a local object registered under the messenger
 * descriptor that is an a is returned as is. Any other binder is wrapped in a c. onTransact always
 * throws NoSuchMethodError.
 */
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bhj;

public abstract class b
  extends bhj
  implements a
{
  public static a a(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.iid.IMessengerCompat");
    if ((localInterface instanceof a)) {
      return (a)localInterface;
    }
    return new c(binder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
  {
    throw new NoSuchMethodError();
  }
}
