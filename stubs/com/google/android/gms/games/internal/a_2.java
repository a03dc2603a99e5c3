// Stand-in for the Play Games service (no games server here): it keeps the unlocked achievements
// and the steps of incremental ones in memory.
package com.google.android.gms.games.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a_2 implements com.google.android.gms.common.api.a.c
{
    public final Set<String> unlocked = new HashSet<String>();
    public final Map<String, Integer> steps = new HashMap<String, Integer>();

    /** Unlocks an achievement; the result holder may be null. */
    public void a(Object resultHolder, String id)
    {
        unlocked.add(id);
    }

    /** Adds steps to an incremental achievement; the result holder may be null. */
    public void a(Object resultHolder, String id, int count)
    {
        Integer done = steps.get(id);
        steps.put(id, (done == null ? 0 : done) + count);
    }

    /** The Intent that opens the achievements screen. */
    public Intent e()
    {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
