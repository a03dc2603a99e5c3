// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): proxy of a remote sign-in
// service.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;

import com.google.android.gms.internal.bhi;

public final class t extends bhi implements s
{
    t(IBinder binder)
    {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }
}
