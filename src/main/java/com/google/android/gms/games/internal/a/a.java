/*
 * Implements that interface: the Intent comes from b_2.a(client).e(). Each id call hands client.a
 * a new o or p object carrying the id and, for p, the int.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.b_2;

public final class a
  implements com.google.android.gms.games.a.a
{
  @Override
  public final Intent a(com.google.android.gms.common.api.f client)
  {
    return b_2.a(client).e();
  }
  
  @Override
  public final void a(com.google.android.gms.common.api.f client, String id)
  {
    client.a(new o(this, id, client, id));
  }
  
  @Override
  public final void a(com.google.android.gms.common.api.f client, String id, int value)
  {
    client.a(new p(this, id, client, id, value));
  }
}
