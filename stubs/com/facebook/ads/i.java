// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): the
// full-screen (interstitial) ad. Loading reports an error to the listener, as no ad server exists.
package com.facebook.ads;

import android.content.Context;

public class i implements Ad
{
    private l listener;

    public i(Context context, String placementId)
    {
    }

    /** Sets the listener that hears of loading, showing and dismissing. */
    public void a(l listener)
    {
        this.listener = listener;
    }

    /** Loads the ad; with no ad server this fails at once. */
    public void a()
    {
        if (listener != null) {
            listener.a(this, new AdError("No ad server"));
        }
    }

    /** Shows the ad once loaded; none ever loads here, so nothing is shown. */
    public void c()
    {
    }

    /** Destroys the ad. */
    public void b()
    {
        listener = null;
    }
}
