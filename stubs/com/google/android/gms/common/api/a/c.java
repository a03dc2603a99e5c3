// Stand-in for Google Play Services: a service that API calls run against.
package com.google.android.gms.common.api.a;

public interface c
{
}
