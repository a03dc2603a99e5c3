// Stand-in for Google Play Services: base of a client bound to a Play Services service (no such
// service here).
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.f;

public abstract class c
{
    private final Context context;

    protected c(Context context, Looper looper, int serviceId, bd settings, f.b callbacks, f.c failureListener)
    {
        this.context = context;
    }

    /** The context the client was made with. */
    public final Context t()
    {
        return context;
    }

    /** The service interface on a bound Binder. */
    protected abstract IInterface a(IBinder binder);

    /** The service's interface descriptor. */
    protected abstract String b();

    /** The action that starts the service. */
    protected abstract String l_();

    /** Whether the service needs a signed-in account. */
    public abstract boolean c();

    /** The Intent that signs in. */
    public abstract Intent d();
}
