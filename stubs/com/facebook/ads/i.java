// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): the
// full-screen (interstitial) ad. Loading reports an error to the listener, as no ad server exists.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * Loads the ad; with no ad server this fails, and the error comes later on the main thread, as
     * a network answer would.
     */
    public void a()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null) {
                    listener.a(i.this, new AdError("No ad server"));
                }
            }
        });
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
