// Stand-in for Google Play Services' API client (Play Games and sign-in have no server here): it
// connects at once to the in-process games stand-in and runs the games calls against it.
package com.google.android.gms.common.api;

import com.google.android.gms.games.b_2;
import com.google.android.gms.games.internal.a_2;

public class f
{
    private a_2 games;

    /** Connects; here at once, to the in-process games stand-in. */
    public void e()
    {
        if (games == null) {
            games = new a_2();
        }
    }

    /** Whether the client is connected. */
    public boolean j()
    {
        return games != null;
    }

    /** Runs an API call against the games service. */
    public void a(b_2.b call)
    {
        call.a(games);
    }

    /** The games service this client is connected to, or null before it connects. */
    public a_2 getGames()
    {
        return games;
    }

    /** Callbacks for a made connection. */
    public interface b
    {
    }

    /** Listener for a failed connection. */
    public interface c
    {
    }
}
