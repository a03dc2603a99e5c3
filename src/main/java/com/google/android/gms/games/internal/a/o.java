/*
 * A q subclass that keeps a string. When run with a client implementation, it casts that to a_2
 * and calls a with null and the string.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.a_2;

final class o
  extends q
{
  private String value;
  
  o(com.google.android.gms.games.internal.a.a outer, String id, com.google.android.gms.common.api.f client, String value)
  {
    super(id, client);
    this.value = value;
  }
  
  @Override
  public final void a(com.google.android.gms.common.api.a.c clientImpl)
  {
    ((a_2)clientImpl).a(null, value);
  }
}
