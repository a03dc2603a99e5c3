// Stand-in for the Play Games API entry point (no games server here).
package com.google.android.gms.games;

public final class Games
{
    public static final com.google.android.gms.games.a.a Achievements = new com.google.android.gms.games.internal.a.a();
}
