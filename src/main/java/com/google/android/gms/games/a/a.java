package com.google.android.gms.games.a;

import android.content.Intent;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.k;

/**
 * Deprecated, as is its nested type. Every call takes the client as its first argument.
 */
@Deprecated
public abstract interface a
{
  public abstract Intent a(f client);
  
  public abstract void a(f client, String id);
  
  public abstract void a(f client, String id, int value);
  
  @Deprecated
  public static abstract interface a_2
    extends k
  {}
}
