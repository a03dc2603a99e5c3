package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class r
  implements com.google.android.gms.games.a.a.a_2
{
  private q b;
  private Status a;
  
  r(q owner, Status status)
  {
    b = owner;
    a = status;
  }
  
  @Override
  public final Status m_()
  {
    return a;
  }
}
