// Stand-in for Google Play Services: a client's settings, here the scopes it asks for.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class bd
{
    private final Set<Scope> scopes;

    public bd(Set<Scope> scopes)
    {
        this.scopes = scopes;
    }

    /** The requested scopes. */
    public Set<Scope> f()
    {
        return scopes;
    }
}
