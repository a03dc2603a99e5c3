// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): makes the sign-in Intent.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class g
{
    /** The Intent that opens the sign-in screen for the given options. */
    public static Intent a(Context context, GoogleSignInOptions options)
    {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }
}
