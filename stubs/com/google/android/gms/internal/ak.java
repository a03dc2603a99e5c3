// Stand-in for Google Play Services' ads: marks a class of the ads library.
package com.google.android.gms.internal;

public @interface ak
{
}
