// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the sign-in service interface.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

public interface s extends IInterface
{
}
