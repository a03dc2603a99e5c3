// Stand-in for Google Play Services' ads logger.
package com.google.android.gms.internal;

import android.util.Log;

public final class kj
{
    /** Logs a warning. */
    public static void b(String message, Throwable cause)
    {
        Log.w("Ads", message, cause);
    }
}
