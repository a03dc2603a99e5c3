// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): why an ad
// did not load.
package com.facebook.ads;

public class AdError
{
    private final String message;

    public AdError(String message)
    {
        this.message = message;
    }
}
