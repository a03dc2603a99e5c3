// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): the banner
// view. With no ad server nothing loads, so the banner stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context, String placementId, AdSize size)
    {
        super(context);
    }

    /** Loads an ad: there is no ad server, so nothing is shown. */
    public void a()
    {
    }

    /** Destroys the banner. */
    public void b()
    {
    }
}
