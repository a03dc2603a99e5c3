// Stand-in for Google Play Services' ads: listener of an ad view.
package com.google.android.gms.ads;

public abstract class a_2
{
}
