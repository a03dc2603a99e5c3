// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): the
// listener of a full-screen ad.
package com.facebook.ads;

public interface l
{
    /** The ad was loaded. */
    void a(Ad ad);

    /** The ad failed to load. */
    void a(Ad ad, AdError error);

    /** The ad was clicked. */
    void b(Ad ad);

    /** An impression was logged. */
    void c(Ad ad);

    /** The ad was displayed. */
    void d(Ad ad);

    /** The ad was dismissed. */
    void e(Ad ad);
}
