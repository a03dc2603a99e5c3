// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): a banner
// size.
package com.facebook.ads;

public class AdSize
{
    /** The 50 dp high banner. */
    public static final AdSize c = new AdSize();
}
