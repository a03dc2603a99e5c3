// Stand-in for the Facebook Audience Network SDK (an ad service with no server here): an ad.
package com.facebook.ads;

public interface Ad
{
}
