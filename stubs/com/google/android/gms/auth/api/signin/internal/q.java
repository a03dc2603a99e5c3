// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): callbacks of a sign-in.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface q
{
    /** Signed in, with the account. */
    void a(GoogleSignInAccount account, Status status) throws RemoteException;

    /** Signed out. */
    void a(Status status) throws RemoteException;

    /** Access revoked. */
    void b(Status status) throws RemoteException;
}
