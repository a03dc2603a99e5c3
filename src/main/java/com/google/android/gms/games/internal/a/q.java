/*
 * Base for o and p: it stores the id and passes the client to b_2.b. a(Status) wraps a status in
 * an r, whose m_() returns it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.b_2;

abstract class q
  extends b_2.b
{
  private final String id;
  
  public q(String id, com.google.android.gms.common.api.f client)
  {
    super(client);
    this.id = id;
  }
  
  @Override
  public final com.google.android.gms.common.api.k a(Status status)
  {
    return new r(this, status);
  }
}
