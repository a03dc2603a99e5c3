/*
 * A q subclass that keeps a string and a count. When run, it casts the client implementation to
 * a_2 and calls a with null, the string and the count.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.a_2;

final class p
  extends q
{
  private String value;
  private int count;
  
  p(com.google.android.gms.games.internal.a.a outer, String id, com.google.android.gms.common.api.f client, String value, int count)
  {
    super(id, client);
    this.value = value;
    this.count = count;
  }
  
  @Override
  public final void a(com.google.android.gms.common.api.a.c clientImpl)
  {
    ((a_2)clientImpl).a(null, value, count);
  }
}
