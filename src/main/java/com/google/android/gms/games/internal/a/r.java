package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class r
  implements com.google.android.gms.games.a.a.a_2
{
  private q owner;
  private Status status;
  
  r(q owner, Status status)
  {
    this.owner = owner;
    this.status = status;
  }
  
  @Override
  public final Status m_()
  {
    return status;
  }
}
