// Stand-in for Google Play Services: the messenger interface (sends a Message).
package com.google.android.gms.b;

import android.os.Message;
import android.os.RemoteException;

public interface a
{
    void a(Message message) throws RemoteException;
}
