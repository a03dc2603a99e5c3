/*
 * Client for the sign-in service interface that fixes its GoogleSignInOptions once, in the
 * constructor, and exposes them through e() and the intent built by d(). The constructor starts
 * from default options when none are given. When the settings carry scopes, it rebuilds the
 * options through a builder with each scope added. The subclass hooks supply the start action and
 * the interface descriptor, and a(IBinder) turns the bound binder into a callable object.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.bd;

public final class f
  extends com.google.android.gms.common.internal.c
{
  private final GoogleSignInOptions options;
  
  public f(Context context, Looper looper, bd settings, GoogleSignInOptions options, com.google.android.gms.common.api.f.b callbacks, com.google.android.gms.common.api.f.c failureListener)
  {
    super(context, looper, 91, settings, callbacks, failureListener);
    if (options == null) {
      options = new GoogleSignInOptions.a().c();
    }
    // Adds the scopes from the settings to the sign-in options
    if (!settings.f().isEmpty())
    {
      GoogleSignInOptions.a builder = new GoogleSignInOptions.a(options);
      for (Scope scope : settings.f()) {
        builder.a(scope);
      }
      options = builder.c();
    }
    this.options = options;
  }
  
  @Override
  protected final IInterface a(IBinder binder)
  {
    // A null binder gives null rather than a wrapper.
    if (binder == null) {
      return null;
    }
    // A binder in this process returns its own object when that is an s; any other binder is
    // wrapped in a new t.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
    if (localInterface instanceof s) {
      return (s)localInterface;
    }
    return new t(binder);
  }
  
  @Override
  public final boolean c()
  {
    return true;
  }
  
  @Override
  public final Intent d()
  {
    // The intent uses the stored options, so it carries any scopes added in the constructor.
    return g.a(t(), options);
  }
  
  public final GoogleSignInOptions e()
  {
    return options;
  }
  
  @Override
  protected final String l_()
  {
    return "com.google.android.gms.auth.api.signin.service.START";
  }
  
  @Override
  protected final String b()
  {
    return "com.google.android.gms.auth.api.signin.internal.ISignInService";
  }
}
