/*
 * Deprecated interface of three client calls: one returns an Intent, and two take an id, one of
 * them also an int.
 */
package com.google.android.gms.games.a;

import android.content.Intent;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.k;

@Deprecated
public interface a
{
  Intent a(f client);
  
  void a(f client, String id);
  
  void a(f client, String id, int value);
  
  @Deprecated
  interface a_2
    extends k
  {}
}
