// Stand-in for Google Play Services: an OAuth scope that sign-in asks for.
package com.google.android.gms.common.api;

public final class Scope
{
}
