// Stand-in for Google Play Services' ads: what an ad view holds (listener, sizes, ad unit).
package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

public final class bua
{
    private a_2 listener;
    private d_2[] sizes;
    private String adUnitId;

    public void a(a_2 listener)
    {
        this.listener = listener;
    }

    public void a(d_2[] sizes)
    {
        this.sizes = sizes;
    }

    public void a(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public a_2 b()
    {
        return listener;
    }

    /** The first size, or null when none is set. */
    public d_2 c()
    {
        return sizes == null ? null : sizes[0];
    }

    public String e()
    {
        return adUnitId;
    }
}
