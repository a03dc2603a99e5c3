// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the options of a sign-in,
// here the scopes it asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions
{
    private final Set<Scope> scopes;

    private GoogleSignInOptions(Set<Scope> scopes)
    {
        this.scopes = scopes;
    }

    /** Builds options. */
    public static final class a
    {
        private final Set<Scope> scopes = new HashSet<Scope>();

        public a()
        {
        }

        /** Starts from the given options. */
        public a(GoogleSignInOptions options)
        {
            scopes.addAll(options.scopes);
        }

        /** Asks for one more scope. */
        public a a(Scope scope)
        {
            scopes.add(scope);
            return this;
        }

        public GoogleSignInOptions c()
        {
            return new GoogleSignInOptions(new HashSet<Scope>(scopes));
        }
    }
}
