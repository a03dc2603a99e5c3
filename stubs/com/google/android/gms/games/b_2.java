// Stand-in for Play Games internals (no games server here): reaches a client's games service, and
// the base of the calls run against it.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.k;
import com.google.android.gms.games.internal.a_2;

public final class b_2
{
    /** The games service of a client; null while it is not connected. */
    public static a_2 a(f client)
    {
        return client.getGames();
    }

    /** A call that a client runs against its games service. */
    public abstract static class b
    {
        public b(f client)
        {
        }

        /** The result that reports a failure with the given status. */
        public abstract k a(Status status);

        /** Runs the call against the service. */
        public abstract void a(com.google.android.gms.common.api.a.c service);
    }
}
