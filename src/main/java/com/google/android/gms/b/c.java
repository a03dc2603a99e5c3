/*
 * Sends a Message over the binder: the message is written into the parcel from t() and passed with
 * code 1 to c.
 */
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;

import com.google.android.gms.internal.bhi;
import com.google.android.gms.internal.bhk;

public final class c
  extends bhi
  implements a
{
  c(IBinder binder)
  {
    super(binder, "com.google.android.gms.iid.IMessengerCompat");
  }
  
  @Override
  public final void a(Message message)
  {
    Parcel parcel = t();
    bhk.a(parcel, message);
    c(1, parcel);
  }
}
