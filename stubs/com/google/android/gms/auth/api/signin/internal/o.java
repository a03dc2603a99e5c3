// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the revocation service.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

public interface o
{
    /** Revokes access. */
    void a() throws RemoteException;

    /** Signs out. */
    void b() throws RemoteException;
}
